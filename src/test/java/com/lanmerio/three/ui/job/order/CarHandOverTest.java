/*
 * Moves commercial-side orders through each step after the warehouse: receiving the car,
 * installing GPS, paying tax and registering the plate, applying for the hand-over, the customer's
 * inspection and signature, and uploading the hand-over documents. Each step is a static,
 * package-visible helper that takes the detail activity and an order id. The helper taps an entry
 * on the detail, fills the form that opens and submits it through submit(). It then checks both
 * the server's order row and what the detail shows. Each test opens its own seeded order, so the
 * steps do not depend on each other's run order.
 */
package com.lanmerio.three.ui.job.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.entity.Address;
import com.lanmerio.three.entity.OrderDetail;
import com.sysaza.zqsignlibrary.ui.SignLibraryActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import weltato.framework.page.WebViewActivity;
import weltato.framework.widget.NameplateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order of the commercial side taken from the warehouse to the hand-over documents. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp", shadows = Stage.Keyboard.class)
public class CarHandOverTest {

    /**
     * Every test needs the logged-in session and two pickable pictures; apply picks two photos at
     * once for recyclerView6.
     */
    @Before
    public void setUp() throws Exception {
        Stage.login("13800000002", "1");
        Stage.pictures(2);
    }

    private static OrderDetailActivity detail(String id) {
        // The detail screen finds its order through the "orderId" extra.
        return Stage.start(OrderDetailActivity.class, new Intent().putExtra("orderId", id));
    }

    private static JSONObject order(String id) {
        // Read again on each call, so checks made after a submit see the server's state at that
        // moment.
        return Stage.server().row("orders", "id", id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Submits form (started by detail), leaves the success page, and is back on the refreshed detail. */
    private static void submit(OrderDetailActivity detail, Activity form) {
        // The form must start the success screen; the class check fails the step if the form
        // refused to submit instead.
        Stage.tap(form.findViewById(R.id.submit_btn));
        Activity done = Stage.follow(form);
        assertEquals(SubmitCarInfoSuccessActivity.class, done.getClass());
        Stage.tap(done.findViewById(R.id.btn));
        // Both hops back are needed, first from the success screen to the form and then from the
        // form to the detail. The caller's checks on the detail run only after that.
        Stage.back(form, done);
        Stage.back(detail, form);
    }

    @Test
    public void receiveTheCar() throws Exception {
        receive(detail("2041"), "2041");
    }

    /** On the detail d of order id (status 60, its car in storage): receives the car; d then offers the GPS entry. */
    static void receive(OrderDetailActivity d, String id) throws Exception {
        // Receiving is offered only while the action button reads 接车, and the form shows the VIN
        // taken from the order's inStorageMsg.
        assertEquals("接车", text(d, R.id.action));
        Stage.tap(d.findViewById(R.id.action));
        AffirmCarInfoActivity a = (AffirmCarInfoActivity) Stage.follow(d);
        assertEquals(order(id).getJSONObject("inStorageMsg").getString("carVin"), text(a, R.id.carVin));
        assertEquals(order(id).getString("customName"), text(a, R.id.customName));
        ((TextView) a.findViewById(R.id.carColor)).setText("珍珠白");
        Stage.photos(a, R.id.recycler1, 1);
        Stage.photos(a, R.id.recycler2, 1);
        // The two pictures in recycler4 are the ones stored as checklistPDI, whose size of 2 is
        // asserted below.
        Stage.photos(a, R.id.recycler4, 2);
        submit(d, a);

        JSONObject got = order(id).getJSONObject("checkCarInfoMsg");
        // isHasMsg 1 marks the check-car data as present on the order.
        assertEquals(1, got.getIntValue("isHasMsg"));
        assertEquals("珍珠白", got.getString("carColor"));
        assertEquals(2, got.getJSONArray("checklistPDI").size());
        // the detail now offers the GPS entry and shows the received car
        assertEquals(View.VISIBLE, d.findViewById(R.id.instalgps).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.recieveCarDetail).getVisibility());
        // Once the car is received, the main action button is hidden and the GPS entry takes its
        // place.
        assertEquals(View.GONE, d.findViewById(R.id.action).getVisibility());
    }

    @Test
    public void aVinIsLookedUpInTheNameplateDialog() {
        OrderDetailActivity d = detail("2046");
        String[] vins = {"LSVAU2180J2180099", "LSVAU2180J2180047", "LHGCR2650J8000046"};
        // Paired by index with vins: the first VIN leads to the failure screen, the second to the
        // confirm form and the third to another order detail.
        Class<?>[] opens = {ReceiveCarFailureActivity.class, AffirmCarInfoActivity.class, OrderDetailActivity.class};
        for (int i = 0; i < vins.length; i++) {
            // The dialog is built directly with each VIN, without going through the detail's own
            // buttons.
            NameplateDialog dialog = new NameplateDialog(d, vins[i]);
            dialog.show();
            // Tapping ok must both start the next screen and close the dialog, as the checks below
            // require.
            Stage.tap(dialog.findViewById(R.id.ok));
            Activity next = Stage.follow(d);
            assertEquals(opens[i], next.getClass());
            assertTrue(!dialog.isShowing());
        }
    }

    @Test
    public void installTheGps() throws Exception {
        gps(detail("2042"), "2042");
    }

    /** On the detail d of order id (car received): records the GPS; d then offers the tax entry. */
    static void gps(OrderDetailActivity d, String id) throws Exception {
        Stage.tap(d.findViewById(R.id.instalgps));
        InstallGPSActivity a = (InstallGPSActivity) Stage.follow(d);
        Stage.photos(a, R.id.recycler1, 1);
        Stage.photos(a, R.id.recycler4, 1);
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        submit(d, a);

        assertEquals(1, order(id).getJSONObject("gpsInstallMsg").getIntValue("isInstallGps"));
        assertEquals(View.GONE, d.findViewById(R.id.instalgps).getVisibility());
        // After the GPS is recorded, its entry gives way to the GPS info view, and the tax entry
        // appears.
        assertEquals(View.VISIBLE, d.findViewById(R.id.instalgps_info).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.thetaxregistration).getVisibility());
    }

