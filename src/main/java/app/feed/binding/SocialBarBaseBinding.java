/*
 * Abstract base for the post action bar: it holds the post and listener, the like, comment, share,
 * bookmark and menu buttons, and the like-count views. Its abstract setItem and setListener let a
 * parent binding such as FeedCardBinding push values in without knowing the concrete class. Each
 * implementation decides which dirty bits those calls set.
 */
package app.feed.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.callback.PostActionListener;
import app.dalrito.android.customview.SocialButton;
import app.dalrito.android.model.Post;

public abstract class SocialBarBaseBinding extends ViewDataBinding {

    public Post item;
    public PostActionListener listener;
    public final View divider;
    public final SocialButton commentButton;
    public final SocialButton shareButton;
    public final SocialButton likeButton;
    public final RelativeLayout likesContainer;
    public final SocialButton bookmarkButton;
    public final TextView likeCountView;
    public final SocialButton menuButton;


    public SocialBarBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                SocialButton commentActionButton,
                                SocialButton shareActionButton,
                                AppCompatImageView ivLikeCount, SocialButton likeActionButton,
                                LinearLayout llLikeCount, RelativeLayout likesContainer,
                                SocialButton bookmarkActionButton, TextView likeCountView,
                                View viewDivider, SocialButton menuActionButton) {
        super(bindingComponent, root, localFieldCount);
        this.commentButton = commentActionButton;
        this.shareButton = shareActionButton;
        this.likeButton = likeActionButton;
        this.likesContainer = likesContainer;
        this.bookmarkButton = bookmarkActionButton;
        this.likeCountView = likeCountView;
        this.divider = viewDivider;
        this.menuButton = menuActionButton;
    }

    /**
     * FeedCardBinding calls this with its listener whenever the card's listener bit or full-rebind
     * bit is set.
     */
    public abstract void setListener(PostActionListener listener);

    /**
     * FeedCardBinding calls this with the card's post whenever the card's item bit or full-rebind
     * bit is set.
     */
    public abstract void setItem(Post item);
}
