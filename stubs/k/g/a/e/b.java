// Stand-in for smartrecyclerview SmartRecyclerViewListener under its obfuscated name.
package k.g.a.e;

public interface b<T> {
    /** onRefresh */
    void a();

    /** setListSize */
    void b(int size);

    /** getViewLayout */
    int c(int viewType);

    /** getItemViewType */
    int d(T model);

    /** onLoadNext */
    void e();
}
