/*
 * Single shared helper for the cache database, built from the application context so that no
 * caller's context is held. It creates table_cache with an autoincrement id and text columns for
 * account, key and value. An upgrade drops the table, so every cached row is lost.
 */
package com.weltato.data.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the cache database with its one table, table_cache (account, key, value).
 */
public class CacheSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "cache.db";
    private static final int DB_VERSION = 1;

    private static CacheSQLiteOpenHelper instance;

    /**
     * synchronized so that two threads can't each build their own instance.
     */
    public static synchronized CacheSQLiteOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CacheSQLiteOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    private CacheSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS table_cache ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT, key TEXT, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS table_cache");
        onCreate(db);
    }

    public synchronized void closeDB() {
        close();
    }
}
