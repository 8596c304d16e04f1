/*
 * Abstract data-binding base that passes the binding component, root view and observed-field count
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoaderBaseBinding extends ViewDataBinding {

    public LoaderBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
