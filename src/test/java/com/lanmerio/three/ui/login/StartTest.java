/*
 * Tests where SplashActivity leads. afterSplash starts the splash, advances the clock and returns
 * the activity it started. Which activity that is depends on the stored user and on the server's
 * answer for that user's session.
 */
package com.lanmerio.three.ui.login;

import android.app.Activity;

import com.lanmerio.three.Stage;
import com.lanmerio.three.ui.main.MainActivity_4s;
import com.weltato.data.UserManager;
import com.weltato.data.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Activity afterSplash() {
        SplashActivity splash = Stage.start(SplashActivity.class, null);
        // The 2500 ms of idle time is expected to pass the splash delay; with a shorter wait
        // follow would find nothing started.
        Stage.idle(2500);
        return Stage.follow(splash);
    }

    @Test
    public void splashWithNoUserLeadsToLogin() {
        assertEquals(LoginActivity.class, afterSplash().getClass());
    }

    @Test
    public void storedUserIsCheckedAndEntersItsSide() {
        User stored = Stage.login("13800000001", "2");
        // The short name is changed locally so that the assertion below can tell a server reload
        // from the cached copy.
        stored.getMerchantMsg().setShortName("旧名");
        UserManager.setUser(stored);
        Activity next = afterSplash();
        assertEquals(MainActivity_4s.class, next.getClass());
        // the user came back from the server (b/common/getBySessionId), not from the cache
        assertEquals("乾坤4S旗舰店", UserManager.getUser().getMerchantMsg().getShortName());
    }

    @Test
    public void bothSidesWithNoChoiceGoToSelectSys() {
        Stage.login("13800000003", "0");
        assertEquals(SelectSysActivity.class, afterSplash().getClass());
    }

    @Test
    public void unknownSessionLogsOut() {
        User stored = Stage.login("13800000001", "2");
        // The server knows no session by this id, so the check fails and the user must be logged
        // out.
        stored.setSessionId("gone");
        UserManager.setUser(stored);
        assertEquals(LoginActivity.class, afterSplash().getClass());
        assertFalse(UserManager.isLogin());
    }
}
