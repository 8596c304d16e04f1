package app.binding.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import n.q.c.h_2;

public final class BindingViewHolder<T> extends RecyclerView.ViewHolder {

    public final ViewDataBinding binding;
    public final Object listener;

    public BindingViewHolder(ViewDataBinding binding, Object listener) {
        super(binding.getRoot());
        h_2.e(binding, "binding");
        this.binding = binding;
        this.listener = listener;
    }
}
