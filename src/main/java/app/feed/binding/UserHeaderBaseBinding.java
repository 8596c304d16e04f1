/*
 * Abstract base for the post header included in a feed card: it holds the post, count and listener
 * variables and the avatar, name, status, body, time and separator views. The abstract setters are
 * how FeedCardBinding pushes its item, listener and count into whichever concrete header is
 * included.
 */
package app.feed.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callback.PostActionListener;
import app.dalrito.android.customview.UserTextView;
import app.dalrito.android.model.Post;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class UserHeaderBaseBinding extends ViewDataBinding {

    public Post item;
    public Integer count;
    public PostActionListener listener;
    public final UserTextView bodyView;
    public final RoundedImageView avatar;
    public final View separator;
    public final TextView timeView;
    public final TextView statusView;
    public final AppCompatTextView nameView;


    public UserHeaderBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                 ConstraintLayout headerContainer, RoundedImageView avatarView,
                                 LinearLayout llUserName, AppCompatTextView nameView,
                                 TextView statusView, UserTextView bodyView,
                                 TextView timeView, View separator) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatarView;
        this.nameView = nameView;
        this.statusView = statusView;
        this.bodyView = bodyView;
        this.timeView = timeView;
        this.separator = separator;
    }

    public abstract void setListener(PostActionListener listener);

    public abstract void setItem(Post item);

    /**
     * FeedCardBinding calls this with its own count only when its count bit or full-rebind bit is
     * set; the value may be null.
     */
    public abstract void setCount(Integer count);
}
