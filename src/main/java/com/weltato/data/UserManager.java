/*
 * Keeps the current User in a static field. getUser loads it lazily from the shared cache entry
 * "user", setUser writes it back there, and logoutUser clears both.
 */
package com.weltato.data;

import com.weltato.data.cache.CacheManager;
import com.weltato.data.entity.User;

public class UserManager {

    private static User user = null;

    public static boolean isLogin() {
        return getUser() != null;
    }

    public static void setUser(User user) {
        UserManager.user = user;
        CacheManager.getInstance().put(false, "user", User.toJsonString(user));
    }

    public static User getUser() {
        if (user != null) {
            return user;
        }
        // Reading with isBindUser false matters here, because CacheManager's bound path calls
        // getUser itself.
        String userStr = CacheManager.getInstance().get(false, "user", null);
        user = User.parseJson(userStr);
        return user;
    }

    /**
     * 退出登录.
     */
    public static void logoutUser() {
        CacheManager.getInstance().remove(false, "user");
        user = null;
    }
}
