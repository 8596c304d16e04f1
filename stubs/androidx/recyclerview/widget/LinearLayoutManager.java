// Stand-in for androidx.recyclerview LinearLayoutManager: orientation, and visible positions read off the RecyclerView's row window.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    /** findFirstVisibleItemPosition */
    public int k1() {
        return recyclerView == null || recyclerView.itemCount() == 0 ? -1 : recyclerView.firstVisible;
    }

    /** findLastVisibleItemPosition */
    public int m1() {
        int first = k1();
        return first == -1 ? -1 : Math.min(recyclerView.itemCount(), first + recyclerView.visibleRows) - 1;
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return k1();
    }
}
