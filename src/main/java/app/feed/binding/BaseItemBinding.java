/*
 * Empty abstract ViewDataBinding base that only forwards the binding component, root view and
 * observed local field count.
 */
package app.feed.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {
    public BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
