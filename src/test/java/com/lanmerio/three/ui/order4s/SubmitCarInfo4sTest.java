/*
 * Tests the two-step 4S order wizard, whose fragment tagged step0 takes business type, car,
 * colour, price, invoice and loan product, and whose fragment tagged step1 takes the customer,
 * cards, phone code and photo groups. Submitting step1 stores the order in the test server's
 * "orders4s" table. fillStep3 and customer carry a test through both steps. papers must run before
 * the camera steps, since it writes the picture those steps read. The shared field a is set by
 * fillStep3, or directly in a test, before any helper is used. The tests check the toasts for
 * refused input, the duplicate-order dialog and the params of the stored row.
 */
package com.lanmerio.three.ui.order4s;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.ui.car.CarListActivity;
import com.lanmerio.three.ui.job.order.SubmitCarInfoSuccessActivity;
import com.obrafen.ninegridview.NineGirdImageContainer;
import com.obrafen.ninegridview.NineGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import weltato.framework.widget.OrderDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 4S order wizard, car and loan (step 3) then the customer and papers (step 1), to the server. */
@RunWith(RobolectricTestRunner.class)
public class SubmitCarInfo4sTest {

    /**
     * Set when the wizard is started; step, photos and camera all read it.
     */
    private SubmitCarInfo4sActivity a;

    /**
     * Fragments are found by tag and their root view is returned, so each lookup stays within one
     * step's views.
     */
    private View step(String tag) {
        return a.getFragmentManager().findFragmentByTag(tag).getView();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        Stage.idle();
    }

    /**
     * setText fires the text listeners, and idle lets any update they queue, such as the loan
     * amount, finish before it is read.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        Stage.idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A new-car loan: 大众 朗逸 1.5L, 星空灰, 120000 (invoice 118000, supplied), the first loan product. */
    private View fillStep3() {
        Stage.login("13800000001", "2");
        a = Stage.start(SubmitCarInfo4sActivity.class, null);
        // The car-and-loan step is the fragment tagged step0.
        View s3 = step("step0");
        assertEquals("杭州乾坤汽车销售服务有限公司", text(s3, R.id.shortName));
        tap(s3, R.id.submit_btn);
        assertEquals("请选择业务类型", ShadowToast.getTextOfLatestToast());
        tap(s3, R.id.order_project0);
        tap(s3, R.id.project3);
        tap(s3, R.id.project5);
        tap(s3, R.id.select_car);
        Stage.choose(a, 0, 0, 0);
        // Choice path 0,0,0 selects the model whose guide price is 119900 and whose id is stored
        // later as carModelId 111.
        assertEquals("厂商指导价:119900元", text(s3, R.id.price));
        tap(s3, R.id.icon_select_color);
        Stage.choose(a, 1);
        type(s3, R.id.car_price, "120000");
        // A price of 120000 gives 84000, seventy percent, as the loan amount.
        assertEquals("84000", text(s3, R.id.tx1));
        type(s3, R.id.invoicePrice, "118000");
        // Toggling ll_select marks the invoice as supplied, which is stored later as
        // isSupplyInvoice 1.
        tap(s3, R.id.ll_select);
        tap(s3, R.id.select_interest_rate);
        Stage.choose(a, 0);
        // Loan product 0 gives a 36-month term and a monthly payment of 2500.99, and it is stored
        // later as applyLoanRateProductId 301.
        assertEquals("36", text(s3, R.id.tx2));
        assertEquals("2500.99", text(s3, R.id.monthlyPayment));
        tap(s3, R.id.submit_btn);
        View s1 = step("step1");
        assertTrue(s1.isShown());
        return s1;
    }

    /**
     * Clicks the last cell, which is the add cell, picks n pictures, then waits until exactly n
     * image containers are present.
     */
    private void photos(View s1, int grid, int n) throws Exception {
        final NineGridView g = s1.findViewById(grid);
        g.getChildAt(g.getChildCount() - 1).performClick();
        Stage.pick(a, n);
        assertTrue(Stage.await(() -> pictures(g) == n));
    }

