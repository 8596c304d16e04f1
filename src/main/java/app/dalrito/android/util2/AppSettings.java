/*
 * Static getters and setters for user and app settings, all backed by one preferences file reached
 * through the shared CredentialStore. Most methods first repeat the same lazy, double-checked
 * creation of CredentialStore.instance from AppController.instance, then read or write one fixed
 * key. The short methods near the end reach the store through store(), which calls
 * CredentialStore.getInstance instead. Both paths create the store while holding the
 * CredentialStore.class lock, so whichever runs first sets the instance the other then uses. Reads
 * fall back to a per-key default when a key was never written, and every write here goes through
 * apply().
 */
package app.dalrito.android.util2;

import android.content.Context;

import app.dalrito.android.AppController;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public final class AppSettings {
    /**
     * Every member is static, so callers never need an object of this class.
     */
    private AppSettings() {
    }

    public static final AppSettings instance = null;

    private static final String TAG = AppSettings.class.getSimpleName();
    
    /**
     * Returns the stored icon string, or null when none was ever saved.
     */
    public static final String getUserIcon() {
        // AppController.instance may still be null early in startup. That only matters while no
        // store exists, because an existing store is used without touching the context.
        Context context = AppController.instance;

        final Context safeContext = context;
        // Double-checked creation: the unlocked read skips the lock once the store exists. The
        // second read inside the lock keeps two threads that both saw null from each building
        // their own store.
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    // Creating the store needs a context, so a first settings call made before
                    // AppController.instance is set fails here with IllegalArgumentException.
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    // The application context is handed on rather than the given one, so the store
                    // never keeps a shorter-lived context alive.
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    // Publishing the new store lets later calls, here and in
                    // CredentialStore.getInstance, find it and skip creation.
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        return store.getString("user_icon", (String)null);
    }

    public static final void setUserIcon(String value) {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A following getUserIcon already sees the new value, but nothing is reported if the disk
        // write fails.
        store.edit().putString("user_icon", value).apply();
    }

    public static final String getAccessToken() {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        // Null means no token has been saved yet; there is no empty-string fallback.
        return store.getString("access_token", (String)null);
    }

    public static final void setAccessToken(String value) {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        // SharedPreferences treats a null value as removing the key, after which getAccessToken
        // returns null again.
        store.edit().putString("access_token", value).apply();
    }

    public static final boolean isAudioEnabled() {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        // Audio counts as off until a caller stores true.
        return store.getBoolean("audio_status", false);
    }

    public static final void setAudioEnabled(boolean value) {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        store.edit().putBoolean("audio_status", value).apply();
    }

    public static final boolean isNightMode() {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        // Night mode is off unless true was stored.
        return store.getBoolean("night_mode", false);
    }

    public static final void setNightMode(boolean value) {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        store.edit().putBoolean("night_mode", value).apply();
    }



    public static final boolean isAdultContentEnabled() {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        // Unlike the other switches here, this one defaults to true. Adult content therefore
        // counts as enabled until setAdultContentEnable(false) writes the same key.
        return store.getBoolean("enable_adult_content", true);
    }


    /**
     * Stores the long under the key that getDurationForRateUs reads back. The value is saved as
     * given, negative numbers included.
     */
    public static final void setDurationForLastRateUsDialog(long value) {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        store.edit().putLong("duration_for_last_rate_us_dialog", value).apply();
    }

    /**
     * Writes the key read by getLastDurationForSectionSwitch, which returns 0 until this has been
     * called once.
     */
    public static final void setLastDurationForSectionSwitch(long value) {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        store.edit().putLong("last_duration_for_section_switch", value).apply();
    }

    /**
     * Decodes a JSON array of strings saved under comment_emoji. Returns null, not an empty list,
     * when the key is absent.
     */
    public static final List<String> getCommentEmojis() {
        Context context = AppController.instance;

        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        String json = store.getString("comment_emoji", (String)null);
        List<String> emojis = null;
        if (json != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type List<String>, which
            // List.class alone would lose. With it, Gson turns a stored value such as ["a","b"]
            // into a two-element list of strings.
            TypeToken<List<String>> listType = new TypeToken<List<String>>() {
            };
            Type type = listType.getType();
            // Stored text that is not a JSON array of strings makes Gson throw here instead of
            // returning null.
            emojis = gson.fromJson(json, type);
        }

        return emojis;
    }

    public static final String getPostShareText() {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        // Falls back to a built-in promotional text with a share link when no post share text was
        // saved.
        return store.getString("post_share_text", "Jollyreel-100% भारतीय एप्प! तुरंत डाउनलोड करें 👇👇👇 \n \uD83D\uDC49 https://share.jollyreel.example/qL6j");
    }

    public static final String getShareText() {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        // Uses its own key but the same built-in text as getPostShareText, so the two can be
        // changed independently.
        return store.getString("share_text", "Jollyreel-100% भारतीय एप्प! तुरंत डाउनलोड करें 👇👇👇 \n \uD83D\uDC49 https://share.jollyreel.example/qL6j");
    }

    public static final String getStorePostTitle() {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        // The built-in title is used until a value is stored under store_post_title.
        return store.getString("store_post_title", "Install Jollyreel (The Indian Meme App)");
    }

    public static final String getStorePostDescription() {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        // The built-in description is used until store_post_description is set.
        return store.getString("store_post_description", "More memes, funny videos and pics on Jollyreel");
    }

    public static final String getStorePostUrl() {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        // The default holds the literal %post_id% token, and this method returns it unreplaced, so
        // any substitution has to happen in the caller.
        return store.getString("store_post_url", "https://jollyreel.example/api/post/%post_id%/");
    }

    public static final String getUserLanguage() {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        // Null until setUserLanguage has stored a locale string.
        return store.getString("user_language", (String)null);
    }

    public static final void setUserLanguage(String locale) {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        // The string is saved as given, with no check that it names a real locale.
        store.edit().putString("user_language", locale).apply();
    }

    /**
     * Reads any boolean key by name, defaulting to false. A key that holds another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static final boolean getFlag(String key) {
        Context context = AppController.instance;


        final Context safeContext = context;
        CredentialStore store = CredentialStore.instance;
        if (store == null) {
            synchronized(CredentialStore.class) {
                store = CredentialStore.instance;
                if (store == null) {
                    if (safeContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    CredentialStore store2 = new CredentialStore(safeContext.getApplicationContext());
                    CredentialStore.instance = store2;
                    store = store2;
                }
            }
        }

        return store.getBoolean(key, false);
    }

    /**
     * Shorter route to the same shared store. CredentialStore.getInstance takes the same class
     * lock. But if AppController.instance is null on first use, it fails with NullPointerException
     * from getApplicationContext, not the IllegalArgumentException of the inline blocks above.
     */
    private static CredentialStore store() {
        return CredentialStore.getInstance(AppController.instance);
    }

    /**
     * Reads the value written by setDurationForLastRateUsDialog, or 0 when it was never set.
     */
    public static final long getDurationForRateUs() { return store().getLong("duration_for_last_rate_us_dialog", 0L); }

    // Rating popup and section-switch intervals come from the app config; unset means never.
    public static final long getDurationForRateUsDialog() { return store().getLong("duration_for_rate_us_dialog", Long.MAX_VALUE); }

    /**
     * False until setUserRatedSuccessfully(true) has been stored.
     */
    public static final boolean isUserRatedSuccessfully() { return store().getBoolean("user_rated_successfully", false); }

    public static final void setUserRatedSuccessfully(boolean value) { store().edit().putBoolean("user_rated_successfully", value).apply(); }

    /**
     * Writes the enable_adult_content key that isAdultContentEnabled reads with a default of true.
     */
    public static final void setAdultContentEnable(boolean value) { store().edit().putBoolean("enable_adult_content", value).apply(); }

    /**
     * Off unless the key was stored as true.
     */
    public static final boolean showInterstitialOnAppKill() { return store().getBoolean("show_interstitial_on_app_kill", false); }

    public static final long getLastDurationForSectionSwitch() { return store().getLong("last_duration_for_section_switch", 0L); }

    public static final long getintersitialDurationForSectionSwitch() { return store().getLong("interstitial_duration_for_section_switch", Long.MAX_VALUE); }

    /**
     * Null until setInstallID stores an id; nothing in this class generates one.
     */
    public static final String getInstallID() { return store().getString("install_id", null); }

    public static final void setInstallID(String value) { store().edit().putString("install_id", value).apply(); }
}
