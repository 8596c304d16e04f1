package app.data.feed;

import android.database.Cursor;

import i.u.b;
import i.u.c;
import i.u.g_2;
import i.u.k_2;
import i.w.a.f.f;

import app.data.feed.converter.Converters;
import app.dalrito.android.model.ProductPrice;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PaginationDaoImpl implements PaginationDao {

    public final Converters converters = new Converters();

    public final g_2 database;

    public final c<ProductPrice> insertionAdapter;

    public final b<ProductPrice> deletionAdapter;

    public PaginationDaoImpl(g_2 database) {
        this.database = database;
        insertionAdapter = new c<ProductPrice>(database) {

            @Override
            public void d(f statement, ProductPrice param) {
                statement.e.bindLong(1, param.quantity);
                if (param.currency == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, param.currency);
                }
                final double _tmp = converters.toDouble(param.price);
                statement.e.bindDouble(3, _tmp);
                final double _tmp_1 = converters.toDouble(param.discountedPrice);
                statement.e.bindDouble(4, _tmp_1);
            }

            @Override
            public String b() {
                return "INSERT OR IGNORE INTO `feed_pagination_model` (`id`,`feed_section_id`,`seen_start_timestamp`,`seen_end_timestamp`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        deletionAdapter = new b<ProductPrice>(database) {
            @Override
            public String b() {
                return "DELETE FROM `feed_pagination_model` WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
    }

    public void delete(ProductPrice paginationModel) {
        database.b();
        database.c();
        try {
            k_2 sharedStatement = deletionAdapter;
            f statement = sharedStatement.a();
            try {
                statement.e.bindLong(1, paginationModel.quantity);
                statement.a();
            } catch (Throwable throwable) {
                sharedStatement.c(statement);
                throw throwable;
            }
            // release the shared statement after a successful delete
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
            database.l();
        } finally {
            database.g();
        }
    }

    public void insert(ProductPrice paginationModel) {
        database.b();
        database.c();
        try {
            insertionAdapter.insert(paginationModel);
            database.l();
        } finally {
            database.g();
        }
    }

    public ProductPrice getBySection(String sectionId) {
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