    /**
     * Counts only NineGirdImageContainer children, so the add cell is not counted.
     */
    private static int pictures(NineGridView g) {
        int n = 0;
        for (int i = 0; i < g.getChildCount(); i++) {
            n += g.getChildAt(i) instanceof NineGirdImageContainer ? 1 : 0;
        }
        return n;
    }

    /** Takes the newest picture with the OCR camera stand-in. */
    private void camera(View s1, int id) {
        tap(s1, id);
        Activity camera = Stage.follow(a);
        Stage.first(camera.getWindow().getDecorView(), Button.class).performClick();
        // Robolectric does not pass the camera's result back on its own, so the test hands it to
        // the wizard explicitly.
        shadowOf(a).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Stage.idle();
    }

    /** Two pictures, the newer (p0) read by the OCR stand-in as ocr says. */
    private static void papers(String ocr) throws Exception {
        Stage.pictures(2);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Files.write(new File(dir, "p0.txt").toPath(), ocr.getBytes("UTF-8"));
        // The future timestamp makes p0 the newest picture, so the camera helper picks it and its
        // p0.txt values.
        new File(dir, "p0.png").setLastModified(System.currentTimeMillis() + 60000);
    }

    /** Step 1: the id and bank cards by camera, the phone and its code, and the four photo groups. */
    private void customer(View s1, String phone) throws Exception {
        camera(s1, R.id.picker_idcard1_img);
        camera(s1, R.id.picker_idcard2_img);
        type(s1, R.id.phonenum_edx, phone);
        tap(s1, R.id.getCode);
        assertEquals("短信验证码已发送", ShadowToast.getTextOfLatestToast());
        type(s1, R.id.code, Stage.server().lastCode(phone));
        // Grid 0 gets one picture and the others two, which matches the stored idCardHandImg size
        // of 1 and the size of 2 checked for each of the other image keys.
        photos(s1, R.id.nineGridView1, 2);
        photos(s1, R.id.nineGridView0, 1);
        photos(s1, R.id.nineGridView2, 2);
        photos(s1, R.id.nineGridView3, 2);
    }

