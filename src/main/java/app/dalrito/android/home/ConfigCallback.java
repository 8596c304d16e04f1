/*
 * Handles the response of a Retrofit call that returns a UserAccount, on behalf of the
 * SplashActivity passed to the constructor. On a successful HTTP response it copies the config
 * fields and the is_god value into the shared CredentialStore, then starts HomeActivity and
 * finishes the splash activity. A non-successful response or a call failure instead goes to
 * SplashActivity.onConfigFailed, and this callback writes and navigates nothing in that case.
 * Before each write, the CredentialStore singleton is created lazily under a lock on its class,
 * from the application context of AppController.instance. The one-time first-launch block runs
 * only after the interstitial settings have been stored.
 */
package app.dalrito.android.home;

import android.content.Context;
import android.content.Intent;

import app.dalrito.android.AppController;
import app.dalrito.android.activity.HomeActivity;
import app.dalrito.android.activity.SplashActivity;
import app.feed.FeedFragment;
import app.dalrito.android.model.AppConfig;
import app.dalrito.android.model.UserAccount;
import app.dalrito.android.model.UserInfo;
import app.dalrito.android.util2.AppSettings;
import app.dalrito.android.util2.CredentialStore;
import app.dalrito.android.util2.DebugLog;

import retrofit2.Response;

/**
 * Retrofit calls exactly one of onResponse or onFailure for each enqueued call that uses this
 * callback.
 */
public final class ConfigCallback implements retrofit2.Callback<UserAccount> {
    /**
     * The splash activity that gets the failure hook, or is finished after HomeActivity starts; it
     * is set once in the constructor.
     */
    public final SplashActivity activity;

