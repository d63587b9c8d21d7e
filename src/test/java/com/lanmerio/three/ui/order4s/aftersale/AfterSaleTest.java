/*
 * Checks that the after-sale screen splits merchant 101's follow rows into three tabs by
 * currentRemindTime: before today's midnight, today, and from tomorrow's midnight on. It then
 * checks that opening a row and returning reloads the list. The expected counts are computed from
 * the server table with start, so they follow the clock and the default time zone.
 */
package com.lanmerio.three.ui.order4s.aftersale;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.weltato.data.entity.Follow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weltato.framework.page.WebView4sActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    @Test
    public void threeTabsByDateAndARowOpensItsPageThenReloads() {
        Stage.login("13800000001", "2");
        int[] want = new int[3];
        for (Object o : Stage.server().table("follows")) {
            JSONObject f = (JSONObject) o;
            long t = f.getLongValue("currentRemindTime");
            if ("101".equals(f.getString("merchantId"))) {
                // Sorts each remind time into one bucket; for example, today at 09:00 is at least
                // start(0) and below start(1), so it lands in bucket 1.
                want[t < start(0) ? 0 : t < start(1) ? 1 : 2]++;
            }
        }
        AfterSaleActivity a = Stage.start(AfterSaleActivity.class, null);
        AfterSaleWrapFragment wrap = (AfterSaleWrapFragment) a.getFragmentManager().findFragmentByTag("AfterSaleActivity");
        for (int i = 0; i < 3; i++) {
            // mFragments holds the tabs in the same order as the buckets, with 0 for past, 1 for
            // today and 2 for later.
            AfterSaleFragment tab = (AfterSaleFragment) wrap.mFragments.get(i);
            assertEquals(want[i], tab.mList.size());
            assertEquals("" + want[i], ((TextView) tab.mHeaderView.findViewById(R.id.count)).getText().toString());
            for (Object f : tab.mList) {
                long t = ((Follow) f).getCurrentRemindTime();
                assertTrue(i == 0 ? t < start(0) : i == 1 ? t >= start(0) && t < start(1) : t >= start(1));
            }
        }
        // The today tab is the one selected when the screen opens.
        assertTrue(wrap.getView().findViewById(R.id.tab1).isSelected());

        // today's first row opens its follow-up page; the page moves it to tomorrow and the list reloads
        AfterSaleFragment todayTab = (AfterSaleFragment) wrap.mFragments.get(1);
        Follow f = (Follow) todayTab.mList.get(0);
        assertEquals("周女士", f.getCustomerName());
        assertTrue(Stage.texts(todayTab.getView()).contains("周女士  13900000005"));
        todayTab.mListView.performItemClick(null, todayTab.mListView.getHeaderViewsCount(), 0);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebView4sActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("URL_KEY").contains("app/b-follow-up-detail?id=" + f.getFollowLoanId() + "&token="));
        JSONObject row = Stage.server().row("follows", "followLoanId", f.getFollowLoanId());
        // The live server row is moved to tomorrow at 01:00, so it leaves today's tab once the
        // list reloads.
        row.put("currentRemindTime", start(1) + 3600000L);
        // Returning RESULT_OK from the page makes the tab reload, leaving one row fewer in both
        // the list and the header count.
        shadowOf(a).receiveResult(web, Activity.RESULT_OK, null);
        Stage.idle();
        assertEquals(want[1] - 1, todayTab.mList.size());
        assertEquals("" + (want[1] - 1), ((TextView) todayTab.mHeaderView.findViewById(R.id.count)).getText().toString());
    }

    /** Midnight of today + days. */
    private static long start(int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }
}
