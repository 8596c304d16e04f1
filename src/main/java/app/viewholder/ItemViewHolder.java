/*
 * A row holder whose item view is the root of the given data binding. It also keeps a view model
 * and a lifecycle owner, both stored untyped for the code that binds the row.
 */
package app.viewholder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder<T> extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;
    public final Object viewModel;
    public final Object lifecycleOwner;

    public ItemViewHolder(ViewDataBinding binding, Object viewModel, Object lifecycleOwner) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
    }
}
