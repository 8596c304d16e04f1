/*
 * Robolectric tests for actions on posts in HomeActivity's trending list: liking and unliking,
 * deleting from the post menu, sharing, saving, downloading and sending to WhatsApp, and video
 * playback. The helpers home, trending, click, feed and binding come from FeedTest by static
 * import. grant checks the last storage permission request code and then grants it, and sent waits
 * for the next started activity. AsyncTask work is collected in a list, so each test runs a
 * download exactly when it chooses. A local HTTP server that sends no length covers downloads of
 * unknown size.
 */
package app.dalrito.android;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import app.dalrito.android.activity.HomeActivity;
import app.dalrito.android.activity.LoginActivity;
import app.dalrito.android.model.Post;
import app.dalrito.android.network.ApiFactory;
import app.dalrito.android.util2.AppSettings;
import app.feed.FeedFragment;
import app.feed.binding.FeedVideoBindingImpl;
import com.kunalapk.smartrecyclerview.view.SmartRecyclerView;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import static app.dalrito.android.FeedTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedPostTest extends AppTestBase {

    /** Like without a token asks for login; with one it likes and unlikes on the server. */
    @Test
    public void likeNeedsLoginThenLikesAndUnlikes() throws Exception {
        HomeActivity home = home();
        SmartRecyclerView<Post> list = trending(home);
        Post post = list.getItems().get(0);
        click(list.recyclerView.findViewHolderForAdapterPosition(0).itemView, "Like");
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, because a request made through a fragment carries
        // extra bits above them.
        assertEquals(200, login.requestCode & 0xffff);
        signIn();
        click(list.recyclerView.findViewHolderForAdapterPosition(0).itemView, "Like");
        // The row shows 13 likes at once, before the server is reached.
        assertNotNull(find(list.recyclerView.findViewHolderForAdapterPosition(0).itemView, "13 Likes"));
        waitFor(() -> server.requests().contains("POST /api/like/101/"));
        // The server's count goes from 12 to 13, and back to 12 after the unlike.
        assertEquals(13, ApiFactory.createFeedApi().getPost("101").execute().body().getLikeCount());
        click(list.recyclerView.findViewHolderForAdapterPosition(0).itemView, "Like");
        // Unliking clears hasLiked on the shared Post object before the DELETE is seen.
        assertFalse(post.getHasLiked());
        waitFor(() -> server.requests().contains("DELETE /api/like/101/"));
        assertEquals(12, ApiFactory.createFeedApi().getPost("101").execute().body().getLikeCount());
    }

    /** The post menu offers Delete only on own posts; Delete removes the post on the server and the row. */
    @Test
    public void deleteOwnPost() throws Exception {
        signIn();
        SmartRecyclerView<Post> list = trending(home());
        click(list.recyclerView.findViewHolderForAdapterPosition(0).itemView, "⋮");
        // Row 0 is not the signed-in user's post, so Delete is hidden. Row 4 is, and shows it.
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.nav_delete).isVisible());
        // The scroll lays out row 4 so that its holder exists.
        list.recyclerView.scrollToPosition(3);
        click(list.recyclerView.findViewHolderForAdapterPosition(4).itemView, "⋮");
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().findItem(R.id.nav_delete).isVisible());
        // Calling the listener the app set stands in for a tap on the item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.nav_delete));
        // Six rows drop to five once the delete answer arrives.
        waitFor(() -> list.getItems().size() == 5);
        assertTrue(server.requests().contains("POST /api/delete-post/105/"));
        assertFalse(list.getItems().stream().anyMatch(p -> "105".equals(p.getPostId())));
    }

    /** Share opens a chooser whose text is the post's short link and the stored share text. */
    @Test
    public void shareSendsShortLinkAndText() {
        HomeActivity home = home();
        click(trending(home).recyclerView.findViewHolderForAdapterPosition(0).itemView, "Share");
        // The one-slot array lets the lambda keep the intent it polled.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, next[0].getAction());
        String text = next[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The text is split once on " \n ": the link comes first and the stored share text
        // follows.
        String[] parts = text.split(" \n ", 2);
        // The link must be an http(s) URL whose last segment is lowercase letters and digits. The
        // whole text is shown on failure.
        assertTrue(text, parts[0].matches("https?://\\S+/[0-9a-z]+"));
        assertEquals(AppSettings.getPostShareText(), parts[1]);
    }

    /** Save asks for storage (200) and writes the image into Downloads; a gif is handed to the download manager as served. */
    @Test
    public void saveImageWritesToDownloads() {
        HomeActivity home = home();
        RecyclerView rv = trending(home).recyclerView;
        click(rv.findViewHolderForAdapterPosition(0).itemView, "Save");
        // Save asks with request code 200, and granting it lets the write go ahead.
        grant(home, 200);
        File downloads = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        // Exactly one file appears in Downloads, with a .jpeg name.
        waitFor(() -> downloads.list() != null && downloads.list().length == 1);
        assertTrue(downloads.list()[0].endsWith(".jpeg"));
        rv.scrollToPosition(3);
        click(rv.findViewHolderForAdapterPosition(4).itemView, "Save");
        // Row 4's gif goes to the download manager with the server's own URL.
        ShadowDownloadManager manager = shadowOf(home.getSystemService(DownloadManager.class));
        assertEquals(1, manager.getRequestCount());
        assertEquals(server.baseUrl() + "media/mine.gif", shadowOf(manager.getRequest(0)).getUri().toString());
    }

    /** WhatsApp on a video asks for storage (102), not again at once when denied; granted, it downloads with a dialog and sends the file to WhatsApp; Cancel stops it, leaves no partial file and keeps the last shared one. */
    @Test
    public void downloadVideoSharesToWhatsAppAndCancelStops() throws Exception {
        List<Runnable> background = new ArrayList<>();
        // Downloads are queued rather than run, so the test decides when each one executes.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        HomeActivity home = home();
        RecyclerView rv = trending(home).recyclerView;
        click(rv.findViewHolderForAdapterPosition(1).itemView, "WhatsApp");
        PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // -1 for both permissions is a denial.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        // The same request object is still the latest, so no new request was made straight after
        // the denial.
        assertSame(asked, shadowOf(home).getLastRequestedPermission());
        click(rv.findViewHolderForAdapterPosition(1).itemView, "WhatsApp");
        // The second tap asks again and is granted.
        grant(home, 102);
        // Runs the queued download on the test thread.
        background.remove(0).run();
        Intent sent = sent(home);
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("video/mp4", sent.getType());
        // 24 bytes is the video's served size, read back through the content URI.
        assertEquals(24, read(home, sent).length);
        // The shared video is expected under this fixed name in the app's external files folder.
        File shared = new File(home.getExternalFilesDir(null), ".WhatsappFile.mp4");
        click(rv.findViewHolderForAdapterPosition(1).itemView, "WhatsApp");
        // The third tap starts another download, shown in a dialog with a cancel button.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        // Runs the cancelled download. Afterwards no activity is started, the file still has 24
        // bytes, and it is the only file in its folder.
        background.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(24, shared.length());
        assertArrayEquals(new String[]{shared.getName()}, shared.getParentFile().list());
    }

    /** A gif is shared as served, not re-encoded; a download the server sends with no length is shared too. */
    @Test
    public void gifAndUnknownLengthDownloadsAreShared() throws Exception {
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        HomeActivity home = home();
        RecyclerView rv = trending(home).recyclerView;
        rv.scrollToPosition(3);
        click(rv.findViewHolderForAdapterPosition(4).itemView, "WhatsApp");
        grant(home, 102);
        background.remove(0).run();
        Intent gif = sent(home);
        assertEquals("image/gif", gif.getType());
        // The sent bytes must equal a direct fetch of the same gif.
        assertArrayEquals(new URL(server.baseUrl() + "media/mine.gif").openStream().readAllBytes(), read(home, gif));
        // Port 0 picks a free port.
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A length of 0 makes the JDK server use chunked encoding, so the client sees no length.
        // Then 24 zero bytes are written.
        chunked.createContext("/", ex -> { ex.sendResponseHeaders(200, 0); ex.getResponseBody().write(new byte[24]); ex.close(); });
        chunked.start();
        // Starts the download through the fragment helper instead of a row tap.
        FeedFragment.Helpers.downloadMedia(feed(home), "http://127.0.0.1:" + chunked.getAddress().getPort() + "/clip.mp4", ".mp4");
        background.remove(0).run();
        // The fetch happens inside run, so the server can only be stopped afterwards.
        chunked.stop(0);
        assertEquals(24, read(home, sent(home)).length);
    }

    /** Idle scroll plays the video in view; Mute toggles the setting and volume; positions are kept per post. */
    @Test
    public void playMuteAndSeekPerPost() {
        HomeActivity home = home();
        SmartRecyclerView<Post> list = trending(home);
        list.recyclerView.scrollToPosition(1);
        // Row 1 is a video post, bound with the video layout.
        FeedVideoBindingImpl video = (FeedVideoBindingImpl) binding(list.recyclerView, 1);
        // The row's player view uses the activity's single player.
        assertSame(home.getPlayer(), video.videoPlayer.getPlayer());
        assertTrue(home.getPlayer().getPlayWhenReady());
        boolean audio = AppSettings.isAudioEnabled();
        // The volume is 1 with audio on and 0 when muted. A delta of 0 demands an exact match.
        assertEquals(audio ? 1f : 0f, home.getPlayer().getVolume(), 0f);
        // Clicking rightButton flips the audio setting, and the volume follows it.
        video.rightButton.performClick();
        assertEquals(!audio, AppSettings.isAudioEnabled());
        assertEquals(AppSettings.isAudioEnabled() ? 1f : 0f, home.getPlayer().getVolume(), 0f);
        // Moves window 0 to 5000 ms.
        home.getPlayer().seekTo(0, 5000);
        list.recyclerView.scrollToPosition(5);
        // Scrolling away stores 5000 ms on post 1, and the player starts from 0 for whatever plays
        // next.
        assertEquals(5000, list.getItems().get(1).getSeekPosition());
        assertEquals(0, home.getPlayer().getCurrentPosition());
        list.recyclerView.scrollToPosition(1);
        // Scrolling back restores post 1's stored 5000 ms.
        assertEquals(5000, home.getPlayer().getCurrentPosition());
        home.recreate(); // the destroyed screen releases its player
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getPlayer());
    }

    /** Waits for the activity the screen starts, e.g. the send to WhatsApp. */
    static Intent sent(HomeActivity home) {
        // The one-slot array lets the polling lambda keep the intent it found.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        return next[0];
    }

    static void grant(HomeActivity home, int code) {
        // Both storage permissions are granted together, matching the two results passed below.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int request = shadowOf(home).getLastRequestedPermission().requestCode;
        // Compares the low 16 bits of the request code, as in the like test.
        assertEquals(code, request & 0xffff);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        home.onRequestPermissionsResult(request, perms, new int[]{0, 0});
        // Clears started activities, so later waits see only what follows the grant.
        shadowOf(home).clearNextStartedActivities();
    }
}
