// Stand-in for androidx.room RoomDatabase over android.database.sqlite.
package androidx.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

public abstract class RoomDatabase {
    protected final SQLiteDatabase db;

    // path null: an in-memory database
    protected RoomDatabase(String path) {
        db = path == null ? SQLiteDatabase.create(null) : SQLiteDatabase.openOrCreateDatabase(path, null);
    }

    public void assertNotMainThread() {
        // Always thrown on the main thread here; androidx allows it when the builder permits
        // main-thread queries.
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void beginTransaction() {
        assertNotMainThread();
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public FrameworkSQLiteStatement compileStatement(String sql) {
        assertNotMainThread();
        return new FrameworkSQLiteStatement(db.compileStatement(sql));
    }

    public Cursor query(String sql, Object[] args) {
        assertNotMainThread();
        String[] strings = new String[args == null ? 0 : args.length];
        for (int i = 0; i < strings.length; i++) strings[i] = args[i] == null ? null : args[i].toString();
        return db.rawQuery(sql, strings);
    }
}
