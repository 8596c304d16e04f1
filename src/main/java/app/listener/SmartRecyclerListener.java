/*
 * Screen-side hooks: layout per view type, type per item, count changes and load-more.
 */
package app.listener;

public interface SmartRecyclerListener<T> {
    int getLayoutResId(int viewType);

    int getItemType(T model);

    void onItemCountChanged(int count);

    void onLoadMore();
}
