/*
 * Drives a RecyclerView whose rows all share one data-binding layout. onCreateViewHolder inflates
 * layoutId into a BindingViewHolder that carries the shared listener, and onBindViewHolder pushes
 * the item at each position and that listener into the row's binding. The list is held by
 * reference, so getItemCount always reads its current size, and the caller must notify the adapter
 * after changing it.
 */
package app.binding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GenericListAdapter<T> extends RecyclerView.Adapter {

    public final int layoutId;
    public final List<T> items;
    public final Object listener;
    public final String label;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        @SuppressWarnings("unchecked")
        BindingViewHolder<T> bindingViewHolder = (BindingViewHolder<T>) holder;
        // Variable index 4 is the slot the binding classes here use for their view model. The cast
        // above assumes every holder came from onCreateViewHolder.
        bindingViewHolder.binding.setVariable(4, items.get(position));
        bindingViewHolder.binding.setVariable(2, bindingViewHolder.listener);
        // Applies the new values now instead of on the next frame, so the row is measured and
        // drawn with this item's data.
        bindingViewHolder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView adds the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), layoutId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026er,layout, parent, false)");
        return new BindingViewHolder<>(binding, listener);
    }

    public GenericListAdapter(Context context, int layoutId, List<T> customModelList, Object listener, String label) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customModelList, "customModelList");

        this.layoutId = layoutId;
        this.items = customModelList;
        this.listener = listener;
        // the label argument is not kept
        this.label = null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