    @Test
    public void payTheTaxAndRegisterThePlate() throws Exception {
        tax(detail("2043"), "2043");
    }

    /** On the detail d of order id (car received, GPS in, papers sent): records tax and plate; d then offers the hand-over. */
    static void tax(OrderDetailActivity d, String id) throws Exception {
        Stage.tap(d.findViewById(R.id.thetaxregistration));
        TheTaxRegistrationActivity a = (TheTaxRegistrationActivity) Stage.follow(d);
        ((TextView) a.findViewById(R.id.licenseNum)).setText("浙A0K043");
        ((TextView) a.findViewById(R.id.purchaseTax)).setText("10256.4");
        Stage.photos(a, R.id.recycler1, 1);
        Stage.photos(a, R.id.recycler2, 1);
        Stage.photos(a, R.id.recycler3, 1);
        submit(d, a);

        JSONObject tax = order(id).getJSONObject("payTaxLicenseMsg");
        assertEquals("浙A0K043", tax.getString("licenseNum"));
        // entered in yuan, sent in fen
        assertEquals(1025600, tax.getIntValue("purchaseTax"));
        // After tax and plate, the main action becomes the hand-over application.
        assertEquals("申请交车", text(d, R.id.action));
    }

    @Test
    public void applyForTheHandOverAtANewPlace() throws Exception {
        apply(detail("2044"), "2044");
    }

