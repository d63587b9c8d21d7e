package com.lanmerio.three.ui.job.order;

import android.app.Activity;
import android.content.Intent;

import com.lanmerio.three.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzProbeTest {
    private void open(String cls, Intent i) {
        try {
            Activity a = Stage.start(Class.forName(cls).asSubclass(Activity.class), i);
            System.out.println("PROBE OK " + cls + " " + Stage.texts(a.getWindow().getDecorView()));
        } catch (Throwable e) {
            System.out.println("PROBE FAIL " + cls + " " + e);
            e.printStackTrace(System.out);
        }
    }

    @Test
    public void probe() throws Exception {
        Stage.login("13800000002", "1");
        for (String c : new String[]{"com.lanmerio.three.ui.job.order.MainOrderActivity", "com.lanmerio.three.ui.job.order.OrderListActivity",
                "com.lanmerio.three.ui.job.order.FilterActivity", "com.lanmerio.three.ui.job.book.BookListActivity",
                "com.lanmerio.three.ui.job.qrcode.CustomerManageActivity", "com.lanmerio.three.ui.job.qrcode.AddCustomerActivity",
                "com.lanmerio.three.ui.job.agent.AgentListActivity", "com.lanmerio.three.ui.job.agent.AgentListOffActivity",
                "com.lanmerio.three.ui.job.agent.AddSecondAgentActivity", "com.lanmerio.three.ui.my.account.AccountInfoActivity",
                "com.lanmerio.three.ui.setting.SoleAgentActivity", "com.lanmerio.three.ui.setting.FeedBackActivity",
                "com.lanmerio.three.ui.job.order.CityListActivity", "com.lanmerio.three.ui.login.GuideActivity",
                "com.lanmerio.three.ui.login.RegisterActivity", "com.lanmerio.three.ui.order4s.CustomerSignContractActivity",
                "weltato.framework.example.TabListActivity"}) {
            open(c, new Intent());
        }
    }
}
