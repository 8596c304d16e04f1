/*
 * Data binding for a plain row with a ConstraintLayout root, registered as the view's binding tag.
 * It accepts variables 1, 3, 4, 5 and 6, each cast to String and not stored, and executing
 * bindings only clears the dirty flags. invalidateAll marks it dirty and requests a rebind, so the
 * constructor schedules one pass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dalrito.android.R;

public class RowBinding extends RowBaseBinding {
    public long dirtyFlags;
    public final ConstraintLayout rootView;

    public RowBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);

        this.dirtyFlags = -1;

        // mapBindings collects one bound view from the tree, and index 0 is the root.
        Object bindings[] = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);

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
            case 4:
            case 1:
            case 3:
            case 5:
            case 6:
                // A value that is not a String makes this cast throw ClassCastException.
                String value = (String) variable;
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
            if (dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings resets it to
            // 0.
            dirtyFlags = 32;
        }

        requestRebind();
    }
}
