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

    public int findFirstVisibleItemPosition() {
        return recyclerView == null || recyclerView.itemCount() == 0 ? -1 : recyclerView.firstVisible;
    }

    public int findLastVisibleItemPosition() {
        int first = findFirstVisibleItemPosition();
        return first == -1 ? -1 : Math.min(recyclerView.itemCount(), first + recyclerView.visibleRows) - 1;
    }

    public int findFirstCompletelyVisibleItemPosition() {
        // Equals the first visible position here; androidx skips a first item that is shown only
        // in part.
        return findFirstVisibleItemPosition();
    }
}
