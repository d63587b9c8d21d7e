/*
 * Drives the used-car order screen in a Robolectric test, from an empty form through its
 * validation toasts to an order stored on the test server. Two pictures are prepared first, and
 * the one whose timestamp is pushed a minute ahead has a companion text file that the camera
 * screen reads back as name and ID number. The helpers tap and text both work on the shared
 * activity field, which the test sets by starting the screen. The test meets each missing-field
 * toast in the order the screen raises it, then reads the stored order's params to confirm derived
 * values such as the loan amount.
 */
package com.lanmerio.three.ui.order4s;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.ui.job.order.SubmitCarInfoSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The standalone used-car form, started by intent, to the server. */
@RunWith(RobolectricTestRunner.class)
public class SecondHandTest {

    /**
     * Set by the test through Stage.start before tap or text is called, since both helpers look
     * views up on it.
     */
    private SubmitCarInfo4sSecondHandActivity a;

    /**
     * Stage.idle after the click lets queued work finish, so a toast or an async result is in
     * place for the next assertion.
     */
    private void tap(int id) {
        a.findViewById(id).performClick();
        Stage.idle();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void carPriceLoanAndCustomerAreFilledAndChecked() throws Exception {
        Stage.pictures(2);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Files.write(new File(dir, "p0.txt").toPath(), "name=林一\nidNumber=330102199505051234\n".getBytes("UTF-8"));
        // Moving p0.png a minute into the future makes it the newest picture, so the camera step
        // picks it and its p0.txt values.
        new File(dir, "p0.png").setLastModified(System.currentTimeMillis() + 60000);
        Stage.login("13800000001", "2");
        a = Stage.start(SubmitCarInfo4sSecondHandActivity.class, null);
        tap(R.id.submit_btn);
        // With nothing chosen yet, the car model is the first check that fails.
        assertEquals("请选择进件车型", ShadowToast.getTextOfLatestToast());

        tap(R.id.select_car);
        // The three indices pick entries in three successive choice lists, and together they
        // select the model whose name is asserted next.
        Stage.choose(a, 2, 0, 0);
        assertEquals("2018款 雅阁 260TURBO 精英版", text(R.id.carname_tx));
        tap(R.id.icon_select_color);
        Stage.choose(a, 1);
        assertEquals("黑色", text(R.id.color_tx));
        ((TextView) a.findViewById(R.id.car_price)).setText("."); // a price still being typed
        ((TextView) a.findViewById(R.id.car_price)).setText("100000");
        Stage.idle();
        // A price of 100000 shows 70000 as the loan amount, i.e. seventy percent, and the lone "."
        // typed just before must not break that update.
        assertEquals("70000", text(R.id.tx1));
        tap(R.id.interest_rate);
        Stage.choose(a, 2);
        assertEquals("二手车24期 月息0.55%", text(R.id.interest_rate));
        tap(R.id.submit_btn);
        // Once car, colour, price and rate are set, the next check to fail is the licence date,
        // which comes before any customer field.
        assertEquals("请选择上牌日期", ShadowToast.getTextOfLatestToast());

        tap(R.id.picker_idcard1_img);
        // follow returns the activity the form started, and its first button completes the
        // capture. The result is then handed back to the form by hand.
        Activity camera = Stage.follow(a);
        Stage.first(camera.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(a).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Stage.idle();
        assertEquals("林一", text(R.id.name_edx));
        assertEquals("330102199505051234", text(R.id.IDCardNum_edx));

        // the first licence date, the four photo pairs, card, phone and city; then the order is stored
        tap(R.id.car_license_date);
        View date = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Stage.first(date, DatePicker.class).updateDate(2019, Calendar.MAY, 1);
        ((ViewGroup) Stage.first(date, Button.class).getParent()).getChildAt(1).performClick(); // 确定
        Stage.idle();
        assertEquals("2019年05月01日", text(R.id.car_license_date));
        // Fills each of the four photo grids in turn, and the final loop expects two images under
        // each of the four image keys.
        for (int grid : new int[]{R.id.recycler4, R.id.recycler1, R.id.recycler2, R.id.recycler3}) {
            Stage.photos(a, grid, 2, 2);
        }
        ((TextView) a.findViewById(R.id.bankCardNum_edx)).setText("6222021202000000088");
        ((TextView) a.findViewById(R.id.phonenum_edx)).setText("13900000097");
        ((TextView) a.findViewById(R.id.item_city_tx)).setText("杭州");
        tap(R.id.submit_btn);
        assertEquals(SubmitCarInfoSuccessActivity.class, Stage.follow(a).getClass());
        // The order is located by the customer phone typed above, so that number must not already
        // appear in the orders4s table.
        JSONObject p = Stage.server().row("orders4s", "customerPhone", "13900000097").getJSONObject("params");
        assertEquals("林一", p.get("customerName"));
        // The date is stored as epoch millis of local midnight on the chosen day, which is the
        // value the GregorianCalendar built here yields.
        assertEquals(new GregorianCalendar(2019, Calendar.MAY, 1).getTimeInMillis(), p.getLongValue("firstLisenceDate"));
        assertEquals("70000", p.get("applyAmount"));
        assertEquals("杭州", p.get("lisenceCity"));
        for (String k : new String[]{"oldDrivingLicenseImg", "customerIdCardImg", "customerBankCardImg", "customerDrivingLicenceImg"}) {
            assertEquals(2, p.getJSONArray(k).size());
        }
    }
}
