/*
 * Robolectric tests of the feed list in HomeActivity, run against the local FeedServer, whose
 * logged requests the tests read back. They check which binding each row type gets, paging until
 * the data ends, pull to refresh, the retry row after a failed page, the per-section seen range,
 * and a FeedFragment built for one post. Most tests enter through home(), which passes through
 * SplashActivity. trending() then waits for a FeedFragment that has a view and at least six items.
 * Assertions read bindings off view holders or filter the inherited server's request log with
 * section1Loads(). One test replaces that server mid-run, so later reads go to the new instance.
 */
package app.dalrito.android;

import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.dalrito.android.activity.HomeActivity;
import app.dalrito.android.activity.SplashActivity;
import app.dalrito.android.model.Post;
import app.dalrito.android.model.ProductPrice;
import app.dalrito.android.network.ApiFactory;
import app.feed.FeedFragment;
import app.feed.binding.BannerAdBindingImpl;
import app.feed.binding.FeedCardBinding;
import app.feed.binding.FeedVideoBindingImpl;
import app.feed.binding.PostMainBindingImpl;
import app.feed.binding.RetryBinding;
import app.model.LoaderItem;
import app.viewholder.ItemViewHolder;
import com.kickhead.camscanner.database.AppDatabase;
import com.kunalapk.smartrecyclerview.view.SmartRecyclerView;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import server.FeedServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends AppTestBase {
    /**
     * The second-page request for section 1: the first-page path plus the timestamp cursor the
     * client is expected to send.
     */
    static final String PAGE2 = "GET /api/feed/?feed_section_id=1&timestamp=1714550400";

    /** Each row type gets its layout's binding; load more asks for page 2 with the cursor, then stops. */
    @Test
    public void rowsOfEachTypeAndLoadMoreUntilEnd() {
        SmartRecyclerView<Post> list = trending(home());
        RecyclerView rv = list.recyclerView;
        assertTrue(binding(rv, 0) instanceof FeedCardBinding);
        assertTrue(binding(rv, 1) instanceof FeedVideoBindingImpl);
        assertTrue(binding(rv, 2) instanceof BannerAdBindingImpl);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled before position 3 is read.
        rv.scrollToPosition(3);
        assertTrue(binding(rv, 3) instanceof PostMainBindingImpl);
        // Bringing the last loaded position into view is what triggers the next page load.
        rv.scrollToPosition(5);
        // Items can include non-post rows such as LoaderItem, so the count alone does not prove
        // the page arrived; the LoaderItem check below covers that.
        waitFor(() -> list.getCustomAdapter().items.size() == 6);
        // Exactly two section-1 requests, the first page without a cursor and then PAGE2, show
        // that loading stopped once the data ran out.
        assertEquals(List.of("GET /api/feed/?feed_section_id=1", PAGE2), section1Loads());
        assertFalse(list.getCustomAdapter().items.stream().anyMatch(i -> i instanceof LoaderItem));
    }

    /** A photo or a video post whose file list is empty binds as a card without its media. */
    @Test
    public void postsWithEmptyFileListBind() {
        // Only a layout inflater is needed here, so Home is built directly without going through
        // SplashActivity.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (String type : new String[]{"TXP", "TXV"}) {
            Post post = new Post();
            post.postViewType = type;
            post.setCreatedOn("2024-05-01T10:00:00.000Z");
            post.fileList = new ArrayList<>();
            // The ternary picks item_feed for TXP and item_feed_video for the other type.
            ViewDataBinding row = DataBindingUtil.inflate(home.getLayoutInflater(), type.equals("TXP") ? R.layout.item_feed : R.layout.item_feed_video, null, false);
            row.setVariable(4, post);
            // Running the bindings synchronously makes any failure on the empty file list throw
            // inside the test, and leaves the visibility settled for the check below.
            row.executePendingBindings();
            // Only a FeedCardBinding row has its image checked, which must be GONE; any other
            // binding passes as long as it bound without throwing.
            if (row instanceof FeedCardBinding) assertEquals(View.GONE, ((FeedCardBinding) row).image.getVisibility());
        }
    }

    /** Pulling down clears the list and loads it again from the first page. */
    @Test
    public void pullToRefreshReloads() {
        SmartRecyclerView<Post> list = trending(home());
        pull(list);
        // Counts every section-1 feed request since launch, before and after the pull, together
        // with a list that is full again.
        waitFor(() -> section1Loads().size() == 4 && list.getItems().size() == 6);
        // Post 101 at the top shows the list was cleared and restarted from the first page.
        assertEquals("101", list.getItems().get(0).getPostId());
    }

    /** A failed page shows one retry row and is not asked for again; Retry loads that page once. */
    @Test
    public void failedPageShowsRetryRowAndRetryLoadsItOnce() throws Exception {
        SmartRecyclerView<Post> list = trending(home());
        pull(list);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs main-looper tasks one at a time, and sleeps when the looper is idle so background
        // network replies can be posted. It stops once the refreshed list holds three items or
        // after 10 seconds.
        for (long end = System.currentTimeMillis() + 10_000; list.getItems().size() < 3 && System.currentTimeMillis() < end; )
            if (main.isIdle()) Thread.sleep(10); else main.runOneTask();
        // Stopping the server here makes the next page request fail.
        server.stop();
        // Four items means the three loaded posts plus the row added for the failure.
        waitFor(() -> list.getItems().size() == 4);
        list.recyclerView.scrollToPosition(1);
        // Keeps the main looper idling for one second so any repeated load attempt would have time
        // to add rows or requests.
        for (long end = System.currentTimeMillis() + 1_000; System.currentTimeMillis() < end; Thread.sleep(20)) main.idle();
        // Everything after the first three items must be a single RTRY row, so the failed page was
        // not asked for again.
        assertEquals(List.of("RTRY"), list.getItems().stream().skip(3).map(Post::getPostViewType).collect(Collectors.toList()));
        assertTrue(binding(list.recyclerView, 3) instanceof RetryBinding);
        // A fresh server gets a fresh request log, and ApiFactory must be pointed at its base URL
        // before Retry is pressed.
        server = FeedServer.start();
        ApiFactory.setBaseUrl(server.baseUrl());
        click(list.recyclerView.findViewHolderForAdapterPosition(3).itemView, "Retry");
        waitFor(() -> list.getItems().size() == 6);
        // section1Loads now reads the new server's log, so a single entry means Retry asked once;
        // startsWith allows extra query parameters after the cursor.
        assertEquals(1, section1Loads().size());
        assertTrue(section1Loads().get(0).startsWith(PAGE2));
        // The sixth item comes from the page loaded by Retry.
        assertEquals("106", list.getItems().get(5).getPostId());
    }

    /** Pausing saves the seen range per section; the next load of the section sends it. */
    @Test
    public void seenRangeStoredAndSentWithNextLoad() {
        // The controller is kept so the test can pause this exact activity.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        trending(home.get()).recyclerView.scrollToPosition(1);
        home.pause();
        // Expected start and end timestamps of the seen range. same() compares them with
        // compareTo, so a difference in scale such as 1714539600 versus 1714539600.0 still
        // matches.
        BigDecimal[] range = {new BigDecimal("1714539600"), new BigDecimal("1714546800")};
        waitFor(() -> {
            // The DAO lookup runs on a pool thread through supplyAsync and is joined, so it stays
            // off the main looper.
            ProductPrice row = CompletableFuture.supplyAsync(() -> AppDatabase.getInMemoryDatabase(home.get()).paginationDao().getBySection("1")).join();
            // The row is null until pausing has stored the range for section "1".
            return row != null && same(range, row.seenStartTimestamp, row.seenEndTimestamp);
        });
        // A new HomeActivity loads section 1 again, and trending waits for that load.
        trending(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // The server must have received the stored range with that section load.
        assertTrue(same(range, server.lastSeenRange("1")));
    }

    /** A FeedFragment added with a post_id argument shows that one post. */
    @Test
    public void postIdArgumentLoadsSinglePost() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FeedFragment single = new FeedFragment();
        Bundle args = new Bundle();
        args.putString("post_id", "105");
        single.setArguments(args);
        // The fragment is added to Home's container so it gets a view and starts loading.
        home.getSupportFragmentManager().beginTransaction().add(R.id.flContainer, single).commit();
        waitFor(() -> single.requireSmartRecyclerView().getItems().size() == 1);
        assertEquals("My own meme", single.requireSmartRecyclerView().getItems().get(0).getText());
        // The post is fetched through the single-post endpoint, not through a feed section.
        assertTrue(server.requests().contains("GET /api/post/105/"));
    }

    /**
     * The prefix matches both the first-page request and every paged request for section 1, in the
     * order the server logged them.
     */
    private List<String> section1Loads() {
        return server.requests().stream().filter(r -> r.startsWith("GET /api/feed/?feed_section_id=1")).collect(Collectors.toList());
    }

    /**
     * Sends a DOWN at y=10 and an UP at y=700 with no MOVE events between them, straight to the
     * given view, as a 690-pixel downward drag.
     */
    static void pull(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 700, 0));
    }

    /**
     * Compares only the first two entries of each array using compareTo, which ignores scale. Both
     * arrays need at least two entries, or an index exception is thrown.
     */
    static boolean same(BigDecimal[] expected, BigDecimal... actual) {
        return expected[0].compareTo(actual[0]) == 0 && expected[1].compareTo(actual[1]) == 0;
    }

    /**
     * Enters through SplashActivity and uses startNext to get the HomeActivity it opens.
     */
    static HomeActivity home() {
        return startNext(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
    }

    static SmartRecyclerView<Post> trending(HomeActivity home) {
        // feed() is checked for null first, because it returns null until a FeedFragment has a
        // view.
        waitFor(() -> feed(home) != null && feed(home).requireSmartRecyclerView().getItems().size() >= 6);
        return feed(home).requireSmartRecyclerView();
    }

    /**
     * Returns the first FeedFragment whose view exists; fragments still without a view are
     * skipped, and null is returned if none qualifies.
     */
    static FeedFragment feed(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof FeedFragment && f.getView() != null) return (FeedFragment) f;
        return null;
    }

    static Object binding(RecyclerView rv, int position) {
        // Throws NullPointerException if the position has no laid-out view holder.
        return ((ItemViewHolder<?>) rv.findViewHolderForAdapterPosition(position)).binding;
    }

    static void click(View root, String text) {
        View view = find(root, text);
        // The text is used as the failure message, so a missing view names the label that was
        // looked for.
        assertNotNull(text, view);
        view.performClick();
    }
}
