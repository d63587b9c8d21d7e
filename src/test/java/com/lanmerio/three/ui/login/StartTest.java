package com.lanmerio.three.ui.login;

import android.app.Activity;

import com.lanmerio.three.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashWithNoUserLeadsToLogin() {
        SplashActivity splash = Stage.start(SplashActivity.class, null);
        Stage.idle(2500);
        Activity next = Stage.follow(splash);
        assertEquals(LoginActivity.class, next.getClass());
    }
}
