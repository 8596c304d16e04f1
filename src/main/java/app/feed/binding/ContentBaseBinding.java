/*
 * Base for bindings whose single variable is a Post, stored in viewModel for subclasses to read
 * while binding.
 */
package app.feed.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dalrito.android.model.Post;

public abstract class ContentBaseBinding extends ViewDataBinding {

    public Post viewModel;

    public ContentBaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
