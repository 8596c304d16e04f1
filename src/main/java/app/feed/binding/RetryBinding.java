/*
 * Binds a retry row. setVariable stores the post (id 4) or the listener (id 3) and sets dirty bit
 * 0x1 or 0x2. A full invalidation (0x4) attaches a ViewClickListener to the retry button. A tap
 * calls onItemClick, which passes the current post to the listener's onRetryClick, so neither
 * variable needs a view update when it changes.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.dalrito.android.R;
import app.callback.PostActionListener;
import app.dalrito.android.model.Post;
import app.ui.click.ViewClickListener;

public class RetryBinding extends RetryBaseBinding implements ViewClickListener.PositionClickListener {

    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        // The retry text view has no binding tag, so mapBindings finds it by id and places it in
        // slot 2 of 3.
        viewIndexes.put(R.id.tvRetryText, 2);
    }

    // Views
    public final RelativeLayout root;

    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1;

    public RetryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIndexes));
    }

    private RetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[1],
                (TextView) bindings[2]);

        this.retryButton.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // Stores the binding on its root view so it can be retrieved from that view later.
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isVariableSet = true;
        if (4 == variableId) {
            this.item = (Post) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else if (3 == variableId) {
            this.listener = (PostActionListener) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    @Override
    public final void onItemClick(int position, View clickedView) {
        Post item = this.item;
        PostActionListener listener = this.listener;
        // The fields are read at tap time. A null post is still forwarded; only a missing listener
        // stops the call.
        boolean javaLangObjectEmptyListener = (listener != null);

        if (javaLangObjectEmptyListener) {
            listener.onRetryClick(item);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit matters here, so an item or listener change schedules a pass
        // that applies nothing to the views.
        if ((dirtyFlags & 4) != 0) {
            this.retryButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x4, the only bit executeBindings reads.
            dirtyFlags = 0x4L;
        }

        super.requestRebind();
    }

}
