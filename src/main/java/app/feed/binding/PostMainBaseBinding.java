/*
 * Base for the main post row binding. It holds the Post view model, a PostActionListener
 * presenter, an image view and the included profile header binding. The ConstraintLayout passed to
 * the constructor is not stored.
 */
package app.feed.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callback.PostActionListener;
import app.dalrito.android.model.Post;

public abstract class PostMainBaseBinding extends ViewDataBinding {

    public Post viewModel;

    public PostActionListener presenter;

    public final AppCompatImageView imageView;

    public final UserHeaderBaseBinding profileBinding;

    public PostMainBaseBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, UserHeaderBaseBinding userHeaderBaseBinding, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.imageView = appCompatImageView;
        this.profileBinding = userHeaderBaseBinding;
    }
}
