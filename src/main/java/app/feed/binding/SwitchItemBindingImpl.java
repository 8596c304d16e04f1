/*
 * Binds one navigation row with a switch: the NavItem's icon and text resources go to an image
 * view and a text view, and its active flag goes to the switch. A tap on a second FrameLayout
 * calls ImageItemHandler.onNavItemClick with the switch and the current item. setVariable marks
 * bit 0x1 for the item or 0x2 for the handler and schedules a rebind; executeBindings clears the
 * bits and updates views only under mask 0x5 or 0x4.
 */
package app.feed.binding;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dalrito.android.R;
import app.dalrito.android.model.NavItem;
import app.ui.click.ViewClickListener;
import app.dalrito.android.util2.PostViewBindings;

import core.ui.menu.handler.ImageItemHandler;

public class SwitchItemBindingImpl extends SwitchItemBinding implements ViewClickListener.PositionClickListener {

    @Nullable
    public final View.OnClickListener mCallback5;
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final AppCompatTextView mboundView2;
    @NonNull
    public final FrameLayout mboundView4;
    public long mDirtyFlags = -1L;

    public SwitchItemBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Five tagged views: 0 root frame, 1 icon, 2 text, 3 switch, 4 clickable frame.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, null));
    }


    private SwitchItemBindingImpl(Object _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (AppCompatImageView) bindings[1], (SwitchCompat) bindings[3]);
        this.icon.setTag(null);

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);

        this.toggle.setTag(null);

        _root.setTag(R.id.dataBinding, this);

        // Attached to view 4 in executeBindings; onItemClick ignores the id.
        this.mCallback5 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Dirty bits: 0x1 item, 0x2 handler, 0x4 everything.
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copy and clear under the lock, so a bit set meanwhile is kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int textRes = 0;
        int iconRes = 0;
        boolean switchItemIsActive = false;

        NavItem switchItem = this.switchItem;

        // A null item leaves both resource ids at 0 and the switch unchecked.
        if (((dirtyFlags & 0x5L) != 0) && (switchItem) != null) {

                textRes = switchItem.getText();
                iconRes = switchItem.getIcon();
                switchItemIsActive = switchItem.isActive();
        }
        if ((dirtyFlags & 0x5L) != 0) {

            Context context = this.icon.getContext();
            // no nav item leaves the icon id 0: no icon
            this.icon.setImageDrawable(iconRes != 0 ? context.getDrawable(iconRes) : null);


            PostViewBindings.setTextResource(this.mboundView2, textRes);

            // Set only when the state differs, so an unchanged item leaves the switch alone; for
            // example, with the item active and the switch already checked, nothing is called.
            if ((this.toggle.isChecked() != switchItemIsActive)) {
                this.toggle.setChecked(switchItemIsActive);
            }
        }
        // For example, an item change sets 0x1, which passes mask 0x5 but not 0x4, so the listener
        // is left as it was.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView4.setOnClickListener(this.mCallback5);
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
            this.switchItem = (NavItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else if (3 == variableId) {
            this.switchHandler = (ImageItemHandler) variable;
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

        NavItem switchItem = this.switchItem;
        ImageItemHandler switchHandler = this.switchHandler;

        boolean switchHandlerJavaLangObjectNull = (switchHandler) != null;
        if (switchHandlerJavaLangObjectNull) {
            // Passes the switch view rather than the tapped frame, together with the item, which
            // may be null.
            switchHandler.onNavItemClick(toggle, switchItem);
        }

    }

}
