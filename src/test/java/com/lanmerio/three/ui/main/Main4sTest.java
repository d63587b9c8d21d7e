/*
 * Tests the 4S home screen MainActivity_4s and the screens reached from it. Tests cover row
 * visibility by merchant type and agent level, counts loaded from the server's tables, the
 * business grid and the double back press. They also cover the merchant switch in the title, side
 * selection and logout. Users log in through Stage.login with side "2" or "0". The server tables
 * are shared, so rows a test adds are removed again.
 */
package com.lanmerio.three.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.ui.login.LoginActivity;
import com.lanmerio.three.ui.login.SelectSysActivity;
import com.lanmerio.three.ui.order4s.OrderList4sActivity;
import com.lanmerio.three.ui.setting.SettingActivity;
import com.weltato.data.UserManager;
import com.weltato.data.cache.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Main4sTest {

    /**
     * Parses a TextView's text as an int; a view showing no number throws NumberFormatException.
     */
    private static int num(Activity a, int id) {
        return Integer.parseInt(((TextView) a.findViewById(id)).getText().toString());
    }

    @Test
    public void homeShowsBusinessesCountsAndOpensATile() {
        StandInServer server = Stage.server();
        Stage.login("13800000001", "2");
        // Built with ActivityController instead of Stage.start so the same instance can later be
        // paused and resumed.
        ActivityController<MainActivity_4s> c = Robolectric.buildActivity(MainActivity_4s.class).setup();
        Stage.idle();
        MainActivity_4s home = c.get();
        assertFalse(home.isFinishing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.item3).getVisibility()); // merchant type 1
        assertEquals(View.VISIBLE, home.findViewById(R.id.item7).getVisibility()); // agent level 1
        // The home screen requests the camera permission when it starts.
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));

        // counts come from the server's store: one more unread message and one more open task of the user
        int tasks = num(home, R.id.myorder_manage_num), unread = num(home, R.id.myorder_message_num);
        // fastjson's parser accepts the unquoted keys and single quotes used here. The message is
        // unread (isRead 0) and the order has one task with status 1 for userId '1', so each count
        // should grow by exactly one.
        JSONObject msg = JSON.parseObject("{id:'h1',userId:'1',title:'t',sendTime:0,isRead:0}");
        JSONObject order = JSON.parseObject("{id:'h2',orderType:1,merchantId:'101',ownerId:'1',createdAt:0,closed:false,params:{},"
                + "tasks:[{taskId:'h21',taskName:'x',fromType:1,status:1,userId:'1'}]}");
        server.table("messages").add(msg);
        server.table("orders4s").add(order);
        // The finally block removes both rows even when an assertion fails, since later tests read
        // the same tables.
        try {
            // Pausing and resuming makes the screen reload its counts, as coming back to it would.
            c.pause().resume(); // back on the screen
            Stage.idle();
            assertEquals(tasks + 1, num(home, R.id.myorder_manage_num));
            assertEquals(unread + 1, num(home, R.id.myorder_message_num));
        } finally {
            server.table("messages").remove(msg);
            server.table("orders4s").remove(order);
        }

        RecyclerView grid = home.findViewById(R.id.recycler);
        assertEquals(4, grid.getAdapter().getItemCount());
        // Measuring at 720 px wide and then laying out gives the RecyclerView real children;
        // without this, getChildAt would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        assertEquals("二手车分期", ((TextView) grid.getChildAt(1).findViewById(R.id.order_state_tx)).getText().toString());
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderList4sActivity.class.getName(), next.getComponent().getClassName());
        // The second tile opens the order list with orderType 2.
        assertEquals(2, next.getIntExtra("orderType", 0));

        // The first back press only shows the toast; only the second one finishes the screen.
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aUserWithoutMerchantDataIsSentToLogin() {
        Stage.login("13800000001", "2");
        // With no merchant data, the home screen logs the user out and redirects on start.
        UserManager.getUser().setMerchantMsg(null);
        MainActivity_4s home = Stage.start(MainActivity_4s.class, null);
        assertFalse(UserManager.isLogin());
        assertEquals(LoginActivity.class, Stage.follow(home).getClass());
        assertTrue(home.isFinishing());
    }

    @Test
    public void selectSysOpensTheChosenSide() {
        Stage.login("13800000003", "0");
        SelectSysActivity select = Stage.start(SelectSysActivity.class, null);
        // SelectSysActivity offers its choices in a dialog; tapping sys2 chooses side "2".
        Stage.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sys2));
        Activity home = Stage.follow(select);
        assertEquals(MainActivity_4s.class, home.getClass());
        assertEquals("2", CacheManager.getInstance().get(true, "sysType", "0"));
        assertTrue(select.isFinishing());
        // a sales employee (type 2) has no employee management row
        assertEquals(View.GONE, home.findViewById(R.id.item3).getVisibility());
    }

    @Test
    public void titleDropDownSwitchesMerchant() {
        Stage.login("13800000001", "2");
        MainActivity_4s home = Stage.start(MainActivity_4s.class, null);
        TextView title = home.findViewById(R.id.banner_title);
        assertEquals("乾坤4S旗舰店", title.getText().toString());
        // Tapping the title shows the list of the user's merchants.
        Stage.tap(title);
        ViewGroup tabs = home.findViewById(R.id.ll_tab);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(Arrays.asList("杭州乾坤汽车销售服务有限公司", "萧山乾坤二级网点"), Stage.texts(tabs));

        // Choosing the second merchant changes the stored user's merchant id and rebuilds the grid
        // for it, with two tiles instead of four.
        Stage.tap(tabs.getChildAt(1));
        assertEquals("萧山乾坤二级网点", title.getText().toString());
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals("102", UserManager.getUser().getMerchantMsg().getId());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.item7).getVisibility()); // agent level 2
    }

    @Test
    public void settingsLogOut() {
        Stage.login("13800000001", "2");
        MainActivity_4s home = Stage.start(MainActivity_4s.class, null);
        // item6 opens the settings screen.
        Stage.tap(home.findViewById(R.id.item6));
        Activity settings = Stage.follow(home);
        assertEquals(SettingActivity.class, settings.getClass());
        Stage.tap(settings.findViewById(R.id.logout));
        assertFalse(UserManager.isLogin());
        assertEquals(LoginActivity.class, Stage.follow(settings).getClass());
        // Logging out from settings also finishes the home screen beneath it.
        assertTrue(home.isFinishing());
    }
}
