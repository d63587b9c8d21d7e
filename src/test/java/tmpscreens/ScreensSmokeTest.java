package tmpscreens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmerio.three.entity.*;
import com.weltato.data.UserManager;
import com.weltato.data.entity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScreensSmokeTest {

    private Activity run(Class<? extends Activity> c, Bundle b) {
        try {
            Intent i = new Intent();
            if (b != null) i.putExtras(b);
            ActivityController<? extends Activity> ac = Robolectric.buildActivity(c, i).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Activity a = ac.get();
            StringBuilder sb = new StringBuilder();
            texts(a.getWindow().getDecorView(), sb);
            System.out.println("OK " + c.getSimpleName() + " :: " + sb);
            return a;
        } catch (Throwable t) {
            System.out.println("FAIL " + c.getSimpleName());
            t.printStackTrace(System.out);
            return null;
        }
    }

    private void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    @Test
    public void smoke() {
        User u = new User();
        u.setSessionId("s"); u.setMobile("13800000000");
        User.MerchantMsg m = new User.MerchantMsg();
        m.setId("1"); m.setShortName("店"); m.setMerchantBusiness(new ArrayList<BusinessProject>());
        u.setMerchantMsg(m);
        u.setBrandList(new ArrayList<Brand>());
        UserManager.setUser(u);

        OrderDetail od = new OrderDetail();
        od.setSendCarInformationMsg(new SendCarInformationMsg());
        od.setPayTaxLicenseMsg(new PayTaxLicenseMsg());
        od.setInStorageMsg(new InStorageMsg());
        od.setUploadMsg(new UploadMsg());
        Bundle ob = new Bundle(); ob.putSerializable("data", od);

        run(com.lanmerio.three.ui.login.LoginActivity.class, null);
        Activity ss = run(com.lanmerio.three.ui.login.SelectSysActivity.class, null);
        try {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            d.findViewById(com.lanmerio.three.R.id.sys2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("sys next=" + shadowOf(ss).getNextStartedActivity() + " sysType=" + com.weltato.data.cache.CacheManager.getInstance().get(true, "sysType", "0") + " finishing=" + ss.isFinishing());
        } catch (Throwable t) { t.printStackTrace(System.out); }
        run(com.lanmerio.three.ui.main.MainActivity.class, null);
        Bundle j = new Bundle(); j.putInt("jumpType", 1);
        run(com.lanmerio.three.ui.car.CarMainActivity.class, j);
        Bundle r = new Bundle(); r.putInt("recommendType", 1);
        Activity ca = run(com.lanmerio.three.ui.car.CarListActivity.class, r);
        try {
            ca.findViewById(com.lanmerio.three.R.id.ll_brands).performClick();
            ca.findViewById(com.lanmerio.three.R.id.ll_price).performClick();
            ca.findViewById(com.lanmerio.three.R.id.firstPrice2).performClick();
            ca.findViewById(com.lanmerio.three.R.id.monthPrice3).performClick();
            ca.findViewById(com.lanmerio.three.R.id.surePrice).performClick();
            ca.findViewById(com.lanmerio.three.R.id.ll_order).performClick();
            java.util.HashMap hm = new java.util.HashMap();
            ((com.lanmerio.three.ui.car.CarListActivity) ca).getRequestParams(hm);
            System.out.println("carlist params " + hm);
        } catch (Throwable t) { t.printStackTrace(System.out); }
        run(com.lanmerio.three.ui.car.SecondCarListActivity.class, null);
        Bundle w = new Bundle(); w.putSerializable("TITLE_KEY", "T"); w.putString("URL_KEY", "about:blank");
        run(weltato.framework.page.WebViewActivity.class, w);
        run(com.lanmerio.three.ui.setting.SettingActivity.class, null);
        Activity la = run(com.lanmerio.three.ui.setting.LoanToolActivity.class, null);
        try {
            la.findViewById(com.lanmerio.three.R.id.item1).performClick();
            System.out.println("next " + shadowOf(la).getNextStartedActivity());
            la.findViewById(com.lanmerio.three.R.id.select_interest_rate).performClick();
            System.out.println("next " + shadowOf(la).getNextStartedActivity());
            la.findViewById(com.lanmerio.three.R.id.count).performClick();
        } catch (Throwable t) { t.printStackTrace(System.out); }
        Bundle f = new Bundle(); f.putInt("time", 1); ArrayList<String> st = new ArrayList<>(); st.add("20"); st.add("50"); f.putStringArrayList("state", st); f.putLong("id", -1);
        Activity fa = run(com.lanmerio.three.ui.job.order.FilterActivity.class, f);
        if (fa != null) {
            fa.findViewById(com.lanmerio.three.R.id.banner_right_text).performClick();
            Intent res = shadowOf(fa).getResultIntent();
            System.out.println("filter result " + shadowOf(fa).getResultCode() + " " + res.getExtras());
        }
        run(com.lanmerio.three.ui.job.order.ReceiveCarFailureActivity.class, null);
        Bundle s = new Bundle(); s.putInt("successType", 20);
        run(com.lanmerio.three.ui.job.order.SubmitCarInfoSuccessActivity.class, s);
        Bundle n = new Bundle(); n.putString("id", "7");
        run(com.lanmerio.three.ui.job.order.SubmitCarInfoNextActivity.class, n);
        run(com.lanmerio.three.ui.job.order.SendCarInfoDetailActivity.class, ob);
        run(com.lanmerio.three.ui.job.order.TheTaxRegistrationInfoActivity.class, ob);
        run(com.lanmerio.three.ui.job.order.UploadedApplyCarInfoActivity.class, ob);
        Activity aa = run(com.lanmerio.three.ui.job.agent.AddSecondAgentActivity.class, null);
        try {
            java.lang.reflect.Field fb = aa.getClass().getDeclaredField("mBinding"); fb.setAccessible(true);
            ((com.lanmerio.three.databinding.ActivityAddSecondagentBinding) fb.get(aa)).address.performClick();
            System.out.println("dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
            aa.findViewById(com.lanmerio.three.R.id.agent_type).performClick();
            System.out.println("next " + shadowOf(aa).getNextStartedActivity());
            aa.findViewById(com.lanmerio.three.R.id.submit_btn).performClick();
        } catch (Throwable t) { t.printStackTrace(System.out); }
        AccountInfo ai = new AccountInfo();
        Bundle ab = new Bundle(); ab.putSerializable("data", ai);
        run(com.lanmerio.three.ui.my.account.EditAccountInfoActivity.class, ab);
        MerchantDetail md = new MerchantDetail();
        md.setManagerMsg(new MerchantDetail.ManagerMsg());
        md.setBusiness(new ArrayList<BusinessProject>());
        md.setRateProducts(new ArrayList<MerchantDetail.RateProduct>());
        md.setType(1); md.setIsDisabled(1);
        Bundle mb = new Bundle(); mb.putSerializable("data", md);
        Activity me = run(com.lanmerio.three.ui.order4s.merchant.MerchantEditActivity.class, mb);
        try {
            me.findViewById(com.lanmerio.three.R.id.selectItem4).performClick();
            me.findViewById(com.lanmerio.three.R.id.selectItem2).performClick();
            System.out.println("next " + shadowOf(me).getNextStartedActivity());
        } catch (Throwable t) { t.printStackTrace(System.out); }
        run(com.lanmerio.three.ui.order4s.merchant.MerchatListActivity.class, null);
        Activity sa = run(com.lanmerio.three.ui.order4s.SubmitCarInfo4sActivity.class, null);
        if (sa != null) {
            ((com.lanmerio.three.ui.order4s.SubmitCarInfo4sActivity) sa).showFragment(1);
            System.out.println("wizard after showFragment(1) (expect toast, stay):");
        }
    }
}
