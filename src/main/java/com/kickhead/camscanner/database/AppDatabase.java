/*
 * Caches one database object and replaces it, closing the old one, when the caller's application
 * context is a different object. Creating the object also creates the pagination table if it is
 * absent, with an auto-increment id, a text section id and two non-null real timestamps. Each
 * object lazily builds one pagination DAO.
 */
package com.kickhead.camscanner.database;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.data.feed.PaginationDao;
import app.data.feed.PaginationDaoImpl;

public class AppDatabase extends RoomDatabase {
    private static AppDatabase INSTANCE;

    private PaginationDao paginationDao;
    private final Context application;

    private AppDatabase(Context application) {
        super(null);
        this.application = application;
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_pagination_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feed_section_id` TEXT, `seen_start_timestamp` REAL NOT NULL, `seen_end_timestamp` REAL NOT NULL)");
    }

    // One in-memory database per application
    public static synchronized AppDatabase getInMemoryDatabase(Context context) {
        // Contexts are compared by identity, so within one process repeated calls return the
        // cached instance.
        if (INSTANCE == null || INSTANCE.application != context.getApplicationContext()) {
            if (INSTANCE != null) INSTANCE.db.close();
            INSTANCE = new AppDatabase(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /**
     * Synchronized on the instance, separately from the static lock used by getInMemoryDatabase.
     */
    public synchronized PaginationDao paginationDao() {
        if (paginationDao == null) {
            paginationDao = new PaginationDaoImpl(this);
        }
        return paginationDao;
    }
}
