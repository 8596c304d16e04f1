// Stand-in for androidx.recyclerview RecyclerView: a LinearLayout that creates, binds and attaches the rows of a window of adapter positions.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RecyclerView extends LinearLayout {
    public static final int SCROLL_STATE_IDLE = 0;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<OnChildAttachStateChangeListener> attachListeners = new ArrayList<>();
    int firstVisible;
    /**
     * A fixed row count sets how many rows are laid out here; androidx lays out as many rows as
     * its size holds.
     */
    int visibleRows = 3;
    private boolean inLayout, layoutAgain;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.recyclerView = null;
        this.adapter = adapter;
        adapter.recyclerView = this;
        dataSetChanged();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        setOrientation(layoutManager.orientation);
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemViewCacheSize(int size) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        attachListeners.add(listener);
    }

    /** Only rows in the window are attached. */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (ViewHolder holder : holders) if (holder.position == position) return holder;
        return null;
    }

    public void scrollToPosition(int position) {
        int old = firstVisible;
        firstVisible = Math.max(0, position);
        layoutRows();
        int delta = firstVisible - old;
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) {
            // dx and dy are differences in item positions here, where androidx reports pixels.
            l.onScrolled(this, getOrientation() == HORIZONTAL ? delta : 0, getOrientation() == HORIZONTAL ? 0 : delta);
        }
        // Fired even though no scroll took place; androidx leaves the scroll state idle on a jump.
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(this, SCROLL_STATE_IDLE);
    }

    void setVisibleRows(int rows) {
        visibleRows = rows;
        layoutRows();
    }

    int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    void itemsInserted(int start, int count) {
        for (ViewHolder h : holders) if (h.position >= start) h.position += count;
        layoutRows();
    }

    void itemsRemoved(int start, int count) {
        for (ViewHolder h : holders) {
            if (h.position >= start + count) h.position -= count;
            else if (h.position >= start) h.position = -1;
        }
        layoutRows();
    }

    void itemsChanged(int start, int count) {
        for (ViewHolder h : holders) if (h.position >= start && h.position < start + count) h.needsBind = true;
        layoutRows();
    }

    void dataSetChanged() {
        for (ViewHolder h : holders) h.position = -1;
        layoutRows();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        layoutRows();
    }

    /** Rows are laid out (created, bound, attached) only while this view is attached, like the real layout pass. */
    @SuppressWarnings("unchecked")
    private void layoutRows() {
        if (!isAttachedToWindow()) return;
        if (inLayout) {
            layoutAgain = true;
            return;
        }
        inLayout = true;
        try {
            do {
                layoutAgain = false;
                int count = itemCount();
                firstVisible = Math.max(0, Math.min(firstVisible, count - 1));
                int end = Math.min(count, firstVisible + visibleRows);
                for (ViewHolder h : new ArrayList<>(holders)) {
                    boolean typeChanged = h.needsBind && h.position >= 0 && h.position < count
                            && adapter.getItemViewType(h.position) != h.itemViewType;
                    if (h.position < firstVisible || h.position >= end || typeChanged) detach(h);
                }
                for (int p = firstVisible; p < end; p++) {
                    ViewHolder h = findViewHolderForAdapterPosition(p);
                    if (h == null) {
                        int type = adapter.getItemViewType(p);
                        // A new holder is created for every row entering the window; androidx
                        // reuses detached holders from its recycled view pool.
                        h = adapter.onCreateViewHolder(this, type);
                        h.itemViewType = type;
                        h.position = p;
                        holders.add(h);
                        adapter.onBindViewHolder(h, p);
                        attach(h);
                    } else if (h.needsBind) {
                        h.needsBind = false;
                        adapter.onBindViewHolder(h, p);
                    }
                }
                holders.sort(Comparator.comparingInt(h -> h.position));
                for (int i = 0; i < holders.size(); i++) {
                    View v = holders.get(i).itemView;
                    if (indexOfChild(v) != i) {
                        removeView(v);
                        addView(v, i);
                    }
                }
            } while (layoutAgain);
        } finally {
            inLayout = false;
        }
    }

    @SuppressWarnings("unchecked")
    private void attach(ViewHolder h) {
        addView(h.itemView);
        adapter.onViewAttachedToWindow(h);
        for (OnChildAttachStateChangeListener l : new ArrayList<>(attachListeners)) l.onChildViewAttachedToWindow(h.itemView);
    }

    @SuppressWarnings("unchecked")
    private void detach(ViewHolder h) {
        adapter.onViewDetachedFromWindow(h);
        for (OnChildAttachStateChangeListener l : new ArrayList<>(attachListeners)) l.onChildViewDetachedFromWindow(h.itemView);
        removeView(h.itemView);
        holders.remove(h);
        h.position = -1;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) recyclerView.dataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            if (recyclerView != null) recyclerView.itemsInserted(start, count);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            if (recyclerView != null) recyclerView.itemsRemoved(start, count);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            if (recyclerView != null) recyclerView.itemsChanged(start, count);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int itemViewType;
        boolean needsBind;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int orientation = VERTICAL;
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }
}
