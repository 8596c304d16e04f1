package smartrecycler.listener;

// The library's list listener under its readable names.
public interface SmartRecyclerListener<T> {
    int getItemViewType(T model);

    void onItemCountChanged(int count);

    int getLayoutResId(int viewType);

    void onLoadMore();

    /**
     * Unlike the app.listener version, this listener also receives refresh requests.
     */
    void onRefresh();
}
