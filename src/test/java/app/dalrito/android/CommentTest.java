/*
 * Robolectric tests for the comment screen opened from the feed. open starts the splash screen and
 * follows it to HomeActivity. It then taps the first "Comment" control in the feed pager and waits
 * until the comment fragment holds five comments from the server. texts reads the list's items in
 * order, so index 0 is the first row. Whether a token is stored decides if sending posts a comment
 * or opens login.
 */
package app.dalrito.android;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.dalrito.android.activity.HomeActivity;
import app.dalrito.android.activity.LoginActivity;
import app.dalrito.android.activity.SplashActivity;
import app.feed.CommentFragment;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentTest extends AppTestBase {
    private HomeActivity home;
    private CommentFragment comments;

    /** A post's comment button opens its comments on the theme's background, listed and paged (3 + 2) from the stand-in. */
    @Test
    public void commentsListedAndPaged() {
        open();
        // The order shows the second page appended after the first.
        assertEquals(List.of("Coffee first", "Thanks all", "😂😂", "Every week", "So true"), texts());
        assertTrue(server.requests().contains("GET /api/comments/101/"));
        // Only the follow-up page carries a timestamp query. The first request has none.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /api/comments/101/?timestamp=")));
        assertTrue(find(comments.getView(), "Coffee first") != null);
        TypedValue background = new TypedValue();
        home.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        // The root's background must be a ColorDrawable equal to the theme's colorBackground.
        // Passing true to resolveAttribute follows references down to the final color.
        assertEquals(background.data, ((ColorDrawable) comments.getView().getBackground()).getColor());
    }

    /** With a token, an empty box sends nothing and the typed comment is posted and shown first. */
    @Test
    public void postedCommentAppears() throws Exception {
        signIn();
        open();
        View send = comments.getView().findViewById(R.id.rlSendMessage);
        // This click comes with an empty box. The later count of exactly one comment POST shows
        // that it sent nothing.
        send.performClick();
        TextView box = comments.getView().findViewById(R.id.etMessageBox);
        box.setText("Nice one");
        send.performClick();
        // The posted comment becomes item 0 once the server answers, and the box is empty by then.
        waitFor(() -> "Nice one".equals(texts().get(0)));
        assertEquals("", box.getText().toString());
        assertEquals(1, server.requests().stream().filter(r -> r.equals("POST /api/comment/101/")).count());
    }

    /** Without a token, send opens LoginActivity for result. */
    @Test
    public void sendWithoutTokenOpensLogin() {
        open();
        comments.getView().findViewById(R.id.rlSendMessage).performClick();
        // The login request was started for result through the host activity.
        Intent next = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // No comment request reached the server.
        assertTrue(server.requests().stream().noneMatch(r -> r.startsWith("POST /api/comment")));
    }

    /** Emojis from the config are quick replies; a tap posts the emoji, or the typed text if any. */
    @Test
    public void emojiQuickReply() throws Exception {
        signIn();
        open();
        View emojis = comments.getView().findViewById(R.id.rvReplyEmojis);
        ((View) find(emojis, "😂").getParent()).performClick();
        waitFor(() -> "😂".equals(texts().get(0)));
        ((TextView) comments.getView().findViewById(R.id.etMessageBox)).setText("Typed");
        ((View) find(emojis, "🔥").getParent()).performClick();
        waitFor(() -> "Typed".equals(texts().get(0)));
        assertEquals("😂", texts().get(1));
    }

    private void open() {
        // startNext waits for the splash screen to start HomeActivity and builds it from that
        // intent.
        home = startNext(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
        View pager = home.findViewById(R.id.feedViewPager);
        // find searches depth-first, so the first "Comment" control in the pager is the one
        // tapped.
        waitFor(() -> find(pager, "Comment") != null);
        find(pager, "Comment").performClick();
        // The fragment is looked up by its TAG and must belong to post "101".
        comments = (CommentFragment) home.getSupportFragmentManager().findFragmentByTag(CommentFragment.TAG);
        assertEquals("101", comments.getFeed().getPostId());
        waitFor(() -> texts().size() == 5);
    }

    private List<String> texts() {
        return comments.smartRecyclerView.getItems().stream().map(c -> c.text).collect(Collectors.toList());
    }
}
