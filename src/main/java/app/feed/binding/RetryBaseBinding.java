/*
 * Abstract base for a retry row: it holds the post and PostActionListener variables and the retry
 * button that the concrete binding wires to a click handler.
 */
package app.feed.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callback.PostActionListener;
import app.dalrito.android.model.Post;

public abstract class RetryBaseBinding extends ViewDataBinding {

    public Post item;
    public PostActionListener listener;
    public final Button retryButton;


    public RetryBaseBinding(Object bindingComponent, View root, int localFieldCount,
                            Button btnPost, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.retryButton = btnPost;
    }
}
