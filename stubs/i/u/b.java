// Stand-in for androidx.room EntityDeletionOrUpdateAdapter (obfuscated): a shared statement whose caller binds it.
package i.u;

public abstract class b<T> extends k_2 {
    public b(g_2 database) {
        super(database);
    }
}
