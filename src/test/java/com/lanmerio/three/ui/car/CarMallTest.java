/*
 * Exercises the car mall screens by reading and tapping the car list inside xlistWrap. rows() and
 * row() render every adapter position with getView and match its texts; row() stores the matched
 * position in the view's tag under R.id.list so that tap() can click that position and follow to
 * the screen it opens. Tests cover a hot car's web page, sharing it to WeChat, the buy bar for a
 * commercial user, logging in before buying, the 4S mall's banners and recommended list, picking a
 * car for a caller, the second-hand search, and the sort and price filters.
 */
package com.lanmerio.three.ui.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.ui.job.order.SubmitCarInfoActivity;
import com.lanmerio.three.ui.login.LoginActivity;
import com.lanmerio.three.ui.main.MainActivity;
import com.weltato.data.entity.HotCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.sharesdk.share.demo.ShareMainActivity;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car mall (hot cars, recommended lists, second-hand cars), a car's page, sharing it and the buy bar. */
@RunWith(RobolectricTestRunner.class)
public class CarMallTest {

    /** The car list of the screen (its fragment's list, under xlistWrap). */
    private static ListView list(Activity a) {
        // Searched under xlistWrap first because another view on the screen also uses the id list,
        // as the sort menu in filtersNarrowAndSortTheList does.
        return (ListView) a.findViewById(R.id.xlistWrap).findViewById(R.id.list);
    }

