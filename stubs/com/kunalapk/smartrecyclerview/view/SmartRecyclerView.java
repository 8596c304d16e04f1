// Stand-in for Kunalapk SmartRecyclerView: a SwipeRefreshLayout around a RecyclerView fed by the app's SmartRecyclerAdapter.
package com.kunalapk.smartrecyclerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SmartRecyclerAdapter;
import app.listener.ItemClickListener;
import app.model.LoaderItem;

import java.util.ArrayList;
import java.util.List;

import smartrecycler.listener.SmartRecyclerListener;

public class SmartRecyclerView<T> extends SwipeRefreshLayout {
    public RecyclerView recyclerView;
    private SmartRecyclerAdapter<T> customAdapter;
    private SmartRecyclerListener<T> listener;

    public SmartRecyclerView(Context context) {
        this(context, null);
    }

    public SmartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> {
            if (listener != null) listener.onRefresh();
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void initSmartRecyclerView(AppCompatActivity activity, SmartRecyclerListener<T> listener, boolean paginated) {
        initSmartRecyclerView(activity, listener, paginated, new LinearLayoutManager(getContext()));
    }

    public void initSmartRecyclerView(AppCompatActivity activity, SmartRecyclerListener<T> listener, boolean paginated,
                                      RecyclerView.LayoutManager layoutManager) {
        this.listener = listener;
        customAdapter = new SmartRecyclerAdapter<>(activity, paginated);
        customAdapter.listener = new app.listener.SmartRecyclerListener<T>() {
            public int getLayoutResId(int viewType) {
                return listener.getLayoutResId(viewType);
            }

            public int getItemType(T model) {
                return listener.getItemViewType(model);
            }

            public void onItemCountChanged(int count) {
                listener.onItemCountChanged(count);
            }

            public void onLoadMore() {
                listener.onLoadMore();
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(customAdapter);
    }

    public void setViewAttachListener(ItemClickListener<T> attachListener) {
        customAdapter.clickListener = attachListener;
    }

    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        recyclerView.addOnScrollListener(scrollListener);
    }

    /** The rows' click listener: binding variable 3. */
    public void setClickListener(Object clickListener) {
        customAdapter.lifecycleOwner = clickListener;
    }

    public void setBottomPadding(int dimenRes) {
        recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(dimenRes));
        recyclerView.setClipToPadding(false);
    }

    public SmartRecyclerAdapter<T> getCustomAdapter() {
        return customAdapter;
    }

    @SuppressWarnings("unchecked")
    public List<T> getItems() {
        List<T> items = new ArrayList<>();
        for (Object item : customAdapter.items) if (!(item instanceof LoaderItem)) items.add((T) item);
        return items;
    }

    public void addItem(T item) {
        customAdapter.items.add(item);
        customAdapter.notifyItemInserted(customAdapter.items.size() - 1);
    }

    /** The loader row goes, the page is appended. */
    public void addItems(List<T> items) {
        removeLoader();
        int start = customAdapter.items.size();
        customAdapter.items.addAll(items);
        customAdapter.notifyItemRangeInserted(start, items.size());
    }

    public void clearItems() {
        customAdapter.items.clear();
        customAdapter.loading = false;
        customAdapter.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        customAdapter.items.remove(position);
        customAdapter.notifyItemRangeRemoved(position, 1);
    }

    /** Loading ends, so the next bind near the end can page again. */
    public void removeLoader() {
        customAdapter.removeLoader();
        customAdapter.loading = false;
    }
}
