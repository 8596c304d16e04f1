package app.dalrito.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.dalrito.android.network.ApiFactory;
import app.dalrito.android.util2.AppSettings;
import java.io.InputStream;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import server.FeedServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the API stand-in for each test and points the app at it. */
public abstract class AppTestBase {
    protected FeedServer server;

    @Before
    public void startServer() throws Exception {
        server = FeedServer.start();
        // Each test gets a fresh server on its own URL, so the app must be pointed at it before
        // any activity starts.
        ApiFactory.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in through the stand-in's convert-token and stores the access token it hands out, as LoginActivity does. */
    protected static void signIn() throws Exception {
        // If the server refuses the token, this throws NullPointerException and fails the calling
        // test at once.
        AppSettings.setAccessToken(ApiFactory.createFeedApi().convertToken("{\"token\":\"asha\"}").execute().body().getAccessToken());
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds, polled every 20 ms. idle runs first so that callbacks
        // posted from network threads are delivered before each check.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        fail("condition not met in time");
    }

    /** The TextView under the view that shows the text, or null. */
    protected static TextView find(View view, String text) {
        // The search is depth-first in child order, so when several views show the same text the
        // first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The bytes behind the intent's stream, read through its content URI as the receiving app reads them. */
    protected static byte[] read(Activity activity, Intent intent) throws Exception {
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            return in.readAllBytes();
        }
    }

    /** Waits for the activity to start the given one and creates it from that intent. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // This fails if the screen opened some other activity.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next[0]).setup().get();
        assertNotNull(activity);
        return activity;
    }
}
