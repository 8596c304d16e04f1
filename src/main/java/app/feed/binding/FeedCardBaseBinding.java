/*
 * Abstract base for a feed card binding: it holds the post, listener and count variables and the
 * two included child bindings, header and social bar, so a subclass can push values into them
 * through their abstract setters.
 */
package app.feed.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callback.PostActionListener;
import app.dalrito.android.model.Post;

public abstract class FeedCardBaseBinding extends ViewDataBinding {

    public Integer count;
    public Post item;
    public PostActionListener listener;

    // Views
    public final UserHeaderBaseBinding header;
    public final SocialBarBaseBinding socialBar;


    public FeedCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
                               SocialBarBaseBinding socialBar,
                               UserHeaderBaseBinding userHeader,
                               ConstraintLayout llpostmain) {
        super(bindingComponent, root, localFieldCount);
        this.socialBar = socialBar;
        this.header = userHeader;
    }
}
