/*
 * Robolectric tests of HomeActivity: the no-data view, push registration, the add-post button and
 * account results, the adult-content toggle, language, the rating popup, the interstitial timer on
 * reselecting a tab, and night mode with Hindi on each screen. Results are read from AppSettings,
 * Robolectric shadows and the inherited server's request log. startHome enters through
 * SplashActivity, so the config it stores is in place before Home is checked. The rating tests
 * call homeAfterRatingInterval, which resets the shown-dialog list and moves the last-rating time
 * back, so each call sees only its own popup.
 */
package app.dalrito.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import app.dalrito.android.activity.AddPostActivity;
import app.dalrito.android.activity.HomeActivity;
import app.dalrito.android.activity.LoginActivity;
import app.dalrito.android.activity.SettingsActivity;
import app.dalrito.android.activity.SplashActivity;
import app.dalrito.android.activity.WhatsAppStatusActivity;
import app.dalrito.android.network.ApiFactory;
import app.dalrito.android.util2.AppSettings;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    /**
     * Waits for at least one tab, so the sections have loaded before any assertion.
     */
    private HomeActivity startHome() {
        HomeActivity home = startNext(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
        waitFor(() -> ((TabLayout) home.findViewById(R.id.tabLayout)).getTabCount() > 0);
        return home;
    }

    /**
     * Returns the latest AlertDialog whatever its source, so for an item that opens no dialog it
     * may return an older one; the strike call below ignores the return value.
     */
    private static AlertDialog clickMenu(HomeActivity home, int itemId) {
        shadowOf(home).clickMenuItem(itemId);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Finds the rating popup by its btnOkay view among the shown dialogs and returns the first
     * match, or null when none is shown.
     */
    private static AlertDialog ratingPopup() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.btnOkay) != null) return (AlertDialog) d;
        return null;
    }

    /** An answer without sections shows the no-data view; Retry loads the tabs. */
    @Test
    public void noSectionsShowsNoDataAndRetryLoads() {
        // Points the API at the server's none/ path, whose sections answer has no sections.
        ApiFactory.setBaseUrl(server.baseUrl() + "none/");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View noData = home.findViewById(R.id.noDataLayout);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.tabLayout).getVisibility());
        // The base URL is restored before Retry so the next load gets the real sections.
        ApiFactory.setBaseUrl(server.baseUrl());
        home.findViewById(R.id.btnRetry).performClick();
        waitFor(() -> ((TabLayout) home.findViewById(R.id.tabLayout)).getTabCount() == 4);
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tabLayout).getVisibility());
    }

    /** Push topics subscribed and the device registered once, its install id stored. */
    @Test
    public void subscribesTopicsAndRegistersDevice() {
        // The topic set is static, so it is cleared to keep subscriptions left over in the same
        // JVM from counting.
        FirebaseMessaging.SUBSCRIBED_TOPICS.clear();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The install id is stored once registration has finished, so the checks below wait for
        // it.
        waitFor(() -> AppSettings.getInstallID() != null);
        assertTrue(FirebaseMessaging.SUBSCRIBED_TOPICS.contains("admin-app.dalrito.android"));
        // A single entry equal to the instance id shows the device was registered exactly once.
        assertEquals(List.of(FirebaseInstanceId.getInstance().getInstanceId().getResult().getId()), server.devices());
        assertTrue(AppSettings.getInstallID().startsWith("install-"));
    }

    /** FAB opens login without a token, add post with one; results 200/300 switch user icon and settings. */
    @Test
    public void fabAndAccountResults() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Without an access token the button starts LoginActivity for a result.
        home.findViewById(R.id.fbAddPost).performClick();
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The token and icon are set before the result arrives, so the result handler sees a
        // logged-in user.
        AppSettings.setAccessToken("token");
        AppSettings.setUserIcon(server.baseUrl() + "media/you.png");
        // Result code 200 from login must show the user icon item and hide the settings item.
        shadowOf(home).receiveResult(login.intent, 200, null);
        assertTrue(home.getUserIconItem().isVisible());
        assertFalse(home.getSettingItem().isVisible());
        home.findViewById(R.id.fbAddPost).performClick();
        assertEquals(AddPostActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The user icon's action view opens SettingsActivity for a result.
        home.getUserIconItem().getActionView().performClick();
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        // Result code 300 from settings returns the menu to its logged-out state.
        shadowOf(home).receiveResult(settings.intent, 300, null);
        assertFalse(home.getUserIconItem().isVisible());
        assertTrue(home.getSettingItem().isVisible());
    }

    /** Hiding adult content (confirm dialog) and showing it again reload the sections with the flag. */
    @Test
    public void adultToggleChangesRequest() {
        HomeActivity home = startHome();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        // Hiding adult content first asks for confirmation; the positive button applies it.
        AlertDialog confirm = clickMenu(home, R.id.action_adult);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Three tabs instead of four means the sections were reloaded without the adult one.
        waitFor(() -> tabs.getTabCount() == 3);
        assertTrue(server.requests().contains("GET /api/feed-sections/?adult=false"));
        assertTrue(home.getOptionsMenu().findItem(R.id.action_adult_strike).isVisible());
        // Records the log size so the check below only looks at requests made after this point.
        int before = server.requests().size();
        // Showing adult content again opens no dialog, so the return value is not used.
        clickMenu(home, R.id.action_adult_strike);
        waitFor(() -> tabs.getTabCount() == 4);
        assertTrue(server.requests().subList(before, server.requests().size()).contains("GET /api/feed-sections/?adult=true"));
    }

    /** Hindi picked in the language dialog is saved and the recreated Home uses it. */
    @Test
    public void languageSavedAndApplied() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AlertDialog dialog = clickMenu(home, R.id.action_change_language);
        dialog.findViewById(R.id.langhindi).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the dialog's positive button posted, so the language has been saved
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", AppSettings.getUserLanguage());
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A newly built Home must take its locale from the saved language.
        assertEquals("hi", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    private static HomeActivity homeAfterRatingInterval() {
        ShadowDialog.reset();
        // Sets the last rating time 86,400,001 ms ago, one millisecond more than a day.
        AppSettings.setDurationForLastRateUsDialog(System.currentTimeMillis() - 86_400_001L);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The rating popup is due once its interval from first launch has passed; Cancel keeps it due, OK ends it. */
    @Test
    public void ratingPopupDueAndNotDue() {
        startHome();
        // A normal start must not show the popup.
        assertNull(ratingPopup());
        homeAfterRatingInterval();
        ratingPopup().findViewById(R.id.btnCancel).performClick();
        // After the reset the first shown dialog is the popup, and Cancel dismisses it without
        // marking the app as rated.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        assertFalse(AppSettings.isUserRatedSuccessfully());
        HomeActivity home = homeAfterRatingInterval();
        ratingPopup().findViewById(R.id.btnOkay).performClick();
        assertTrue(AppSettings.isUserRatedSuccessfully());
        // OK must open the store page for the app's own package.
        assertEquals("market://details?id=app.dalrito.android", shadowOf(home).getNextStartedActivity().getDataString());
        homeAfterRatingInterval();
        // Once rated, the popup stays away even after the interval has passed.
        assertNull(ratingPopup());
    }

    /** Re-selecting a section counts for the interstitial only after the configured interval. */
    @Test
    public void interstitialIntervalOnReselect() {
        HomeActivity home = startHome();
        TabLayout.Tab tab = ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(0);
        // One minute ago, less than the 300000 ms interval stored from the config in SplashTest.
        long recent = System.currentTimeMillis() - 60_000;
        AppSettings.setLastDurationForSectionSwitch(recent);
        // Tab 0 is already selected, so select() is a reselect.
        tab.select();
        // An unchanged timestamp shows that a reselect inside the interval is not counted.
        assertEquals(recent, AppSettings.getLastDurationForSectionSwitch());
        // 300,001 ms ago is just past the 300000 ms interval.
        AppSettings.setLastDurationForSectionSwitch(System.currentTimeMillis() - 300_001);
        tab.select();
        // A refreshed timestamp shows this reselect was counted.
        assertTrue(AppSettings.getLastDurationForSectionSwitch() > recent);
    }

    /** Night mode draws dark and Hindi shows on every screen; the system's switch to night is stored and redraws Home dark. */
    @Test
    public void nightModeAndLanguageOnEachScreen() {
        // Both settings are set before any screen is built, so each activity starts in night mode
        // with Hindi.
        AppSettings.setNightMode(true);
        AppSettings.setUserLanguage("hi");
        // Maps each screen to a string that it is expected to display.
        Map<Class<? extends Activity>, Integer> screens = Map.of(SplashActivity.class, R.string.config_failed, HomeActivity.class, R.string.like,
                SettingsActivity.class, R.string.logout, LoginActivity.class, R.string.sign_in, AddPostActivity.class, R.string.pick_file,
                WhatsAppStatusActivity.class, R.string.status_empty);
        for (Map.Entry<Class<? extends Activity>, Integer> screen : screens.entrySet()) {
            Activity activity = Robolectric.buildActivity(screen.getKey()).setup().get();
            String name = screen.getKey().getSimpleName(), text = activity.getString(screen.getValue());
            Configuration config = activity.getResources().getConfiguration();
            // Only the night bits of uiMode are compared, with the activity name as the failure
            // message.
            assertEquals(name, Configuration.UI_MODE_NIGHT_YES, config.uiMode & Configuration.UI_MODE_NIGHT_MASK);
            TypedValue background = new TypedValue();
            activity.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
            // A luminance below 0.5 means the theme's background color is dark.
            assertTrue(name, Color.luminance(background.data) < 0.5f);
            // The Devanagari Unicode block U+0900 to U+097F proves the string resolved to Hindi.
            assertTrue(name + ": " + text, text.matches(".*[\\u0900-\\u097F].*"));
            // The string must actually appear somewhere in the screen's view tree.
            waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        }
        AppSettings.setNightMode(false);
        ActivityController<HomeActivity> light = Robolectric.buildActivity(HomeActivity.class).setup();
        Configuration night = new Configuration(light.get().getResources().getConfiguration());
        // Keeps the other uiMode bits and replaces only the night bits with UI_MODE_NIGHT_YES.
        night.uiMode = (night.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_YES;
        // Delivers the change as a CONFIG_UI_MODE change, which is how a system switch to night
        // arrives.
        light.configurationChange(night, light.get().getResources().getDisplayMetrics(), ActivityInfo.CONFIG_UI_MODE);
        // The system's switch must be written back into AppSettings.
        assertTrue(AppSettings.isNightMode());
        // Runs the posted work so Home has redrawn before the theme is read.
        shadowOf(Looper.getMainLooper()).idle();
        TypedValue background = new TypedValue();
        light.get().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        assertTrue(Color.luminance(background.data) < 0.5f);
    }
}
