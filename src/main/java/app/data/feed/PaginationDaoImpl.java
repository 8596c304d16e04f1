/*
 * Implements the pagination store over the Room table feed_pagination_model. insert and delete
 * each run in their own transaction through Room's prepared-statement adapters, and getBySection
 * reads at most one row by section id. Timestamps are kept as REAL columns: a shared Converters
 * instance turns BigDecimal into double on write and back on read, so stored values are rounded to
 * double precision.
 */
package app.data.feed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import app.data.feed.converter.Converters;
import app.dalrito.android.model.ProductPrice;

public final class PaginationDaoImpl implements PaginationDao {

    public final Converters converters = new Converters();

    public final RoomDatabase database;

    public final EntityInsertionAdapter<ProductPrice> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<ProductPrice> deletionAdapter;

    public PaginationDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<ProductPrice>(database) {

            @Override
            public void bind(FrameworkSQLiteStatement statement, ProductPrice param) {
                statement.mDelegate.bindLong(1, param.id);
                if (param.sectionId == null) {
                    statement.mDelegate.bindNull(2);
                } else {
                    statement.mDelegate.bindString(2, param.sectionId);
                }
                statement.mDelegate.bindDouble(3, converters.toDouble(param.seenStartTimestamp));
                statement.mDelegate.bindDouble(4, converters.toDouble(param.seenEndTimestamp));
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns a new row id. For example,
                // id 0 gets a generated id, while id 5 is kept. OR IGNORE makes an insert that
                // violates a uniqueness constraint do nothing instead of throwing.
                return "INSERT OR IGNORE INTO `feed_pagination_model` (`id`,`feed_section_id`,`seen_start_timestamp`,`seen_end_timestamp`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<ProductPrice>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `feed_pagination_model` WHERE `id` = ?";
            }
        };
    }

    public void delete(ProductPrice paginationModel) {
        // Room rejects this call if it is made on the main thread.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            SharedSQLiteStatement sharedStatement = deletionAdapter;
            // acquire hands out the adapter's cached statement, which must be given back before
            // another delete can reuse it.
            FrameworkSQLiteStatement statement = sharedStatement.acquire();
            try {
                statement.mDelegate.bindLong(1, paginationModel.id);
                statement.executeUpdateDelete();
            } catch (Throwable throwable) {
                // Returns the statement to the adapter before rethrowing, so a failed delete does
                // not keep it locked.
                sharedStatement.release(statement);
                throw throwable;
            }
            // release the shared statement after a successful delete
            if (statement == sharedStatement.mStmt) {
                // Clearing the lock flag frees the cached statement for the next acquire.
                sharedStatement.mLock.set(false);
            }
            // Without this mark, endTransaction rolls the delete back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void insert(ProductPrice paginationModel) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapter.insert(paginationModel);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public ProductPrice getBySection(String sectionId) {
        // The row is read by column position 0 to 3, which assumes SELECT * returns id, section
        // id, start and end in that order. If no row matches, the method returns null.
        Cursor cursor = database.query("SELECT * FROM `feed_pagination_model` WHERE `feed_section_id` = ? LIMIT 1", new Object[]{sectionId});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new ProductPrice(cursor.getLong(0), cursor.getString(1),
                    converters.toBigDecimal(cursor.getDouble(2)), converters.toBigDecimal(cursor.getDouble(3)));
        } finally {
            cursor.close();
        }
    }
}
