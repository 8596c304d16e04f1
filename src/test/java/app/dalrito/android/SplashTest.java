/*
 * Robolectric tests of the startup path: FeedApi built by ApiFactory against the local FeedServer,
 * SplashActivity storing the fetched config in AppSettings and opening Home with its tabs, and the
 * failure view with its retry. The base class supplies the server, whose request log the first
 * test reads. The last test stops that server and later starts a new one, so ApiFactory has to be
 * pointed at the new server's URL again.
 */
package app.dalrito.android;

import android.view.View;
import app.dalrito.android.activity.HomeActivity;
import app.dalrito.android.activity.SplashActivity;
import app.dalrito.android.model.Section;
import app.dalrito.android.network.ApiFactory;
import app.dalrito.android.util2.AppSettings;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.FeedServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestBase {

    /** ApiFactory's FeedApi reads the stand-in's sections without the adult one. */
    @Test
    public void apiFactoryReadsNonAdultSections() throws Exception {
        List<String> names = new ArrayList<>();
        // The call runs synchronously through execute() with adult=false, and only the section
        // names are kept.
        for (Section s : ApiFactory.createFeedApi().getFeedSections(false).execute().body().getSectionList()) names.add(s.getName());
        assertEquals(List.of("Trending", "Funny", "Videos"), names);
        // The flag must be sent as a query parameter.
        assertTrue(server.requests().contains("GET /api/feed-sections/?adult=false"));
    }

    /** Splash fetches the config, stores it and opens Home, which shows the stand-in's tabs. */
    @Test
    public void splashStoresConfigAndOpensHomeWithTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // startNext hands over the HomeActivity that the splash screen started.
        HomeActivity home = startNext(splash, HomeActivity.class);
        // The splash screen finishes itself once Home is opened.
        assertTrue(splash.isFinishing());
        assertEquals(List.of("😂", "🔥", "👍", "❤️"), AppSettings.getCommentEmojis());
        assertEquals("Shared from Jollyreel", AppSettings.getPostShareText());
        // The interstitial interval from the config; HomeTest's reselect timings are based on this
        // value.
        assertEquals(300000L, AppSettings.getintersitialDurationForSectionSwitch());
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("Trending", tabs.getTabAt(0).getText().toString());
        assertEquals("Late Night", tabs.getTabAt(3).getText().toString());
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }

    /** A failed config load shows the retry view; Retry loads again and opens Home. */
    @Test
    public void failedConfigShowsRetryThatLoadsAgain() {
        // The server is stopped before launch so the config request fails.
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.findViewById(R.id.failedLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());
        // A failed config must not open any screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        server = FeedServer.start();
        ApiFactory.setBaseUrl(server.baseUrl());
        splash.findViewById(R.id.btnRetry).performClick();
        // The failure view is hidden as soon as Retry is clicked, before any answer arrives.
        assertEquals(View.GONE, splash.findViewById(R.id.failedLayout).getVisibility());
        startNext(splash, HomeActivity.class);
    }
}
