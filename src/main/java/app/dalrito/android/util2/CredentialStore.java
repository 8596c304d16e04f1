/*
 * Wraps one private SharedPreferences file, offering typed reads that return the given default for
 * a missing key, plus a raw editor. One shared object lives in the static instance field. Either
 * getInstance or the inline blocks in AppSettings create it.
 */
package app.dalrito.android.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public final class CredentialStore {
    public CredentialStore(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prefLoginCredential", 0);
        this.preferences = sharedPreferences;
    }

    /**
     * The second argument is ignored; the object is built exactly as with the one-argument
     * constructor.
     */
    public CredentialStore(Context context, Object marker) {
        this(context);
    }

    /**
     * As a static synchronized method it locks CredentialStore.class, the same monitor the
     * AppSettings blocks use, so the two creation paths never both build a store.
     */
    public static synchronized CredentialStore getInstance(Context context) {
        if (instance == null) {
            instance = new CredentialStore(context.getApplicationContext());
        }
        return instance;
    }

    public final SharedPreferences preferences;
    // Shared instance, created lazily by AppSettings
    public static CredentialStore instance;

    @SuppressLint("CommitPrefEdits")
    public final android.content.SharedPreferences.Editor edit() {
        // A fresh Editor is returned on each call. Its changes take effect only after the caller
        // runs apply() or commit(), which is why the lint warning is suppressed.
        android.content.SharedPreferences.Editor editor = this.preferences.edit();
        return editor;
    }

    public final String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public final long getLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

}
