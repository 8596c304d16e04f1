/*
 * Robolectric tests that drive the login, settings and add-post screens against the FeedServer
 * that AppTestBase starts for each test. Outcomes are checked through activity result codes,
 * AppSettings, toasts, the server's request log and its served feed. compose signs in, types the
 * post text, may return a picked content URI as an activity result and an external URL, then moves
 * on to section choice. pick taps a section row, and firstPost reads a section's feed straight
 * over HTTP. The picked files come from the fake provider that picker registers.
 */
package app.dalrito.android;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.dalrito.android.activity.AddPostActivity;
import app.dalrito.android.activity.LoginActivity;
import app.dalrito.android.activity.SettingsActivity;
import app.dalrito.android.util2.AppSettings;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountPostTest extends AppTestBase {

    /** Signing in converts the provider token, stores token and icon, and returns 200. */
    @Test
    public void loginStoresTokenAndReturns200() {
        // setup() runs create, start and resume, so the layout exists before views are looked up.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccount)).setText("asha@example.com");
        login.findViewById(R.id.btnSignIn).performClick();
        // Sign-in finishes asynchronously. waitFor keeps idling the main looper until the activity
        // finishes or ten seconds pass.
        waitFor(login::isFinishing);
        // 200 is an activity result code here, not an HTTP status.
        assertEquals(200, shadowOf(login).getResultCode());
        assertTrue(AppSettings.getAccessToken().startsWith("access-"));
        // The expected icon URL is built from this test's server base URL.
        assertEquals(server.baseUrl() + "media/you.png", AppSettings.getUserIcon());
    }

    /** No account, or a token the server rejects, says so and stays without storing anything. */
    @Test
    public void failedLoginStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnSignIn).performClick();
        // With an empty account field, the toast appears at once and no request is expected.
        assertEquals(login.getString(R.string.login_account_needed), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.etAccount)).setText("bad");
        login.findViewById(R.id.btnSignIn).performClick();
        // The failure toast only appears after the server answers, so the test polls for its text.
        waitFor(() -> login.getString(R.string.login_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(AppSettings.getAccessToken());
        // Exactly one convert-token POST is expected: the empty-account click sent none and the
        // "bad" one sent one.
        assertEquals(1, server.requests().stream().filter(r -> r.equals("POST /api/convert-token/")).count());
    }

    /** Settings returns 200 while logged in; logout clears token and icon and returns 300. */
    @Test
    public void settingsResultsAndLogout() {
        // Both values are stored before the activity is created, so it starts in a logged-in
        // state.
        AppSettings.setAccessToken("token-1");
        AppSettings.setUserIcon("icon.png");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The result is already 200 straight after setup, before any click.
        assertEquals(200, shadowOf(settings).getResultCode());
        settings.findViewById(R.id.btnLogout).performClick();
        assertEquals(300, shadowOf(settings).getResultCode());
        assertNull(AppSettings.getAccessToken());
        assertNull(AppSettings.getUserIcon());
    }

    /** A post with an external URL needs a section, then is created there and served first. */
    @Test
    public void addPostWithUrl() throws Exception {
        // No picked file, only an external URL. compose returns once the section list shows
        // "Funny".
        AddPostActivity add = compose(null, "https://example.com/cat.gif");
        TextView post = add.findViewById(R.id.btnAddPost);
        assertFalse(post.isEnabled());
        // The button shows as disabled, yet performClick still reaches its listener, and that
        // listener answers with the section prompt.
        post.performClick();
        assertEquals("Please select a section.", ShadowToast.getTextOfLatestToast());
        // pick idles the main looper after the tap, so the selection and the enabled state are
        // applied before the next check.
        pick(add, "Funny");
        assertTrue(post.isEnabled());
        post.performClick();
        waitFor(add::isFinishing);
        assertEquals("Post Created Successfully!", ShadowToast.getTextOfLatestToast());
        // The post should land in section "2". firstPost reads index 0 of that feed, so the new
        // post must be served first.
        JsonObject first = firstPost("2");
        assertEquals("Hello", first.get("post_text").getAsString());
        // The first file URL is the external URL exactly as typed.
        assertEquals("https://example.com/cat.gif", fileUrl(first));
    }

    /** An mp4 from the file picker (content://) is uploaded first, then the post is created with it and served first as a video. */
    @Test
    public void addPostWithPickedVideo() throws Exception {
        // These exact bytes are compared later with the copy the server stored.
        byte[] bytes = {0, 0, 0, 8, 'f', 't', 'y', 'p', 1, 2};
        // The fake provider supplies the type through getType and the bytes through the registered
        // stream.
        Uri picked = picker("content://picker/document/7", "video/mp4", bytes);
        AddPostActivity add = compose(picked, null);
        pick(add, "Trending");
        add.findViewById(R.id.btnAddPost).performClick();
        waitFor(add::isFinishing);
        // Picking "Trending" is expected to place the post in section "1".
        JsonObject first = firstPost("1");
        // "TXV" is the view type this test expects for the uploaded video.
        assertEquals("TXV", first.get("post_view_type").getAsString());
        String url = fileUrl(first);
        // The server's stored file is named by the URL's last path segment and must equal the
        // picked bytes.
        assertArrayEquals(bytes, server.file(url.substring(url.lastIndexOf('/') + 1)));
        // In the request log, the upload comes before the post creation.
        assertTrue(server.requests().indexOf("POST /api/post-file/") < server.requests().indexOf("POST /api/post/"));
    }

    /** A picked file of a MIME type the app does not map is copied under its name's extension, not left as the provider's path. */
    @Test
    public void pickedFileOfUnmappedTypeIsCopied() throws Exception {
        byte[] bytes = {1, 2, 3};
        // Only the activity result is needed here: no section is picked and nothing is posted.
        AddPostActivity add = compose(picker("content://picker/document/photo.JPG", "image/jpg", bytes), null);
        // After the result is received, the path field holds the local copy's path.
        File copy = new File(((EditText) add.findViewById(R.id.etFilePath)).getText().toString());
        // The extension is kept as written in the URI's name, upper-case "JPG".
        assertEquals("JPG", copy.getName().substring(copy.getName().lastIndexOf('.') + 1));
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }

    /** A document provider that answers with the given type and bytes, as a file picker's does. */
    private static Uri picker(String uri, String type, byte[] bytes) {
        // Registered under the authority "picker", which every test URI uses. query returns null,
        // so only getType and the registered stream answer anything.
        ShadowContentResolver.registerProviderInternal("picker", new ContentProvider() {
            public boolean onCreate() { return true; }
            public String getType(Uri uri) { return type; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        Uri picked = Uri.parse(uri);
        // The shadow resolver returns this stream when the app opens the URI.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes));
        return picked;
    }

    private AddPostActivity compose(Uri picked, String url) throws Exception {
        // A token is stored before the add screen is created.
        signIn();
        AddPostActivity add = Robolectric.buildActivity(AddPostActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.etPostText)).setText("Hello");
        if (picked != null) {
            add.findViewById(R.id.btnPickFile).performClick();
            // Answers the activity's own pending request with the URI as if it had been chosen.
            // The started intent is reused so that the request code matches.
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        }
        if (url != null) ((EditText) add.findViewById(R.id.etExternalUrl)).setText(url);
        // Next moves on to section choice. The wait ends once the "Funny" row is drawn, meaning
        // the sections have loaded.
        add.findViewById(R.id.btnNext).performClick();
        waitFor(() -> find(add.findViewById(R.id.rvSectionList), "Funny") != null);
        return add;
    }

    private static void pick(AddPostActivity add, String section) {
        ((View) find(add.findViewById(R.id.rvSectionList), section).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject firstPost(String sectionId) throws Exception {
        // A fresh OkHttpClient queries the server directly, outside the app's API setup.
        Request request = new Request.Builder().url(server.baseUrl() + "api/feed/?feed_section_id=" + sectionId).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        // Throws unless the body is a JSON object with a non-empty post_list.
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("post_list").get(0).getAsJsonObject();
    }

    private static String fileUrl(JsonObject post) {
        return post.getAsJsonArray("file_list").get(0).getAsJsonObject().get("file_url").getAsString();
    }
}
