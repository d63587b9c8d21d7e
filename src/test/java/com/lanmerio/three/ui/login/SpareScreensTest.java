/*
 * A single smoke test that starts four screens directly with Stage.start and checks that each
 * shows something: the guide pager with three pages whose last page leads to MainActivity, the
 * registration text, the signing page layout for signType 1, and the framework's tab list. A user
 * with side "1" is logged in first.
 */
package com.lanmerio.three.ui.login;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.ui.main.MainActivity;
import com.lanmerio.three.ui.order4s.CustomerSignContractActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weltato.framework.example.TabListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that nothing starts open when started: the guide, registration, the signing steps page, the framework's tab list example. */
@RunWith(RobolectricTestRunner.class)
public class SpareScreensTest {

    @Test
    public void spareScreensOpen() {
        Stage.login("13800000002", "1");
        GuideActivity guide = Stage.start(GuideActivity.class, new Intent().putExtra("isFromSplash", true));
        ViewPager pager = Stage.first(guide.getWindow().getDecorView(), ViewPager.class);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last page without animation; idle lets the pager lay that page out before
        // its view is clicked.
        pager.setCurrentItem(2, false);
        Stage.idle();
        // The test relies on the pager's last child being the final page's view, whose click
        // starts the main screen.
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        assertTrue(Stage.texts(Stage.start(RegisterActivity.class, null).getWindow().getDecorView()).contains("注册"));

        CustomerSignContractActivity sign = Stage.start(CustomerSignContractActivity.class, new Intent().putExtra("signType", 1));
        // With signType 1 the first section is shown and the second is hidden.
        assertEquals(View.VISIBLE, sign.findViewById(R.id.ll1).getVisibility());
        assertEquals(View.GONE, sign.findViewById(R.id.ll2).getVisibility());

        TabListActivity tabs = Stage.start(TabListActivity.class, null);
        assertTrue(Stage.first(tabs.getWindow().getDecorView(), ViewPager.class).getAdapter().getCount() > 0);
    }
}
