// Stand-in for androidx.room SharedSQLiteStatement (obfuscated): a() = acquire, c(f) = release, b() = createQuery;
// field c = the shared statement, field a = whether it is in use.
package i.u;

import java.util.concurrent.atomic.AtomicBoolean;

import i.w.a.f.f;

public abstract class k_2 {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public volatile f c;
    private final g_2 database;

    public k_2(g_2 database) {
        this.database = database;
    }

    public abstract String b();

    public f a() {
        database.b();
        if (!a.compareAndSet(false, true)) return database.compileStatement(b());
        if (c == null) c = database.compileStatement(b());
        return c;
    }

    public void c(f statement) {
        if (statement == c) a.set(false);
    }
}
