/*
 * Data binding for the loader row. It wraps a ConstraintLayout root, registers itself as the
 * view's binding tag and accepts only variable 4 as a LoaderItem, storing nothing. Executing
 * bindings only clears the dirty flags, so the row shows what the layout itself declares.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dalrito.android.R;
import app.model.LoaderItem;

public class LoaderBinding extends LoaderBaseBinding {

    public long dirtyFlags;
    public final ConstraintLayout rootView;

    public LoaderBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        dirtyFlags = -1;

        // mapBindings collects one bound view from the tree, and index 0 is the root.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);

        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);

        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // A value that is not a LoaderItem makes the cast throw; any other id returns false.
            case 4:
                LoaderItem item = (LoaderItem) variable;
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings true until executeBindings resets it to
            // 0.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
