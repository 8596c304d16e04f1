// Stand-in for androidx.room EntityDeletionOrUpdateAdapter: a shared statement whose caller binds it.
package androidx.room;

public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }
}
