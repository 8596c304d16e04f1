// Stand-in for androidx.room RoomDatabase (obfuscated) over android.database.sqlite: b() = assertNotMainThread,
// c() = beginTransaction, l() = setTransactionSuccessful, g() = endTransaction.
package i.u;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import i.w.a.f.f;

public abstract class g_2 {
    protected final SQLiteDatabase db;

    // path null: an in-memory database
    protected g_2(String path) {
        db = path == null ? SQLiteDatabase.create(null) : SQLiteDatabase.openOrCreateDatabase(path, null);
    }

    public void b() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void c() {
        b();
        db.beginTransaction();
    }

    public void l() {
        db.setTransactionSuccessful();
    }

    public void g() {
        db.endTransaction();
    }

    public f compileStatement(String sql) {
        b();
        return new f(db.compileStatement(sql));
    }

    public Cursor query(String sql, Object[] args) {
        b();
        String[] strings = new String[args == null ? 0 : args.length];
        for (int i = 0; i < strings.length; i++) strings[i] = args[i] == null ? null : args[i].toString();
        return db.rawQuery(sql, strings);
    }
}
