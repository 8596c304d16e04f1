// Stand-in for androidx.sqlite FrameworkSQLiteStatement: mDelegate = the android SQLiteStatement.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

public final class FrameworkSQLiteStatement {
    public final SQLiteStatement mDelegate;

    public FrameworkSQLiteStatement(SQLiteStatement delegate) {
        this.mDelegate = delegate;
    }

    public int executeUpdateDelete() {
        return mDelegate.executeUpdateDelete();
    }
}
