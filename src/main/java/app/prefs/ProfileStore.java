/*
 * Opens the private preferences file "prefProfile" (mode 0) and returns a new editor on each call.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public final class ProfileStore {
    public ProfileStore(Context context, Object marker) {
        this.preferences = context.getSharedPreferences("prefProfile", 0);
    }

    public final SharedPreferences preferences;
    // Shared instance, created lazily by ProfilePrefs
    public static ProfileStore instance;

    /**
     * Each returned editor must be applied or committed by the caller, which is why this lint
     * check is suppressed.
     */
    @SuppressLint("CommitPrefEdits")
    public final SharedPreferences.Editor edit() {
        return this.preferences.edit();
    }
}