    /** On the detail d of order id (status 60, all four steps done): applies at a new place; the order waits for review. */
    static void apply(OrderDetailActivity d, String id) throws Exception {
        Stage.tap(d.findViewById(R.id.action));
        ApplyCarActivity a = (ApplyCarActivity) Stage.follow(d);
        Stage.photos(a, R.id.recyclerView6, 2);
        Stage.photos(a, R.id.recyclerView7, 1);

        Stage.tap(a.findViewById(R.id.item3));
        Dialog date = ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, like the month argument of DatePicker.updateDate, so the
        // value is passed through unchanged.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Stage.first(date.getWindow().getDecorView(), DatePicker.class).updateDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        List<Button> buttons = views(date.getWindow().getDecorView(), Button.class);
        // The last button found in the date dialog is tapped as the one that confirms the chosen
        // date.
        Stage.tap(buttons.get(buttons.size() - 1));

        // a new hand-over place, added from the list and then picked there
        Stage.tap(a.findViewById(R.id.item4));
        Activity places = Stage.follow(a);
        // The new place is created from the place list's add button, so that the list then
        // contains it to pick.
        Stage.tap(places.findViewById(R.id.add_btn));
        AddDealAddressActivity add = (AddDealAddressActivity) Stage.follow(places);
        // views returns EditTexts in layout order, so index 0 is the address field and index 1 the
        // phone field.
        List<EditText> in = views(add.getWindow().getDecorView(), EditText.class);
        in.get(0).setText("杭州市萧山区金城路8号");
        in.get(1).setText("0571-88880044");
        Stage.tap(add.findViewById(R.id.submit_btn));
        Stage.back(places, add);
        ListView list = Stage.first(places.getWindow().getDecorView(), ListView.class);
        int at = 0;
        // Skips adapter items that are not Address objects and addresses with other text; if the
        // new place is missing, the loop ends in an index error.
        while (!(list.getAdapter().getItem(at) instanceof Address)
                || !"杭州市萧山区金城路8号".equals(((Address) list.getAdapter().getItem(at)).getAddress())) {
            at++;
        }
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        // Going back from the place list hands the chosen place to the form, which shows it in
        // item4_tx.
        Stage.back(a, places);
        assertEquals("杭州市萧山区金城路8号", text(a, R.id.item4_tx));

        ((TextView) a.findViewById(R.id.apply_car_address)).setText("杭州市滨江区长河路1号");
        ((TextView) a.findViewById(R.id.apply_car_name)).setText("任先生");
        ((TextView) a.findViewById(R.id.apply_car_phone)).setText("13900000144");
        Stage.tap(a.findViewById(R.id.maritalStatus2));
        ((TextView) a.findViewById(R.id.education)).setText("本科");
        submit(d, a);

        JSONObject o = order(id);
        // A successful application moves the order from status 60 to 80.
        assertEquals(80, o.getIntValue("orderStatus"));
        JSONObject apply = o.getJSONObject("takeCarApplyMsg");
        assertEquals("杭州市萧山区金城路8号", apply.getString("takeCarAdress"));
        assertEquals(2, apply.getJSONArray("carPhoto").size());
        // The application carries the VIN recorded at warehouse intake.
        assertEquals(o.getJSONObject("inStorageMsg").getString("carVin"), apply.getString("carVin"));
        assertTrue(Stage.texts(d.findViewById(R.id.apply_car_info)).contains("查看交车申请信息"));
    }

    @Test
    public void theCustomerChecksTheCarAndSigns() throws Exception {
        inspect(detail("2045"), "2045");
    }

    @Test
    public void aCarWithNoPlateYetIsCheckedWithoutThatRow() throws Exception {
        // Removes licenseNum from the stored row's takeCarApplyMsg before the detail loads, so
        // inspect runs on an order with no plate.
        order("2006").getJSONObject("takeCarApplyMsg").remove("licenseNum");
        inspect(detail("2006"), "2006");
    }

    /** On the detail d of order id (status 90, car-use contract YC+id): the customer checks the car and signs. */
    static void inspect(OrderDetailActivity d, String id) throws Exception {
        assertEquals("待客户验车", text(d, R.id.action));
        Stage.tap(d.findViewById(R.id.action));
        ValidateCarActivity a = (ValidateCarActivity) Stage.follow(d);
        // Each row in wrap0 and wrap1 is either ticked through its result view or, if it has none,
        // given one photo through take_pic.
        for (int wrap : new int[]{R.id.wrap0, R.id.wrap1}) {
            ViewGroup rows = a.findViewById(wrap);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View tick = rows.getChildAt(i).findViewById(R.id.result);
                if (tick != null) {
                    tick.performClick();
                } else {
                    rows.getChildAt(i).findViewById(R.id.take_pic).performClick();
                    Stage.pick(a, 1);
                    // Waits until the latest dialog has closed before moving to the next row, so
                    // photo rows are handled one at a time.
                    Stage.await(() -> !ShadowDialog.getLatestDialog().isShowing());
                }
            }
        }
        Stage.tap(a.findViewById(R.id.submit_btn));
        // Submitting starts the signing screen for a result with the contract number "YC" + id,
        // for example "YC2045" for order 2045.
        assertEquals("YC" + id, shadowOf(a).peekNextStartedActivityForResult().intent.getStringExtra("no"));
        assertEquals(1002, Stage.sign(a));
        Stage.back(d, a);

