// Stand-in for androidx.room EntityInsertionAdapter: insert(T) binds the entity and runs the insert.
package androidx.room;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(FrameworkSQLiteStatement statement, T entity);

    /**
     * Returns the row id; androidx insert returns nothing.
     */
    public final long insert(T entity) {
        FrameworkSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.mDelegate.executeInsert();
        } finally {
            release(statement);
        }
    }
}
