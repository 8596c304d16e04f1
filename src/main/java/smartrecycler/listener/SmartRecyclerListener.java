package smartrecycler.listener;

// The library's list listener (k.g.a.e.b) under its readable names.
public interface SmartRecyclerListener<T> extends k.g.a.e.b<T> {
    int getItemViewType(T model);

    void onItemCountChanged(int count);

    int getLayoutResId(int viewType);

    void onLoadMore();

    void onRefresh();

    default void a() {
        onRefresh();
    }

    default void b(int count) {
        onItemCountChanged(count);
    }

    default int c(int viewType) {
        return getLayoutResId(viewType);
    }

    default int d(T model) {
        return getItemViewType(model);
    }

    default void e() {
        onLoadMore();
    }
}
