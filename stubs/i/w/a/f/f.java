// Stand-in for androidx.sqlite FrameworkSQLiteStatement (obfuscated): e = the android SQLiteStatement, a() = executeUpdateDelete().
package i.w.a.f;

import android.database.sqlite.SQLiteStatement;

public final class f {
    public final SQLiteStatement e;

    public f(SQLiteStatement e) {
        this.e = e;
    }

    public int a() {
        return e.executeUpdateDelete();
    }
}