    /** The texts of the list's rows, all of them, in order. */
    private static String rows(Activity a) {
        ListView lv = list(a);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row is built fresh with no convert view, so positions off screen are rendered
            // too; a null row adds an empty line so the rows stay aligned.
            View v = lv.getAdapter().getView(i, null, lv);
            out.append(v == null ? "" : Stage.texts(v)).append('\n');
        }
        return out.toString();
    }

    /** The list's row (adapter position) showing text, and that row's view. */
    private static View row(Activity a, String text) {
        ListView lv = list(a);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            if (v != null && Stage.texts(v).contains(text)) {
                // Keeping the position on the view lets tap() click it without searching again;
                // the tag key reuses the list's id.
                v.setTag(R.id.list, i);
                return v;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    private static Activity tap(Activity a, String text) {
        // No row view is passed; the item-click listener gets only the position, with id 0.
        list(a).performItemClick(null, (Integer) row(a, text).getTag(R.id.list), 0);
        return Stage.follow(a);
    }

    private static List<String> texts(Activity a) {
        return Stage.texts(a.getWindow().getDecorView());
    }

    @Test
    public void hotCarOpensItsPageSharesAndBuys() {
        Stage.login("13800000002", "1");
        MainActivity main = Stage.start(MainActivity.class, null);
        View hot = row(main, "大众 朗逸");
        // One hot row holds two cars side by side, so its texts list both; wrap1 is the first
        // car's half.
        assertEquals("[大众 朗逸, 朗逸, 首付2.2万, 月供2980元, 丰田 卡罗拉, 卡罗拉, 首付1.2万, 月供3280元]", Stage.texts(hot).toString());
        hot.findViewById(R.id.wrap1).performClick();
        Activity detail = Stage.follow(main);
        String page = Stage.server().url() + "car/detail?id=401";
        // The page loaded on screen adds hide and from parameters, while the shared link below
        // adds commercialId instead.
        assertEquals(page + "&hide=true&from=android", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());

        detail.findViewById(R.id.banner_right_image).performClick();
        Stage.idle();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.wechat_ll).performClick();
        Stage.idle();
        // The newest entry of SHARED is the share just made from the dialog.
        ShareMainActivity.Share s = ShareMainActivity.SHARED.get(ShareMainActivity.SHARED.size() - 1);
        assertEquals(Wechat.NAME, s.platform);
        assertEquals(page + "&commercialId=1001", s.url);
        // The share text shows the down payment with more digits (2.198万) than the list row does
        // (2.2万).
        assertEquals("朗逸，首付2.198万，月供2,980元，送保险，送购置税【乾坤好车·我要车】", s.text);
        assertFalse(share.isShowing());

        // For a commercial user the buy button reads 车商进件 and opens the car-info form; in the 4S
        // picker case below it reads 确定 instead.
        assertEquals("车商进件", ((TextView) detail.findViewById(R.id.goBuy)).getText().toString());
        detail.findViewById(R.id.goBuy).performClick();
        Activity buy = Stage.follow(detail);
        assertEquals(SubmitCarInfoActivity.class, buy.getClass());
        assertTrue(texts(buy).contains("朗逸 1.5L 自动舒适版 特惠"));
    }

    @Test
    public void buyingWithNobodyLoggedInAsksForLoginFirst() {
        HotCar car = Stage.server().row("goods", "id", "402").toJavaObject(HotCar.class);
        CarDetailWebViewActivity detail = Stage.start(CarDetailWebViewActivity.class, new Intent().putExtra("data", car));
        detail.findViewById(R.id.goBuy).performClick();
        // With nobody logged in, the buy tap asks for login for a result instead of opening the
        // form.
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        Stage.login("13800000002", "1");
        // Delivering RESULT_OK once logged in makes the detail page go on to the form.
        shadowOf(detail).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(SubmitCarInfoActivity.class, Stage.follow(detail).getClass());
    }

    @Test
    public void mallOf4sShowsBannersAndARecommendationWithoutBuyBar() {
        Stage.login("13800000051", "2");
        CarMainActivity mall = Stage.start(CarMainActivity.class, new Intent().putExtra("jumpType", 1));
        ViewGroup banners = (ViewGroup) mall.findViewById(R.id.view_pager);
        // the second banner links to a page
        banners.getChildAt(1).performClick();
        assertEquals(Stage.server().url() + "app/activity?id=2", Stage.follow(mall).getIntent().getStringExtra("URL_KEY"));
        mall.findViewById(R.id.img_nice_car1).performClick();
        Activity list = Stage.follow(mall);
        assertTrue(rows(list).contains("大众 朗逸"));
        // The recommended list holds only the recommended car, and its detail page hides the buy
        // bar.
        assertFalse(rows(list).contains("丰田 卡罗拉"));
        Activity detail = tap(list, "大众 朗逸");
        assertEquals(View.GONE, detail.findViewById(R.id.gobuy_ll).getVisibility());
    }

    @Test
    public void carPickedForA4sOrderGoesBackToTheCaller() {
        Stage.login("13800000051", "2");
        // businessType 3 opens the list as a picker, so the tap starts the detail for a result.
        CarListActivity list = Stage.start(CarListActivity.class, new Intent().putExtra("businessType", 3));
        ShadowActivity.IntentForResult open;
        list(list).performItemClick(null, (Integer) row(list, "丰田 卡罗拉").getTag(R.id.list), 0);
        open = shadowOf(list).getNextStartedActivityForResult();
        CarDetailWebViewActivity detail = Stage.start(CarDetailWebViewActivity.class, open.intent);
        assertEquals("确定", ((TextView) detail.findViewById(R.id.goBuy)).getText().toString());
        detail.findViewById(R.id.goBuy).performClick();
        // Robolectric only records started activities, so the detail's result code and intent are
        // handed to the list by hand; the list then finishes with the picked car as its own
        // result.
        shadowOf(list).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(list.isFinishing());
        assertEquals("402", ((HotCar) shadowOf(list).getResultIntent().getSerializableExtra("data")).getId());
    }

    @Test
    public void secondHandSearchOpensTheUsedCarPage() {
        SecondCarListActivity a = Stage.start(SecondCarListActivity.class, null);
        assertTrue(texts(a).contains("2015款 大众帕萨特 1.8T 尊荣版"));
        EditText search = (EditText) a.findViewById(R.id.search);
        search.setText("雅阁");
        // The search is triggered by the IME search action, not by typing alone.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Stage.idle();
        assertFalse(texts(a).contains("2015款 大众帕萨特 1.8T 尊荣版"));
        Activity detail = tap(a, "2016款 本田雅阁 2.0L 舒适版");
        assertEquals(Stage.server().url() + "car/used-car-detail?id=601", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, detail.findViewById(R.id.gobuy_ll).getVisibility());
    }

    @Test
    public void filtersNarrowAndSortTheList() {
        Stage.login("13800000002", "1");
        CarListActivity a = Stage.start(CarListActivity.class, null);
        a.findViewById(R.id.ll_order).performClick();
        ListView sorts = (ListView) a.findViewById(R.id.layout_order).findViewById(R.id.list);
        // Sort position 1 should order the three cars as the next assert checks.
        sorts.performItemClick(null, 1, 1);
        Stage.idle();
        String r = rows(a);
        // The first check is the only one needed for presence: if a later car were missing its
        // indexOf of -1 would fail the less-than test.
        assertTrue(r.indexOf("丰田 卡罗拉") >= 0 && r.indexOf("丰田 卡罗拉") < r.indexOf("大众 朗逸") && r.indexOf("大众 朗逸") < r.indexOf("本田 雅阁"));
        a.findViewById(R.id.ll_price).performClick();
        // This down-payment range should leave only the Corolla.
        a.findViewById(R.id.firstPrice2).performClick();
        a.findViewById(R.id.surePrice).performClick();
        Stage.idle();
        r = rows(a);
        assertTrue(r.contains("丰田 卡罗拉"));
        assertFalse(r.contains("大众 朗逸") || r.contains("本田 雅阁"));
    }
}