    @Override
    public void onResponse(retrofit2.Call<UserAccount> call, Response<UserAccount> response) {
        // The CredentialStore class object is the monitor for every lazy-creation block below, so
        // those blocks create at most one instance between them even when threads race.
        Class<CredentialStore> cls = CredentialStore.class;
        UserInfo userInfo = null;
        // A status outside 200–299 (for example 404 or 500) stops here, so no settings are written
        // and HomeActivity is not started.
        if (!response.isSuccessful()) {
            SplashActivity.onConfigFailed(this.activity);
            return;
        }
        // A successful response can still have a null body; then userInfo and appConfig both stay
        // null, every store step is skipped, and the method goes straight to starting
        // HomeActivity.
        UserAccount body = response.body();
        if (body != null) {
            userInfo = body.personalInfo;
        }
        // Every write up to the end of the first-launch block needs appConfig; the post-share,
        // share and rate-us fields further down check it again on their own.
        AppConfig appConfig = body != null ? body.appConfig : null;
        if (appConfig != null) {
            AppSettings appSettings = AppSettings.instance;
            Context appContext = AppController.instance;
            String commentEmoji = appConfig.commentEmoji;
            // Double-checked creation: the outer check avoids taking the lock once the store
            // exists, and the inner check stops two threads that both saw null from each building
            // one. The same pattern guards every write below.
            if (CredentialStore.instance == null) {
                synchronized (cls) {
                    if (CredentialStore.instance == null) {
                        if (appContext != null) {
                            // The application context is kept rather than the given one, so the
                            // long-lived singleton does not hold a shorter-lived context.
                            Context applicationContext = appContext.getApplicationContext();
                            CredentialStore.instance = new CredentialStore(applicationContext, null);
                        } else {
                            // If the store was never created and AppController.instance is null,
                            // this exception leaves onResponse and HomeActivity is not started.
                            throw new IllegalArgumentException("Context must not be null.");
                        }
                    }
                }
            }
            // Read again after the block, so the local gets whichever instance was stored, whether
            // this thread or another one created it.
            CredentialStore credentialStore = CredentialStore.instance;
            // The emoji string is stored even when null, unlike post_share_text and share_text
            // further down, which are written only when non-null.
            credentialStore.edit().putString("comment_emoji", commentEmoji).apply();
            boolean showOnAppKill = appConfig.showInterstitialOnAppKill;
            Context context = AppController.instance;
            if (CredentialStore.instance == null) {
                synchronized (cls) {
                    if (CredentialStore.instance == null) {
                        if (context != null) {
                            Context applicationContext2 = context.getApplicationContext();
                            CredentialStore.instance = new CredentialStore(applicationContext2, null);
                        } else {
                            throw new IllegalArgumentException("Context must not be null.");
                        }
                    }
                }
            }
            CredentialStore credentialStore2 = CredentialStore.instance;
            // Each setting gets its own edit and apply, so the keys are written one at a time in
            // this order, not as one batch.
            credentialStore2.edit().putBoolean("show_interstitial_on_app_kill", showOnAppKill).apply();
            boolean showOnSectionSwitch = appConfig.showInterstitialOnSectionSwitch;
            Context context2 = AppController.instance;
            if (CredentialStore.instance == null) {
                synchronized (cls) {
                    if (CredentialStore.instance == null) {
                        if (context2 != null) {
                            Context applicationContext3 = context2.getApplicationContext();
                            CredentialStore.instance = new CredentialStore(applicationContext3, null);
                        } else {
                            throw new IllegalArgumentException("Context must not be null.");
                        }
                    }
                }
            }
            CredentialStore credentialStore3 = CredentialStore.instance;
            credentialStore3.edit().putBoolean("show_interstitial_on_section_switch", showOnSectionSwitch).apply();
            boolean showOnSettingsPage = appConfig.showInterstitialOnSettingsPage;
            Context context3 = AppController.instance;
            if (CredentialStore.instance == null) {
                synchronized (cls) {
                    if (CredentialStore.instance == null) {
                        if (context3 != null) {
                            Context applicationContext4 = context3.getApplicationContext();
                            CredentialStore.instance = new CredentialStore(applicationContext4, null);
                        } else {
                            throw new IllegalArgumentException("Context must not be null.");
                        }
                    }
                }
            }
            CredentialStore credentialStore4 = CredentialStore.instance;
            credentialStore4.edit().putBoolean("show_interstitial_on_settings_page", showOnSettingsPage).apply();
            // The four store-post fields (url, title, description, share base url) are copied
            // unchanged under their own keys, null values included.
            String storePostUrl = appConfig.storePostUrl;
            Context context4 = AppController.instance;
            if (CredentialStore.instance == null) {
                synchronized (cls) {
                    if (CredentialStore.instance == null) {
                        if (context4 != null) {
                            Context applicationContext5 = context4.getApplicationContext();
                            CredentialStore.instance = new CredentialStore(applicationContext5, null);
                        } else {
                            throw new IllegalArgumentException("Context must not be null.");
                        }
                    }
                }
            }
            CredentialStore credentialStore5 = CredentialStore.instance;
            credentialStore5.edit().putString("store_post_url", storePostUrl).apply();
            String storePostTitle = appConfig.storePostTitle;
            Context context5 = AppController.instance;
            if (CredentialStore.instance == null) {
                synchronized (cls) {
                    if (CredentialStore.instance == null) {
                        if (context5 != null) {
                            Context applicationContext6 = context5.getApplicationContext();
                            CredentialStore.instance = new CredentialStore(applicationContext6, null);
                        } else {
                            throw new IllegalArgumentException("Context must not be null.");
                        }
                    }
                }
            }
            CredentialStore credentialStore6 = CredentialStore.instance;
            credentialStore6.edit().putString("store_post_title", storePostTitle).apply();
            String storePostDescription = appConfig.storePostDescription;
            Context context6 = AppController.instance;
            if (CredentialStore.instance == null) {
                synchronized (cls) {
                    if (CredentialStore.instance == null) {
                        if (context6 != null) {
                            Context applicationContext7 = context6.getApplicationContext();
                            CredentialStore.instance = new CredentialStore(applicationContext7, null);
                        } else {
                            throw new IllegalArgumentException("Context must not be null.");
                        }
                    }
                }
            }
            CredentialStore credentialStore7 = CredentialStore.instance;
            credentialStore7.edit().putString("store_post_description", storePostDescription).apply();
            String storeShareBaseUrl = appConfig.storeShareBaseUrl;
            Context context7 = AppController.instance;
            if (CredentialStore.instance == null) {
                synchronized (cls) {
                    if (CredentialStore.instance == null) {
                        if (context7 != null) {
                            Context applicationContext8 = context7.getApplicationContext();
                            CredentialStore.instance = new CredentialStore(applicationContext8, null);
                        } else {
                            throw new IllegalArgumentException("Context must not be null.");
                        }
                    }
                }
            }
            CredentialStore credentialStore8 = CredentialStore.instance;
            credentialStore8.edit().putString("store_share_base_url", storeShareBaseUrl).apply();
            boolean showOnSingleViewKill = appConfig.showInterstitialOnSingleViewKill;
            Context context8 = AppController.instance;
            if (CredentialStore.instance == null) {
                synchronized (cls) {
                    if (CredentialStore.instance == null) {
                        if (context8 != null) {
                            Context applicationContext9 = context8.getApplicationContext();
                            CredentialStore.instance = new CredentialStore(applicationContext9, null);
                        } else {
                            throw new IllegalArgumentException("Context must not be null.");
                        }
                    }
                }
            }
            CredentialStore credentialStore9 = CredentialStore.instance;
            // The flag for leaving a single view comes after the store-post fields, apart from the
            // other three interstitial flags.
            credentialStore9.edit().putBoolean("show_interstitial_on_single_view_kill", showOnSingleViewKill).apply();
            // The section-switch duration is a long in the config and is written with putLong, so
            // it must be read back as a long under this key.
            long sectionSwitchDuration = appConfig.interstitialDurationForSectionSwitch;
            Context context9 = AppController.instance;
            if (CredentialStore.instance == null) {
                synchronized (cls) {
                    if (CredentialStore.instance == null) {
                        if (context9 != null) {
                            Context applicationContext10 = context9.getApplicationContext();
                            CredentialStore.instance = new CredentialStore(applicationContext10, null);
                        } else {
                            throw new IllegalArgumentException("Context must not be null.");
                        }
                    }
                }
            }
            CredentialStore credentialStore10 = CredentialStore.instance;
            credentialStore10.edit().putLong("interstitial_duration_for_section_switch", sectionSwitchDuration).apply();
            Context context10 = AppController.instance;
            if (CredentialStore.instance == null) {
                synchronized (cls) {
                    if (CredentialStore.instance == null) {
                        if (context10 != null) {
                            Context applicationContext11 = context10.getApplicationContext();
                            CredentialStore.instance = new CredentialStore(applicationContext11, null);
                        } else {
                            throw new IllegalArgumentException("Context must not be null.");
                        }
                    }
                }
            }
            // first_launch reads as false when absent, so a fresh install enters this block; it is
            // set to true at the end, so later launches skip it.
            CredentialStore credentialStore11 = CredentialStore.instance;
            // On the first launch the timers start from now.
            if (!credentialStore11.getBoolean("first_launch", false)) {
                // If the config turns off the interstitial on the first section switch, the
                // last-switch time is stamped with now; if it is on, that timestamp is left as it
                // was.
                if (!appConfig.showInterstitialOnFirstSectionSwitch) {
                    AppSettings.setLastDurationForSectionSwitch(System.currentTimeMillis());
                }
                // Inside this block the rate-us timer is restarted on every path, whatever the
                // interstitial settings say.
                AppSettings.setDurationForLastRateUsDialog(System.currentTimeMillis());
                Context context11 = AppController.instance;
                if (CredentialStore.instance == null) {
                    synchronized (cls) {
                        if (CredentialStore.instance == null) {
                            if (context11 != null) {
                                Context applicationContext12 = context11.getApplicationContext();
                                CredentialStore.instance = new CredentialStore(applicationContext12, null);
                            } else {
                                throw new IllegalArgumentException("Context must not be null.");
                            }
                        }
                    }
                }
                CredentialStore credentialStore12 = CredentialStore.instance;
                // Written only after both timestamps are set; if a setter threw, the flag would
                // stay false and the block would run again on the next successful response.
                credentialStore12.edit().putBoolean("first_launch", true).apply();
            }
        }
        // isGod is null only when userInfo is null (null body or null personalInfo), and then the
        // stored is_god keeps its earlier value. This step runs even when appConfig is null.
        Boolean isGod = userInfo != null ? Boolean.valueOf(userInfo.isGod) : null;
        if (isGod != null) {
            AppSettings appSettings2 = AppSettings.instance;
            boolean isGodValue = isGod.booleanValue();
            Context context12 = AppController.instance;
            if (CredentialStore.instance == null) {
                synchronized (cls) {
                    if (CredentialStore.instance == null) {
                        if (context12 != null) {
                            Context applicationContext13 = context12.getApplicationContext();
                            CredentialStore.instance = new CredentialStore(applicationContext13, null);
                        } else {
                            throw new IllegalArgumentException("Context must not be null.");
                        }
                    }
                }
            }
            CredentialStore credentialStore13 = CredentialStore.instance;
            credentialStore13.edit().putBoolean("is_god", isGodValue).apply();
        }
        // Each of the last three fields has its own null check, so a missing value leaves the
        // stored one unchanged; a null appConfig skips all three.
        String postShareText = appConfig != null ? appConfig.postShareText : null;
        if (postShareText != null) {
            AppSettings appSettings4 = AppSettings.instance;
            String postShareTextValue = appConfig.postShareText;
            Context context13 = AppController.instance;
            if (CredentialStore.instance == null) {
                synchronized (cls) {
                    if (CredentialStore.instance == null) {
                        if (context13 != null) {
                            Context applicationContext14 = context13.getApplicationContext();
                            CredentialStore.instance = new CredentialStore(applicationContext14, null);
                        } else {
                            throw new IllegalArgumentException("Context must not be null.");
                        }
                    }
                }
            }
            CredentialStore credentialStore14 = CredentialStore.instance;
            credentialStore14.edit().putString("post_share_text", postShareTextValue).apply();
        }
        String shareText = appConfig != null ? appConfig.shareText : null;
        if (shareText != null) {
            AppSettings appSettings6 = AppSettings.instance;
            String shareTextValue = appConfig.shareText;
            Context context14 = AppController.instance;
            if (CredentialStore.instance == null) {
                synchronized (cls) {
                    if (CredentialStore.instance == null) {
                        if (context14 != null) {
                            Context applicationContext15 = context14.getApplicationContext();
                            CredentialStore.instance = new CredentialStore(applicationContext15, null);
                        } else {
                            throw new IllegalArgumentException("Context must not be null.");
                        }
                    }
                }
            }
            CredentialStore credentialStore15 = CredentialStore.instance;
            credentialStore15.edit().putString("share_text", shareTextValue).apply();
        }
        // Only this field is converted before storing; the others are copied unchanged.
        String rateUsDuration = appConfig != null ? appConfig.rateUsDialogDuration : null;
        if (rateUsDuration != null) {
            AppSettings appSettings8 = AppSettings.instance;
            // The duration arrives as a string: "250" is stored as 250L, while a non-numeric value
            // such as "1h" makes Long.parseLong throw NumberFormatException, which leaves the key
            // unchanged and skips navigation.
            long parseLong = Long.parseLong(appConfig.rateUsDialogDuration);
            Context context15 = AppController.instance;
            if (CredentialStore.instance == null) {
                synchronized (cls) {
                    if (CredentialStore.instance == null) {
                        if (context15 != null) {
                            Context applicationContext16 = context15.getApplicationContext();
                            CredentialStore.instance = new CredentialStore(applicationContext16, null);
                        } else {
                            throw new IllegalArgumentException("Context must not be null.");
                        }
                    }
                }
            }
            CredentialStore credentialStore16 = CredentialStore.instance;
            credentialStore16.edit().putLong("duration_for_rate_us_dialog", parseLong).apply();
        }
        // Every write above is issued before HomeActivity is started.
        this.activity.startActivity(new Intent(this.activity, HomeActivity.class));
        // Finishing the splash activity takes it off the back stack, so Back from HomeActivity
        // does not return to it.
        this.activity.finish();
    }

    @Override
    public void onFailure(retrofit2.Call<UserAccount> call, Throwable t) {
        // Transport-level problems such as no network, timeouts or errors while parsing the
        // response arrive here instead of in onResponse.
        DebugLog debugLog = DebugLog.instance;
        FeedFragment.Helpers companion = FeedFragment.Helpers;
        // The fixed text "Failed" is logged under FeedFragment's class-name tag.
        debugLog.log(FeedFragment.className, "Failed");
        // This is the same fallback as a non-successful response, so both failure paths end in
        // onConfigFailed.
        SplashActivity.onConfigFailed(this.activity);
    }

    /**
     * The given activity is the one finished, or passed to onConfigFailed, when the call
     * completes.
     */
    public ConfigCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