        JSONObject o = order(id);
        // Signing moves the order from status 90 to 100.
        assertEquals(100, o.getIntValue("orderStatus"));
        // sent as a real JSON array, not as a string
        assertTrue(o.get("customerCheckCArMsg") instanceof com.alibaba.fastjson.JSONArray);
        List<JSONObject> items = o.getJSONArray("customerCheckCArMsg").toJavaList(JSONObject.class);
        // The stored check list has 12 entries: entry 1 holds the VIN, and entry 11's value is a
        // JSON array string with two elements.
        assertEquals(12, items.size());
        assertEquals(o.getJSONObject("inStorageMsg").getString("carVin"), items.get(1).getString("value"));
        assertEquals(2, com.alibaba.fastjson.JSON.parseArray(items.get(11).getString("value")).size());
        assertEquals("上传交车资料（申请返利）", text(d, R.id.action));
    }

    @Test
    public void uploadTheHandOverDocuments() throws Exception {
        documents(detail("2046"), "2046");
    }

    /** On the detail d of order id (status 100): uploads the hand-over documents; the order is at 110. */
    static void documents(OrderDetailActivity d, String id) throws Exception {
        Stage.tap(d.findViewById(R.id.action));
        UploadApplyCarInfoActivity a = (UploadApplyCarInfoActivity) Stage.follow(d);
        // the sample pages hang on the pinned ids of the view binder
        Stage.tap(a.findViewById(R.id.question2));
        // The sample page is opened in WebViewActivity with a URL ending in app/sample/vin-and-id.
        Intent sample = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), sample.getComponent().getClassName());
        assertTrue(sample.getStringExtra("URL_KEY").endsWith("app/sample/vin-and-id"));
        for (int r : new int[]{R.id.recycler1, R.id.recycler2, R.id.recycler3, R.id.recycler4, R.id.recycler5}) {
            Stage.photos(a, r, 1);
        }
        ((TextView) a.findViewById(R.id.remark)).setText("资料齐全");
        submit(d, a);

        JSONObject o = order(id);
        // Uploading the documents moves the order from status 100 to 110 and hides the main
        // action.
        assertEquals(110, o.getIntValue("orderStatus"));
        assertEquals(1, o.getJSONObject("uploadMsg").getJSONArray("sendStuffsPhoto").size());
        assertEquals(View.GONE, d.findViewById(R.id.action).getVisibility());
        assertEquals("查看交车资料", text(d, R.id.deal_car_tx));
    }

    @Test
    public void eachFormStopsAtItsFirstMissingPiece() throws Exception {
        // Fetches order 2042's detail through the server call and passes it as the "data" extra
        // that most forms read.
        OrderDetail o = ((JSONObject) Stage.call("b/goodsOrder/goodsOrderDetails", "id", "2042")).toJavaObject(OrderDetail.class);
        Intent data = new Intent().putExtra("data", o);
        // Each row lists a form, its starting intent and the toast for the first check an empty
        // submit must fail. AffirmCarInfoActivity gets only a "Vin" extra, and
        // AddDealAddressActivity gets an empty intent.
        Object[][] cases = {
                {AffirmCarInfoActivity.class, new Intent().putExtra("Vin", "LSVAU2180J2180047"), "请输入车身颜色"},
                {InstallGPSActivity.class, data, "请确认GPS设备已激活(未勾选)"},
                {TheTaxRegistrationActivity.class, data, "请输入车牌号"},
                {ApplyCarActivity.class, data, "请上传车身照片"},
                {ValidateCarActivity.class, data, "请检查品牌型号是否正确"},
                {UploadApplyCarInfoActivity.class, data, "请上传交车确认单照片"},
                {AddDealAddressActivity.class, new Intent(), "请输入交车地点"},
        };
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity a = Stage.start((Class<Activity>) c[0], (Intent) c[1]);
            Stage.tap(a.findViewById(R.id.submit_btn));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // A refused submit must start no further screen.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        // Order 2042 still being at status 60 shows that none of the refused submits changed it.
        assertEquals(60, order("2042").getIntValue("orderStatus"));
    }

    /**
     * Collects matching views depth-first in pre-order, so results come in layout order. apply
     * relies on this order when it takes the last Button and the first two EditTexts.
     */
    private static <V extends View> List<V> views(View v, Class<V> cls) {
        List<V> out = new ArrayList<>();
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) v).getChildAt(i), cls));
        }
        return out;
    }
}
