// Stand-in for androidx.room SharedSQLiteStatement: one compiled statement, shared while it is not in use (mLock).
package androidx.room;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

public abstract class SharedSQLiteStatement {
    public final AtomicBoolean mLock = new AtomicBoolean(false);
    public volatile FrameworkSQLiteStatement mStmt;
    private final RoomDatabase database;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public FrameworkSQLiteStatement acquire() {
        database.assertNotMainThread();
        if (!mLock.compareAndSet(false, true)) return database.compileStatement(createQuery());
        if (mStmt == null) mStmt = database.compileStatement(createQuery());
        return mStmt;
    }

    public void release(FrameworkSQLiteStatement statement) {
        if (statement == mStmt) mLock.set(false);
    }
}
