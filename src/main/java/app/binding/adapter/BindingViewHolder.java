/*
 * Holds a row's data-binding object and the listener given to the adapter, so onBindViewHolder can
 * set both on the row's inflated layout.
 */
package app.binding.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class BindingViewHolder<T> extends RecyclerView.ViewHolder {

    public final ViewDataBinding binding;
    public final Object listener;

    public BindingViewHolder(ViewDataBinding binding, Object listener) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        this.listener = listener;
    }
}
