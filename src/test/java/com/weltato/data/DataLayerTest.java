/*
 * Tests the data layer directly. CacheManager keeps one row per key in table_cache and does not
 * write values as plain text. Bound entries are scoped to the current user's mobile. BaseParser
 * checks the code in a server envelope and hands data to parseIType.
 */
package com.weltato.data;

import android.database.Cursor;

import com.lanmerio.three.Stage;
import com.weltato.data.cache.CacheManager;
import com.weltato.data.cache.CacheSQLiteOpenHelper;
import com.weltato.data.entity.User;
import com.weltato.data.http.DataConfig;
import com.weltato.data.parser.BaseParser;
import com.weltato.data.parser.ParseException;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Reads data.name; when data is not an object this throws JSONException, which the third parse
     * case expects to come out as ParseException.
     */
    private final BaseParser parser = new BaseParser() {
        @Override
        public Object parseIType(JSONObject jsonObject) throws JSONException {
            return jsonObject.getJSONObject("data").getString("name");
        }
    };

    @Test
    public void cacheStoresEncodedValuesPerAccount() {
        Stage.server();
        CacheManager cache = CacheManager.getInstance();
        cache.put(false, "k", "值 one");
        cache.put(false, "k", "值 two");
        assertEquals("值 two", cache.get(false, "k", null));
        Cursor c = CacheSQLiteOpenHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT value FROM table_cache WHERE key=?", new String[]{"k"});
        // Two puts under one key leave a single row, with the second value replacing the first.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // The stored column differs from the value, so the cache encodes it before writing.
        assertNotEquals("值 two", c.getString(0));
        c.close();

        // a bound value belongs to the logged-in user's mobile: none before login, another user doesn't see it
        cache.put(true, "b", "x");
        assertNull(cache.get(true, "b", null));
        User user = new User();
        user.setMobile("13800000001");
        UserManager.setUser(user);
        cache.put(true, "b", "x");
        assertEquals("x", cache.get(true, "b", null));
        // Changing the mobile on the same User object already hides the entry, so the scope is
        // taken from the user at get time.
        user.setMobile("13800000002");
        assertNull(cache.get(true, "b", null));
        cache.remove(false, "k");
        assertNull(cache.get(false, "k", null));
    }

    @Test
    public void parserUnwrapsTheEnvelope() throws Exception {
        assertEquals("a", parser.parse(new JSONObject("{\"code\":\"200\",\"msg\":\"\",\"data\":{\"name\":\"a\"}}")));
        try {
            parser.parse(new JSONObject("{\"code\":\"201\",\"msg\":\"会话失效\"}"));
            fail();
        } catch (ParseException e) {
            // A non-200 code comes out as ParseException carrying the server's code and msg.
            assertEquals("201", e.SERVER_ERROR_CODE);
            assertEquals("会话失效", e.getMessage());
        }
        try {
            parser.parse(new JSONObject("{\"code\":\"200\",\"msg\":\"\",\"data\":\"?\"}"));
            fail();
        } catch (ParseException e) {
            assertEquals(DataConfig.HTTP_PARSE_ERROR_MESSAGE, e.getMessage());
        }
    }
}
