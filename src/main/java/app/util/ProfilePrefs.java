/*
 * Static getters and setters for three profile strings kept in a shared ProfileStore under the
 * keys profile_full_name, profile_last_name and profile_name. Each method first makes sure the
 * single ProfileStore exists, creating it from the application context on first use, then reads
 * through its preferences or writes through edit(). Getters return "" for a key never written.
 * Setters take a parameter named installId that carries the value to store.
 */
package app.util;

import android.content.Context;

import app.prefs.ProfileStore;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePrefs {
    public static final ProfilePrefs instance = null;

    static {
        Intrinsics.checkExpressionValueIsNotNull(ProfilePrefs.class.getSimpleName(), "javaClass.simpleName");
    }

    /**
     * Returns the stored full name, or "" when none has been saved.
     */
    public static final String getFullName(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Double-checked on the ProfileStore class lock, so racing first callers create only one
        // store.
        if (ProfileStore.instance == null) {
            synchronized (ProfileStore.class) {
                if (ProfileStore.instance == null) {
                    // Built from the application context so the shared store keeps no reference to
                    // the caller's own context.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                    ProfileStore.instance = new ProfileStore(applicationContext, null);
                }
            }
        }
        ProfileStore store = ProfileStore.instance;
        // Guards the read of the shared field; a null here throws NullPointerException.
        if (store == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        String key = "profile_full_name";
        Intrinsics.checkParameterIsNotNull(key, "key");
        // The default "" covers a missing key, so the result is non-null unless a null was stored.
        return store.preferences.getString(key, "");
    }

    /**
     * Stores the full name; the same lazy store creation runs first, so any setter may be the
     * first call.
     */
    public static final void setFullName(Context context, String installId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(installId, "installId");
        if (ProfileStore.instance == null) {
            synchronized (ProfileStore.class) {
                if (ProfileStore.instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                    ProfileStore.instance = new ProfileStore(applicationContext, null);
                }
            }
        }
        ProfileStore store = ProfileStore.instance;
        if (store == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getFullName already sees the value.
        store.edit().putString("profile_full_name", installId).apply();
    }

    /**
     * Returns the stored last name, or "" when none has been saved.
     */
    public static final String getLastName(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (ProfileStore.instance == null) {
            synchronized (ProfileStore.class) {
                if (ProfileStore.instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                    ProfileStore.instance = new ProfileStore(applicationContext, null);
                }
            }
        }
        ProfileStore store = ProfileStore.instance;
        if (store == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        String key = "profile_last_name";
        Intrinsics.checkParameterIsNotNull(key, "key");
        return store.preferences.getString(key, "");
    }

    /**
     * Stores the last name under profile_last_name.
     */
    public static final void setLastName(Context context, String installId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(installId, "installId");
        if (ProfileStore.instance == null) {
            synchronized (ProfileStore.class) {
                if (ProfileStore.instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                    ProfileStore.instance = new ProfileStore(applicationContext, null);
                }
            }
        }
        ProfileStore store = ProfileStore.instance;
        if (store == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        store.edit().putString("profile_last_name", installId).apply();
    }

    /**
     * Returns the stored name from profile_name, or "" when none has been saved.
     */
    public static final String getName(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (ProfileStore.instance == null) {
            synchronized (ProfileStore.class) {
                if (ProfileStore.instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                    ProfileStore.instance = new ProfileStore(applicationContext, null);
                }
            }
        }
        ProfileStore store = ProfileStore.instance;
        if (store == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        String key = "profile_name";
        Intrinsics.checkParameterIsNotNull(key, "key");
        return store.preferences.getString(key, "");
    }

    /**
     * Stores the name under profile_name, written in the background through apply.
     */
    public static final void setName(Context context, String installId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(installId, "installId");
        if (ProfileStore.instance == null) {
            synchronized (ProfileStore.class) {
                if (ProfileStore.instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                    ProfileStore.instance = new ProfileStore(applicationContext, null);
                }
            }
        }
        ProfileStore store = ProfileStore.instance;
        if (store == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        store.edit().putString("profile_name", installId).apply();
    }
}
