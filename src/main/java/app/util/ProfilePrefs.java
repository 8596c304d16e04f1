package app.util;

import android.content.Context;

import app.prefs.ProfileStore;

import n.q.c.Intrinsics;

public final class ProfilePrefs {
    public static final ProfilePrefs instance = null;

    static {
        Intrinsics.b(ProfilePrefs.class.getSimpleName(), "javaClass.simpleName");
    }

    public static final String getFullName(Context context) {
        Intrinsics.f(context, "context");
        if (ProfileStore.instance == null) {
            synchronized (ProfileStore.class) {
                if (ProfileStore.instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.b(applicationContext, "context.applicationContext");
                    ProfileStore.instance = new ProfileStore(applicationContext, null);
                }
            }
        }
        ProfileStore store = ProfileStore.instance;
        if (store == null) {
            Intrinsics.i();
            throw null;
        }

        String key = "profile_full_name";
        Intrinsics.f(key, "key");
        return store.preferences.getString(key, "");
    }

    public static final void setFullName(Context context, String installId) {
        Intrinsics.f(context, "context");
        Intrinsics.f(installId, "installId");
        if (ProfileStore.instance == null) {
            synchronized (ProfileStore.class) {
                if (ProfileStore.instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.b(applicationContext, "context.applicationContext");
                    ProfileStore.instance = new ProfileStore(applicationContext, null);
                }
            }
        }
        ProfileStore store = ProfileStore.instance;
        if (store == null) {
            Intrinsics.i();
            throw null;
        }

        store.edit().putString("profile_full_name", installId).apply();
    }

    public static final String getLastName(Context context) {
        Intrinsics.f(context, "context");
        if (ProfileStore.instance == null) {
            synchronized (ProfileStore.class) {
                if (ProfileStore.instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.b(applicationContext, "context.applicationContext");
                    ProfileStore.instance = new ProfileStore(applicationContext, null);
                }
            }
        }
        ProfileStore store = ProfileStore.instance;
        if (store == null) {
            Intrinsics.i();
            throw null;
        }

        String key = "profile_last_name";
        Intrinsics.f(key, "key");
        return store.preferences.getString(key, "");
    }

    public static final void setLastName(Context context, String installId) {
        Intrinsics.f(context, "context");
        Intrinsics.f(installId, "installId");
        if (ProfileStore.instance == null) {
            synchronized (ProfileStore.class) {
                if (ProfileStore.instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.b(applicationContext, "context.applicationContext");
                    ProfileStore.instance = new ProfileStore(applicationContext, null);
                }
            }
        }
        ProfileStore store = ProfileStore.instance;
        if (store == null) {
            Intrinsics.i();
            throw null;
        }

        store.edit().putString("profile_last_name", installId).apply();
    }

    public static final String getName(Context context) {
        Intrinsics.f(context, "context");
        if (ProfileStore.instance == null) {
            synchronized (ProfileStore.class) {
                if (ProfileStore.instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.b(applicationContext, "context.applicationContext");
                    ProfileStore.instance = new ProfileStore(applicationContext, null);
                }
            }
        }
        ProfileStore store = ProfileStore.instance;
        if (store == null) {
            Intrinsics.i();
            throw null;
        }

        String key = "profile_name";
        Intrinsics.f(key, "key");
        return store.preferences.getString(key, "");
    }

    public static final void setName(Context context, String installId) {
        Intrinsics.f(context, "context");
        Intrinsics.f(installId, "installId");
        if (ProfileStore.instance == null) {
            synchronized (ProfileStore.class) {
                if (ProfileStore.instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.b(applicationContext, "context.applicationContext");
                    ProfileStore.instance = new ProfileStore(applicationContext, null);
                }
            }
        }
        ProfileStore store = ProfileStore.instance;
        if (store == null) {
            Intrinsics.i();
            throw null;
        }

        store.edit().putString("profile_name", installId).apply();
    }
}
