/*
 * Robolectric tests of the SMS-code login screen. Each test starts LoginActivity through Stage,
 * fills the mobile and code fields and taps buttons. It then checks the latest toast, the
 * logged-in user, the cached "sysType" value and the activity that Stage.follow reports next.
 * Codes are read back from Stage.server(), so the server's records and the UserManager and
 * CacheManager singletons carry state between the steps of a test.
 */
package com.lanmerio.three.ui.login;

import android.app.Activity;
import android.widget.EditText;

import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.ui.main.MainActivity;
import com.lanmerio.three.ui.main.MainActivity_4s;
import com.weltato.data.UserManager;
import com.weltato.data.cache.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Reassigned by logIn and by tests that open a fresh login screen; type and click always act
     * on whichever screen is current.
     */
    private LoginActivity login;

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void click(int id) {
        Stage.tap(login.findViewById(id));
    }

    /**
     * Runs the full success path for one mobile: request a code, expect the sent toast, type the
     * code the server recorded for that number, tap login, and return the activity the login
     * screen started.
     */
    private Activity logIn(String mobile) {
        login = Stage.start(LoginActivity.class, null);
        type(R.id.name, mobile);
        click(R.id.getCode);
        assertEquals("短信验证码已发送", ShadowToast.getTextOfLatestToast());
        // The code can only be read after getCode has been tapped, because the server records a
        // code for a number only when asked for one.
        type(R.id.code, Stage.server().lastCode(mobile));
        click(R.id.login);
        return Stage.follow(login);
    }

    @Test
    public void codeLogsAMerchantInto4sHome() {
        assertEquals(MainActivity_4s.class, logIn("13800000004").getClass());
        assertEquals("13800000004", UserManager.getUser().getMobile());
        assertEquals("2", CacheManager.getInstance().get(true, "sysType", "0"));
        // the next login screen offers the last mobile
        login = Stage.start(LoginActivity.class, null);
        assertEquals("13800000004", ((EditText) login.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void commercialAndBothSidesLandOnTheirScreens() {
        assertEquals(MainActivity.class, logIn("13800000002").getClass());
        assertEquals("1", CacheManager.getInstance().get(true, "sysType", "0"));
        // Logging out first means the second login does not start with the first user still
        // stored.
        UserManager.logoutUser();
        assertEquals(SelectSysActivity.class, logIn("13800000003").getClass());
    }

    @Test
    public void badNumberAndWrongCodeAreRefused() {
        login = Stage.start(LoginActivity.class, null);
        click(R.id.getCode);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.name, "1380000");
        click(R.id.getCode);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        // A refused number is never sent to the server, so no code exists for it.
        assertNull(Stage.server().lastCode("1380000"));

        type(R.id.name, "13800000001");
        click(R.id.login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(R.id.getCode);
        String code = Stage.server().lastCode("13800000001");
        // Picks whichever of two six-digit strings differs from the issued code, so the wrong-code
        // path is hit whatever code the server chose.
        type(R.id.code, code.equals("111111") ? "222222" : "111111");
        click(R.id.login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.isLogin());
        // The test expects follow to give null here, meaning the login screen started nothing.
        assertNull(Stage.follow(login));
    }
}
