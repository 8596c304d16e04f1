// Stand-in for androidx.room EntityInsertionAdapter (obfuscated): d(f, T) = bind; insert(T) binds and runs the insert.
package i.u;

import i.w.a.f.f;

public abstract class c<T> extends k_2 {
    public c(g_2 database) {
        super(database);
    }

    public abstract void d(f statement, T entity);

    public final long insert(T entity) {
        f statement = a();
        try {
            d(statement, entity);
            return statement.e.executeInsert();
        } finally {
            c(statement);
        }
    }
}
