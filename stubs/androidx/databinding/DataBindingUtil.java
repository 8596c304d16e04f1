// Stand-in for androidx.databinding DataBindingUtil: inflates a layout and returns the binding the app maps to it.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.DataBinderMapperImpl;

public class DataBindingUtil {
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Last child only, unlike AndroidX with several added views.
        if (attachToParent) view = parent.getChildAt(parent.getChildCount() - 1);
        return bind(null, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        return (T) DataBinderMapperImpl.getDataBinder(component, root, layoutId);
    }
}
