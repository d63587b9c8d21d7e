/*
 * Stores string values in the SQLite table table_cache, keyed by an account and a key. Each value
 * is encoded with SecretUtil.encodeDes on write and decoded on read. The account is the current
 * user's mobile number from UserManager for bound entries, or GLOBAL_USER for entries shared by
 * all users. A single lazily built instance holds one CacheSQLiteOpenHelper.
 */
package com.weltato.data.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltato.core.util.SecretUtil;
import com.weltato.data.UserManager;
import com.weltato.data.http.DataConfig;

public class CacheManager {

    private static CacheManager instance;

    /**
     * Account value for entries not bound to any user, shared by all users.
     */
    private static String GLOBAL_USER = "global_user";


    private static String DES_KEY = "DES_KEY_PLACEHOLDER";

    private final CacheSQLiteOpenHelper mCacheSQLiteOpenHelper;


    public static CacheManager getInstance() {
        // The instance is built on first use, so DataConfig.context is read only once and later
        // calls reuse it.
        if (instance == null) {
            instance = new CacheManager(DataConfig.context);
        }
        return instance;
    }

    private CacheManager(Context context) {
        mCacheSQLiteOpenHelper = CacheSQLiteOpenHelper.getInstance(context);
    }

    /**
     * 获取缓存的数据.
     *
     * @param isBindUser   是否跟用户账户绑定，如果为false，则不绑定用户，所有用户共有
     * @param key          键值
     * @param defaultValue 为空则返回默认值
     * @return 缓存值
     */
    public String get(boolean isBindUser, String key, String defaultValue) {
        String account;
        if (isBindUser) {
            // A bound read with no logged-in user, or with no mobile number, returns defaultValue
            // without querying the database.
            if (UserManager.getUser() != null && UserManager.getUser().getMobile() != null) {
                account = UserManager.getUser().getMobile();
            } else {
                return  defaultValue;
            }
        } else {
            account = GLOBAL_USER;
        }

        SQLiteDatabase database = mCacheSQLiteOpenHelper.getReadableDatabase();
        Cursor cursor = database.query(
                "table_cache",
                new String[]{"value"},
                "account=? AND key=?",
                new String[]{account, key}, null, null, null);

        // With no matching row, the cursor is already after the last row, so the loop is skipped
        // and defaultValue comes back unchanged.
        cursor.moveToFirst();
        try {
            while (!cursor.isAfterLast()) {

                defaultValue = cursor.getString(cursor.getColumnIndex("value"));
                cursor.moveToNext();
                // Each row overwrites defaultValue with its decoded value, so if several rows
                // match, the last one is returned.
                defaultValue = SecretUtil.decodeDes(DES_KEY, defaultValue);
            }
        } catch (Exception e) {
            // A failure is only printed, and the method then returns whatever defaultValue held at
            // that moment.
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return defaultValue;
    }

    /**
     * 缓存键值对.
     */
    public void put(boolean isBindUser, String key, String value) {
        // A null value stores nothing and leaves any existing entry as it is.
        if (value == null) {
            return;
        }
        String account;
        if (isBindUser) {
            // A bound write with no logged-in user is dropped.
            if (UserManager.getUser() == null) {
                return;
            } else {
                account = UserManager.getUser().getMobile();
            }
        } else {
            account = GLOBAL_USER;
        }


        // The old row is deleted first so that one row remains per account and key, since an
        // insert alone would add a second row.
        if (get(isBindUser, key, null) != null) {
            remove(isBindUser, key);
        }

        SQLiteDatabase database = mCacheSQLiteOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("account", account);
        contentValues.put("key", key);
        try {
            // The stored value is the encodeDes output, which get reverses with decodeDes and the
            // same DES_KEY.
            contentValues.put("value", SecretUtil.encodeDes(DES_KEY, value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.insert("table_cache", null, contentValues);
    }

    /**
     * 移除缓存.
     */
    public void remove(boolean isBindUser, String key) {
        String account;
        if (isBindUser) {
            if (UserManager.getUser() == null) {
                return;
            } else {
                account = UserManager.getUser().getMobile();
            }
        } else {
            account = GLOBAL_USER;
        }

        SQLiteDatabase database = mCacheSQLiteOpenHelper.getWritableDatabase();
        // Deletes every row for this account and key. A bound call with no user does nothing.
        database.delete(
                "table_cache",
                "account=? AND key=?",
                new String[]{account, key});
    }

    /**
     * 移除所有缓存.
     */
    public void removeAll(boolean isBindUser) {
        String account;
        if (isBindUser) {
            if (UserManager.getUser() == null) {
                return;
            } else {
                account = UserManager.getUser().getMobile();
            }
        } else {
            account = GLOBAL_USER;
        }

        SQLiteDatabase database = mCacheSQLiteOpenHelper.getWritableDatabase();
        // Clears every entry of one account: the current user's when bound, otherwise the shared
        // ones.
        database.delete(
                "table_cache",
                "account=?", new String[]{account});
    }

    /**
     * 关闭数据库.
     */
    public void closeDB() {
        mCacheSQLiteOpenHelper.closeDB();
    }
}
