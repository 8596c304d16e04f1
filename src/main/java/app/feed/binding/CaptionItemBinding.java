/*
 * Binds a caption layout. setVariable stores the text (id 4) or the callback (id 2) and marks a
 * dirty bit. executeBindings renders the text as HTML into captionView and, on a full
 * invalidation, attaches a click listener to the container. A tap on the container reaches
 * onItemClick, which hands the current text to the callback. Bit 0x1 means the text changed, 0x2
 * the callback changed and 0x4 a full rebind.
 */
package app.feed.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.dalrito.android.R;
import app.callback.TextCallback;
import app.ui.click.ViewClickListener;

public class CaptionItemBinding extends CaptionBinding implements ViewClickListener.PositionClickListener {

    public final ConstraintLayout container;
    public final View.OnClickListener clickListener;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first pass; the
     * constructor's invalidateAll then narrows it to 0x4.
     */
    public long dirtyFlags = -1;

    public CaptionItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 2-slot array from the layout's binding tags: slot 0 is the container
        // and slot 1 the caption view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private CaptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1]);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.captionView.setTag(null);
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
            this.text = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else if (2 == variableId) {
            this.callback = (TextCallback) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    @Override
    public final void onItemClick(int position, View clickedView) {
        // Text and callback are read at tap time, so a callback change needs no rebind; with no
        // callback the tap is ignored.
        String info = this.text;
        TextCallback listener = this.callback;
        boolean javaLangObjectEmptyListener = (listener != null);
        if (javaLangObjectEmptyListener) {
            listener.onText(info);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String textItem = this.text;

        // 5 is the text bit 0x1 plus the full-rebind bit 0x4. After setVariable(4, ...) the flags
        // are 0x1 and 0x1 & 5 = 1, so the caption is re-rendered, while a callback-only change
        // (0x2) touches no view.
        long dirtyMethodArg = dirtyFlags & 5;

        if ((dirtyFlags & 4) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        if (dirtyMethodArg != 0) {
            app.dalrito.android.util2.PostViewBindings.setHtmlText(this.captionView, textItem);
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
            dirtyFlags = 0x4L;
        }

        super.requestRebind();
    }
}
