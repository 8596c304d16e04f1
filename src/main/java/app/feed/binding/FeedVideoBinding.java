/*
 * Declares the abstract binding for a video post card. It holds the player, left and right image
 * buttons, two included bindings for the profile header and the social buttons, the card's main
 * layout and a loader layout. It also holds bindable post, position and PostActionListener
 * variables, and FeedVideoBindingImpl maps the views by index and fills the variables.
 */
package app.feed.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.callback.PostActionListener;
import app.dalrito.android.model.Post;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public abstract class FeedVideoBinding extends ViewDataBinding {
    @NonNull
    public final SimpleExoPlayerView videoPlayer;
    @NonNull
    public final SocialBarBaseBinding buttonsInclude;
    @NonNull
    public final UserHeaderBaseBinding profileInclude;
    @NonNull
    public final AppCompatImageView leftButton;
    @NonNull
    public final AppCompatImageView rightButton;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final RelativeLayout loaderLayout;
    /**
     * position is a boxed Integer and stays null until set.
     */
    @Bindable
    public Post feedItem;
    @Bindable
    public Integer position;
    @Bindable
    public PostActionListener feedHandler;

    public FeedVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleExoPlayerView videoPlayer, AppCompatImageView leftButton, AppCompatImageView rightButton
        , SocialBarBaseBinding buttons, UserHeaderBaseBinding profile, ConstraintLayout post_main_video, RelativeLayout video_loader
        , ConstraintLayout feedItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPlayer = videoPlayer;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.buttonsInclude = buttons;
        this.profileInclude = profile;
        this.loaderLayout = video_loader;
        // mainLayout is set from the last parameter, named feedItem, not from the post variable of
        // the same name.
        this.mainLayout = feedItem;
    }
}
