// Stand-in for Kunalapk SmartRecyclerView: a SwipeRefreshLayout around a RecyclerView fed by the app's SmartRecyclerAdapter.
package com.kunalapk.smartrecyclerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SmartRecyclerAdapter;
import app.listener.ItemClickListener;
import app.listener.SmartRecyclerListener;
import app.model.LoaderItem;
import app.viewholder.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SmartRecyclerView<T> extends SwipeRefreshLayout {
    public RecyclerView recyclerView;
    public RecyclerView V;
    public SmartRecyclerAdapter<T> W;
    private k.g.a.e.b<T> listener;

    public SmartRecyclerView(Context context) {
        this(context, null);
    }

    public SmartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = V = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> {
            if (listener != null) listener.a();
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** initSmartRecyclerView */
    public void v(AppCompatActivity activity, k.g.a.e.b<T> listener, boolean paginated) {
        w(activity, listener, paginated, new LinearLayoutManager(getContext()));
    }

    public void initSmartRecyclerView(AppCompatActivity activity, k.g.a.e.b<T> listener, boolean paginated) {
        v(activity, listener, paginated);
    }

    /** initSmartRecyclerView with a layout manager */
    public void w(AppCompatActivity activity, k.g.a.e.b<T> listener, boolean paginated, RecyclerView.LayoutManager layoutManager) {
        this.listener = listener;
        W = new SmartRecyclerAdapter<>(activity, paginated);
        W.listener = new SmartRecyclerListener<T>() {
            public int getLayoutResId(int viewType) {
                return listener.c(viewType);
            }

            public int getItemType(T model) {
                return listener.d(model);
            }

            public void onItemCountChanged(int count) {
                listener.b(count);
            }

            public void onLoadMore() {
                listener.e();
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(W);
    }

    public void setViewAttachListener(k.g.a.e.c<T> attachListener) {
        W.clickListener = new ItemClickListener<T>() {
            public void onItemAttached(ItemViewHolder<T> holder, View itemView, int position) {
                attachListener.b(holder, itemView, position);
            }

            public void onItemDetached(ItemViewHolder<T> holder, View itemView, int position) {
                attachListener.a(holder, itemView, position);
            }
        };
    }

    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        recyclerView.addOnScrollListener(scrollListener);
    }

    /** The rows' click listener: binding variable 3. */
    public void setClickListener(Object clickListener) {
        W.lifecycleOwner = clickListener;
    }

    public void setBottomPadding(int dimenRes) {
        recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(dimenRes));
        recyclerView.setClipToPadding(false);
    }

    public SmartRecyclerAdapter<T> getCustomAdapter() {
        return W;
    }

    @SuppressWarnings("unchecked")
    public List<T> getItems() {
        List<T> items = new ArrayList<>();
        for (Object item : W.items) if (!(item instanceof LoaderItem)) items.add((T) item);
        return items;
    }

    /** addItem */
    public void s(T item) {
        W.items.add(item);
        W.notifyItemInserted(W.items.size() - 1);
    }

    /** addItems: the loader row goes, the page is appended. */
    public void t(List<T> items) {
        y();
        int start = W.items.size();
        W.items.addAll(items);
        W.notifyItemRangeInserted(start, items.size());
    }

    /** clearItems */
    public void u() {
        W.items.clear();
        W.loading = false;
        W.notifyDataSetChanged();
    }

    /** removeItem */
    public void x(int position) {
        W.items.remove(position);
        W.notifyItemRangeRemoved(position, 1);
    }

    /** removeLoader: loading ends, so the next bind near the end can page again. */
    public void y() {
        W.removeLoader();
        W.loading = false;
    }
}
