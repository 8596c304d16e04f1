/*
 * Gathers the actions a feed post can raise, with one abstract method per control, so a subclass
 * must implement every one. The like and play callbacks also receive the views they update, such
 * as the count text, like button, player, mute icon and loader, so the listener can change them
 * directly.
 */
package app.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dalrito.android.customview.SocialButton;
import app.dalrito.android.model.Post;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PostActionListener {
    public abstract void onCommentClick(Post post);

    public abstract void onSaveClick(Post post);

    public abstract void onShareClick(Post post);

    public abstract void onMenuClick(View view, Post post);

    public abstract void onMuteClick(ImageView speakerView, Post post);

    public abstract void onDownloadClick(Post post);

    public abstract void onRetryClick(Post post);

    public abstract void onLikeClick(TextView textView, SocialButton view, View likeCountLayout, Post post);

    public abstract void onPlayClick(View imgPlayIcon, PlayerView playerView, ImageView imgMuteIcon, View loader, Post post);
}
