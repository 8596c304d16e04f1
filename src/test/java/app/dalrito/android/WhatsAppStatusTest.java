/*
 * Robolectric tests of the status viewer and the vertical video pager. status() writes files into
 * the status folder under external storage, setting their modification times so the list order can
 * be predicted. Most tests then open WhatsAppStatusActivity, tap an entry to add the
 * SlideShowFragment, and read each slide's FeedMediaBinding through row(), which waits until the
 * binding has settled. The buttons are checked through the intents they start, the files they
 * write, the MediaStore inserts they make and their toasts. The last test adds
 * VerticalVideoFragment to Home and checks that Home's single player follows the visible row.
 */
package app.dalrito.android;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dalrito.android.activity.HomeActivity;
import app.dalrito.android.activity.WhatsAppStatusActivity;
import app.feed.VerticalVideoFragment;
import app.feed.binding.FeedMediaBinding;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.kunalapk.smartrecyclerview.view.SmartRecyclerView;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppStatusTest extends AppTestBase {

    /**
     * Creates the status folder when needed and writes a file whose content is its own name, so
     * byte comparisons can tell files apart. The given time becomes the modification time that
     * sets the list order.
     */
    private static File status(String name, long modified) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), name.getBytes());
        file.setLastModified(modified);
        return file;
    }

    private static WhatsAppStatusActivity open() {
        return Robolectric.buildActivity(WhatsAppStatusActivity.class).setup().get();
    }

    private static RecyclerView openSlideShow(WhatsAppStatusActivity activity, int position) {
        ListView list = activity.findViewById(R.id.lvStatus);
        // The item view is built through the adapter, because the ListView may not have laid out
        // children for performItemClick to use.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SlideShowFragment") != null);
        return ((SmartRecyclerView<?>) activity.findViewById(R.id.rvSlider)).getRecyclerView();
    }

    private static FeedMediaBinding row(RecyclerView rv, int position) {
        FeedMediaBinding[] binding = new FeedMediaBinding[1];
        // The one-element array lets the lambda keep the binding it found. The condition waits
        // until the view holder exists, carries its binding in the dataBinding tag, and has no
        // pending bindings.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null
                && (binding[0] = (FeedMediaBinding) rv.findViewHolderForAdapterPosition(position).itemView.getTag(R.id.dataBinding)) != null
                && !binding[0].hasPendingBindings());
        return binding[0];
    }

    /** Status images and videos in WhatsApp's folder are listed, other files skipped; an empty folder says so. */
    @Test
    public void listsStatusFiles() throws Exception {
        // Before any file exists the list is empty and the empty view is shown.
        assertEquals(View.VISIBLE, open().findViewById(R.id.tvEmpty).getVisibility());
        status("old.jpg", 1_000_000);
        status("new.mp4", 2_000_000);
        status("notes.txt", 3_000_000);
        WhatsAppStatusActivity activity = open();
        ListView list = activity.findViewById(R.id.lvStatus);
        // The .txt file is not listed, leaving only the image and the video.
        assertEquals(2, list.getAdapter().getCount());
        // Entries are ordered newest first by modification time: 2,000,000 comes before 1,000,000.
        assertEquals("new.mp4", list.getAdapter().getItem(0));
        assertEquals("old.jpg", list.getAdapter().getItem(1));
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmpty).getVisibility());
    }

    /** The slideshow opens at the tapped status, shows the photo and its labelled actions, swipes on, and back closes it. */
    @Test
    public void slideShowOpensAtPositionAndSwipes() throws Exception {
        status("c.jpg", 1_000_000);
        status("b.png", 2_000_000);
        status("a.jpg", 3_000_000);
        WhatsAppStatusActivity activity = open();
        // By modification time the order is a.jpg, b.png, c.jpg, so position 1 opens b.png.
        RecyclerView rv = openSlideShow(activity, 1);
        FeedMediaBinding photo = row(rv, 1);
        assertTrue(photo.photoView.isShown());
        assertTrue(photo.playerView.getVisibility() != View.VISIBLE);
        rv.scrollToPosition(2);
        // Position 2 is c.jpg, the oldest file.
        assertTrue(row(rv, 2).viewModel.url.endsWith("c.jpg"));
        assertEquals(activity.getString(R.string.save), ((TextView) activity.findViewById(R.id.downloadBtn)).getText().toString());
        assertEquals(activity.getString(R.string.whatsapp), ((TextView) activity.findViewById(R.id.whatsappBtn)).getText().toString());
        assertEquals(activity.getString(R.string.share), ((TextView) activity.findViewById(R.id.shareBtn)).getText().toString());
        // Download saves the status currently shown, which is c.jpg after the scroll.
        activity.findViewById(R.id.downloadBtn).performClick();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Pictures/c.jpg").exists());
        activity.findViewById(R.id.btnBack).performClick();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SlideShowFragment"));
    }

    /** Share puts the image in MediaStore's Pictures and opens the send chooser, WhatsApp (button and long press) sends the file through the app's content URI, download saves to Pictures. */
    @Test
    public void shareWhatsAppAndDownload() throws Exception {
        File source = status("pic.jpg", 1_000_000);
        WhatsAppStatusActivity activity = open();
        openSlideShow(activity, 0);
        activity.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The image is inserted into MediaStore with Pictures as its relative path before it is
        // shared.
        assertEquals(Environment.DIRECTORY_PICTURES, shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues().get(MediaStore.MediaColumns.RELATIVE_PATH));
        activity.findViewById(R.id.whatsappBtn).performClick();
        // The button starts a chooser, and the intent inside it targets the com.whatsapp package.
        Intent whatsapp = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The stream behind the sent URI must hold exactly the source file's bytes.
        assertArrayEquals(Files.readAllBytes(source.toPath()), read(activity, whatsapp));
        activity.findViewById(R.id.downloadBtn).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/pic.jpg");
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(activity.getString(R.string.file_saved), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btnBack).performClick();
        ListView list = activity.findViewById(R.id.lvStatus);
        // The long-press listener is called directly, with a null view, for the first entry.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Intent[] sent = new Intent[1];
        // The send may start after background work, so the test waits for it.
        waitFor(() -> (sent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("com.whatsapp", sent[0].getPackage());
        assertArrayEquals(Files.readAllBytes(source.toPath()), read(activity, sent[0]));
        assertTrue(source.delete()); // a status gone since the list was made is not sent
        // Makes AsyncTask work run inline, so idling the looper once is enough to see whether
        // anything was started.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A video status plays on the player with its overlay hidden, resumes where it was after a swipe away and back, and is shared as a video. */
    @Test
    public void videoStatusPlays() throws Exception {
        // one.mp4 is newer, so it is at position 0.
        status("one.mp4", 2_000_000);
        status("two.mp4", 1_000_000);
        WhatsAppStatusActivity activity = open();
        RecyclerView rv = openSlideShow(activity, 0);
        FeedMediaBinding video = row(rv, 0);
        assertTrue(video.playerView.isShown());
        // After the click on leftArrow the test waits for the row's player to become ready.
        video.leftArrow.performClick();
        SimpleExoPlayer player = (SimpleExoPlayer) video.playerView.getPlayer();
        waitFor(() -> player != null && player.getPlaybackState() == Player.STATE_READY);
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.GONE, video.container.getVisibility());
        assertTrue(video.playerView.isShown());
        // Seeks to 5000 ms in the first window before swiping away.
        player.seekTo(0, 5000);
        rv.scrollToPosition(1);
        row(rv, 1).leftArrow.performClick();
        rv.scrollToPosition(0);
        row(rv, 0).leftArrow.performClick();
        // The same player object is read again, so 5000 shows that the first video resumed where
        // it was left.
        assertEquals(5000, player.getCurrentPosition());
        activity.findViewById(R.id.shareBtn).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // A video is inserted under MediaStore's external video URI, not under images.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith(MediaStore.Video.Media.getContentUri("external").toString()));
        // The shared video is also copied into the app's external files directory.
        assertTrue(new File(activity.getExternalFilesDir(null), "one.mp4").exists());
    }

    /** The vertical pager, added to Home's container, plays the first video and then the one scrolled to. */
    @Test
    public void verticalPagerPlaysVisibleVideo() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The fragment goes into Home's container so the rows can use Home's player.
        home.getSupportFragmentManager().beginTransaction().add(R.id.flContainer, new VerticalVideoFragment(), "vv").commit();
        RecyclerView rv = ((SmartRecyclerView<?>) home.findViewById(R.id.rvVerticalVideo)).getRecyclerView();
        // Waits until row 0's player view holds Home's player.
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null && ((SimpleExoPlayerView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.exoPlayerView)).getPlayer() == home.getPlayer());
        rv.scrollToPosition(2);
        // After the scroll, Home's player must have moved to row 2's view.
        waitFor(() -> rv.findViewHolderForAdapterPosition(2) != null && ((SimpleExoPlayerView) rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.exoPlayerView)).getPlayer() == home.getPlayer());
        waitFor(() -> home.getPlayer().getPlaybackState() == Player.STATE_READY);
        assertTrue(home.getPlayer().getPlayWhenReady());
    }
}
