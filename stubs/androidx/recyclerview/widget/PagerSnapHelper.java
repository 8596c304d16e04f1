// Stand-in for androidx.recyclerview PagerSnapHelper: the attached RecyclerView shows one row (page) at a time.
package androidx.recyclerview.widget;

public class PagerSnapHelper {
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Only limits the window to one row; nothing snaps.
        recyclerView.setVisibleRows(1);
    }
}
