/*
 * Binds one navigation row: the NavItem's icon resource goes to the image view and its text
 * resource to a text view. A tap on the row's root layout calls ImageItemHandler.onNavItemClick
 * with the tapped view and the current item. setVariable marks bit 0x1 for the item or 0x2 for the
 * handler and schedules a rebind; executeBindings clears the bits and updates views only under
 * mask 0x5 or 0x4.
 */
package app.feed.binding;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dalrito.android.R;
import app.dalrito.android.model.NavItem;
import app.ui.click.ViewClickListener;
import app.dalrito.android.util2.PostViewBindings;

import core.ui.menu.handler.ImageItemHandler;

public class ImageItemBindingImpl extends ImageItemBinding implements ViewClickListener.PositionClickListener {

    @Nullable
    public final View.OnClickListener mCallback4;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final AppCompatTextView mboundView2;
    public long mDirtyFlags = -1L;

    public ImageItemBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Three tagged views: 0 root layout, 1 icon, 2 text.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, null));
    }


    private ImageItemBindingImpl(Object _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (AppCompatImageView) bindings[1]);
        this.icon.setTag(null);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);

        _root.setTag(R.id.dataBinding, this);

        // Attached to the root layout in executeBindings; onItemClick ignores the id.
        this.mCallback4 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Dirty bits: 0x1 item, 0x2 handler, 0x4 everything.
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copy and clear under the lock, so a bit set meanwhile is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        int iconRes = 0;
        int textRes = 0;

        NavItem imageItem = this.imageItem;

        // With a null item both resource ids stay 0.
        if (((dirtyFlags & 0x5L) != 0) && (imageItem) != null) {

                textRes = imageItem.getText();
                iconRes = imageItem.getIcon();
        }
        // For example, invalidateAll sets 0x4, and 0x4 & 0x5 is nonzero, so the icon and text
        // refresh and the click listener below is attached. A later item change sets only 0x1,
        // refreshing icon and text without touching the listener.
        if ((dirtyFlags & 0x5L) != 0) {

            Context context = this.icon.getContext();
            // no nav item leaves the icon id 0: no icon
            this.icon.setImageDrawable(iconRes != 0 ? context.getDrawable(iconRes) : null);


            PostViewBindings.setTextResource(this.mboundView2, textRes);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback4);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than adds: any item or handler bit set before is dropped, since 0x4
            // already refreshes everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, the local field count being 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.imageItem = (NavItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else if (3 == variableId) {
            this.imageHandler = (ImageItemHandler) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onItemClick(int i, View view) {

        NavItem imageItem = this.imageItem;
        ImageItemHandler imageHandler = this.imageHandler;

        boolean imageHandlerJavaLangObjectNull = (imageHandler) != null;
        if (imageHandlerJavaLangObjectNull) {
            // Passes the tapped view (the root layout) and the item, which may be null.
            imageHandler.onNavItemClick(view, imageItem);
        }

    }

}