    @Test
    public void wholeOrderIsStoredAfterARefusedDuplicate() throws Exception {
        papers("name=陈小明\nidNumber=330102199203034567\nbankCardNumber=6222 0212 0200 0000 088\n");
        View s1 = fillStep3();
        customer(s1, "13900000099");
        assertEquals("陈小明", text(s1, R.id.name_edx));
        assertEquals("330102199203034567", text(s1, R.id.IDCardNum_edx));
        assertEquals("6222 0212 0200 0000 088", text(s1, R.id.bankCardNum_edx));

        // a customer with an order in progress is refused with the blocking dialog
        type(s1, R.id.IDCardNum_edx, "330102198808080011");
        tap(s1, R.id.submit_btn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof OrderDialog);
        assertTrue(Stage.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该客户已有进行中的订单，请勿重复进件"));
        assertNull(Stage.server().row("orders4s", "customerPhone", "13900000099"));

        // Restoring the captured ID lets the same form submit successfully.
        type(s1, R.id.IDCardNum_edx, "330102199203034567");
        tap(s1, R.id.submit_btn);
        assertEquals(SubmitCarInfoSuccessActivity.class, Stage.follow(a).getClass());
        JSONObject p = Stage.server().row("orders4s", "customerPhone", "13900000099").getJSONObject("params");
        assertEquals("陈小明", p.get("customerName"));
        // The bank card number is captured with spaces and stored without them.
        assertEquals("6222021202000000088", p.get("customerBankCardNum"));
        assertEquals("111", p.get("carModelId"));
        assertEquals("星空灰", p.get("carColor"));
        assertEquals("120000", p.get("transactionPrice"));
        assertEquals("118000", p.get("invoicePrice"));
        assertEquals(1, p.getIntValue("isSupplyInvoice"));
        assertEquals("84000", p.get("applyAmount"));
        assertEquals("301", p.get("applyLoanRateProductId"));
        assertEquals("101", p.get("merchantId"));
        assertEquals(2, p.getIntValue("insuranceType"));
        assertEquals(1, p.getJSONArray("idCardHandImg").size());
        for (String k : new String[]{"customerIdCardImg", "customerBankCardImg", "customerDrivingLicenceImg"}) {
            assertEquals(2, p.getJSONArray(k).size());
            // Index 1 is the second image, and its URL with the server prefix stripped must name a
            // stored file.
            assertNotNull(Stage.server().file(p.getJSONArray(k).getString(1).substring(Stage.server().url().length())));
        }
    }

    @Test
    public void specialSaleOrderCarriesTheHotCarsGuidePrice() throws Exception {
        papers("name=周特卖\nidNumber=330102199404041111\nbankCardNumber=6222 0212 0200 0000 088\n");
        Stage.login("13800000001", "2");
        a = Stage.start(SubmitCarInfo4sActivity.class, null);
        View s3 = step("step0");
        tap(s3, R.id.order_project0);
        tap(s3, R.id.select_car);
        // A new-car model is chosen first so that its guide price of 119900 is already shown, and
        // the special sale must replace it with 109900.
        Stage.choose(a, 0, 0, 0); // a new-car model first (guide price 119900), then the special sale
        tap(s3, R.id.order_project2);
        tap(s3, R.id.project3);
        tap(s3, R.id.select_car);
        CarListActivity cars = (CarListActivity) Stage.follow(a);
        ListView list = cars.findViewById(R.id.xlistWrap).findViewById(R.id.list);
        // The position is offset by the header count so that the first data row is clicked.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity detail = Stage.follow(cars);
        tap(detail.getWindow().getDecorView(), R.id.goBuy);
        // Results go back in reverse order of starting: first from the detail to the car list,
        // then from the list to the wizard.
        shadowOf(cars).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(a).receiveResult(cars.getIntent(), shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        Stage.idle();
        assertEquals("厂商指导价:109900元", text(s3, R.id.price));
        tap(s3, R.id.icon_select_color);
        Stage.choose(a, 1);
        tap(s3, R.id.submit_btn);
        View s1 = step("step1");
        customer(s1, "13900000098");
        tap(s1, R.id.submit_btn);
        assertEquals(SubmitCarInfoSuccessActivity.class, Stage.follow(a).getClass());
        JSONObject p = Stage.server().row("orders4s", "customerPhone", "13900000098").getJSONObject("params");
        // With order_project2 selected, the order is stored with businessType 3 and the goodsId
        // and guide price of the chosen sale car.
        assertEquals(3, p.getIntValue("businessType"));
        assertEquals("401", p.get("goodsId"));
        assertEquals("109900", p.getString("guidePrice"));
    }

    @Test
    public void customerChecksStopTheSubmission() throws Exception {
        View s1 = fillStep3();
        // The table size is taken now so the last assertion proves that no refused submit stored
        // an order.
        int orders = Stage.server().table("orders4s").size();
        tap(s1, R.id.submit_btn);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(s1, R.id.name_edx, "陈小明");
        // A 17-digit ID is refused with the 18-digit toast, and the 18-digit value then moves the
        // check on to the ID photos.
        type(s1, R.id.IDCardNum_edx, "33010219920303456");
        tap(s1, R.id.submit_btn);
        assertEquals("请输入18位身份证号码", ShadowToast.getTextOfLatestToast());
        type(s1, R.id.IDCardNum_edx, "330102199203034567");
        tap(s1, R.id.submit_btn);
        assertEquals("请上传身份证正反面照片", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, Stage.server().table("orders4s").size());
    }
}
