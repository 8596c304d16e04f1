/*
 * RecyclerView adapter for data-bound rows with endless paging. Items holds data values mixed with
 * LoaderItem rows, each view type resolves to a layout inflated through DataBindingUtil, and
 * binding fills the holder's binding variables. A bind within the last three positions posts a
 * LoaderRunnable, which appends a loader row and asks the listener for more; removeLoader later
 * drops those rows. The listener also supplies layouts, view types and size updates.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.CollectionUtils;
import app.dalrito.android.R;
import app.listener.ItemClickListener;
import app.listener.SmartRecyclerListener;
import app.model.LoaderItem;
import app.viewholder.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class SmartRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AppCompatActivity activity;
    /**
     * Optional; attach and detach callbacks are skipped while it is null.
     */
    public ItemClickListener<T> clickListener;
    /**
     * Needed to create or type rows unless layoutResId is set, and always needed by
     * LoaderRunnable; reading it while null throws Kotlin's uninitialized-property exception.
     */
    public SmartRecyclerListener<T> listener;

    /**
     * Set true by LoaderRunnable; while it is true no further load is posted or started.
     */
    public boolean loading;
    public final boolean hasMore;

    public Object lifecycleOwner;

    /**
     * Mixes data values of type T with LoaderItem rows, hence the Object element type.
     */
    public final List<Object> items;
    public Object viewModel;
    /**
     * When non-null, every non-loader row uses this one layout and the listener's type and layout
     * lookups are skipped.
     */
    public Integer layoutResId;

    /**
     * Appends one loader row at the end of items and reports that index as inserted; with 5 items
     * it lands at index 5.
     */
    public final void addLoader() {
        int loaderIndex = this.items.size();
        this.items.add(loaderIndex, new LoaderItem(false, 1));
        notifyItemRangeInserted(loaderIndex, 1);
        notifyItemInserted(this.items.size());
    }

    /**
     * Collects every LoaderItem by scanning from the last index to the first, then removes each
     * where indexOf finds it and reports that one position; for [A, B, loader] the loader goes at
     * index 2. Collecting before removing keeps the scan from running over shifting indices.
     */
    public final void removeLoader() {
        IntProgression indices = RangesKt.downTo(this.items.size() - 1, 0);
        List tmp = new ArrayList(CollectionUtils.collectionCapacity(indices, 10));
        IntIterator index = indices.iterator();

        while (index.hasNext()) {
            int item = index.nextInt();
            Object loaderItem = this.items.get(item);
            tmp.add(loaderItem);
        }

        List loaders = new ArrayList();

        for (Object element : tmp) {
            if (element instanceof LoaderItem) {
                loaders.add(element);
            }
        }

        for (Object element : loaders) {
            int position = this.items.indexOf(element);
            if (position != -1) {
                this.items.remove(position);
                notifyItemRangeRemoved(position, 1);
            }
        }
    }

    public SmartRecyclerAdapter(AppCompatActivity activity, boolean hasMore) {
        this.activity = activity;
        this.hasMore = hasMore;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // With 20 items, binding positions 17 to 19 post a load. It is posted to the window's
        // handler so the insertion runs after this bind returns, and LoaderRunnable's own checks
        // drop repeats.
        if (this.activity != null && position >= this.getItemCount() - 3 && !this.loading) {
            this.activity.getWindow().getDecorView().getHandler().post(new LoaderRunnable(this));
        }

        Object item = this.items.get(position);
        // setVariable returns false rather than throwing for ids a binding lacks, as LoaderBinding
        // does for every id but 4.
        holder.binding.setVariable(4, item);
        holder.binding.setVariable(5, holder.getAdapterPosition());
        // The holder took the owner and view model from the adapter when it was created, so each
        // is set only if it was non-null then.
        Object holderLifecycleOwner = holder.lifecycleOwner;
        if (holderLifecycleOwner != null) {
            holder.binding.setVariable(3, holderLifecycleOwner);
        }
        Object holderViewModel = holder.viewModel;
        if (holderViewModel != null) {
            holder.binding.setVariable(1, holderViewModel);
        }
        holder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // layoutResId wins; otherwise the listener picks the layout for the type. For the loader
        // type -67 that layout is still resolved, but the loader layout is inflated instead.
        Integer layout = this.layoutResId;
        if (layout == null) {
            SmartRecyclerListener<T> smartRecyclerViewListener = this.listener;
            if (smartRecyclerViewListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("smartRecyclerViewListener");
                throw null;
            }
            layout = smartRecyclerViewListener.getLayoutResId(type);
        }

        // -67 marks the loader row
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, type == -67 ? R.layout.item_loader : layout, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026er,layout, parent, false)");
        return new ItemViewHolder<>(binding, this.viewModel, this.lifecycleOwner);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        ItemClickListener<T> itemClickListener = this.clickListener;
        if (itemClickListener != null) {
            View itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            itemClickListener.onItemAttached(holder, itemView, holder.getAdapterPosition());
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        ItemClickListener<T> itemClickListener = this.clickListener;
        if (itemClickListener != null) {
            View itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            itemClickListener.onItemDetached(holder, itemView, holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // -67: loader row, -68: single fixed layout
        if (this.items.get(position) instanceof LoaderItem) {
            return -67;
        } else {
            // Tested after the loader check, so loader rows keep -67 even when one fixed layout is
            // set.
            if (this.layoutResId != null) {
                return -68;
            }
            SmartRecyclerListener<T> smartRecyclerViewListener = this.listener;
            if (smartRecyclerViewListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("smartRecyclerViewListener");
                throw null;
            }
            return smartRecyclerViewListener.getItemType((T) this.items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Each call reports the current size, loader rows included, to the listener when one is
        // set, so the callback can fire many times per layout pass.
        if (this.listener != null) {
            if (this.listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("smartRecyclerViewListener");
                throw null;
            }

            listener.onItemCountChanged(this.items.size());
        }

        return this.items.size();
    }
}
