package com.lanmerio.three.ui.job.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.weltato.data.entity.HotCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import weltato.framework.widget.OrderDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A commercial dealer takes a customer's car-loan order from a car page. */
@RunWith(RobolectricTestRunner.class)
public class CarOrderIntakeTest {

    private static SubmitCarInfoActivity open() {
        Stage.login("13800000002", "1");
        // The goods row 401 is turned into a HotCar and passed as the "data" extra that the form
        // starts from.
        HotCar car = Stage.server().row("goods", "id", "401").toJavaObject(HotCar.class);
        return Stage.start(SubmitCarInfoActivity.class, new Intent().putExtra("data", car));
    }

    /** Runs the screen that a started for a result, lets act work on it, and hands its result back to a. */
    private static void answer(Activity a, java.util.function.Consumer<Activity> act) {
        // The order matters: take the started screen, let act work on it, settle the looper, and
        // only then hand b's result back to a.
        Activity b = Stage.answer(a);
        act.accept(b);
        Stage.idle();
        Stage.back(a, b);
    }

    /** The camera stand-in's shutter. */
    private static void shoot(Activity camera) {
        Stage.first(camera.getWindow().getDecorView(), Button.class).performClick();
    }

    /** Picks the row with this text in a list screen. */
    private static void choose(Activity list, String text) {
        // Builds each row's view from the adapter to read its text, so rows that are not on screen
        // are found too.
        ListView lv = (ListView) list.findViewById(R.id.list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (Stage.texts(lv.getAdapter().getView(i, null, lv)).contains(text)) {
                lv.performItemClick(null, i, i);
                return;
            }
        }
        // Lists the texts of the whole list view when no row matches, to show what was offered.
        throw new AssertionError(text + " not in " + Stage.texts(lv));
    }

    /** Puts a card picture with the words the OCR stand-in reads into the pictures folder, newest. */
    private static void card(String name, String words) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File pic = new File(dir, name + ".png");
        // REPLACE_EXISTING lets the same card name be written again by a later call.
        Files.copy(new File(dir, "p0.png").toPath(), pic.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.write(new File(dir, name + ".txt").toPath(), words.getBytes("UTF-8"));
        // Dated one minute (60000 ms) ahead so the new picture sorts as the newest in the folder.
        pic.setLastModified(System.currentTimeMillis() + 60000);
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field f = SubmitCarInfoActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object get(Activity a, String name) {
        try {
            // Reflective errors are rethrown unchecked so get can be called inside the lambdas
            // passed to Stage.await.
            return field(name).get(a);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Paired by index with the slots array in orderIsStoredWithWhatWasEntered and set directly in
     * filled.
     */
    private static final String[] PHOTOS = {"IDCardphoto1", "IDCardphoto2", "bankCardphoto1", "driversLicense1", "driversLicense2"};

    /** Picks a picture for a photo slot and waits until it is uploaded. */
    private static void photo(final SubmitCarInfoActivity a, int slot, final String name) throws Exception {
        a.findViewById(slot).performClick();
        Stage.pick(a, 1);
        // The field stays null until the upload finishes, so the test polls instead of reading it
        // once.
        assertTrue(Stage.await(() -> get(a, name) != null));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void cityAndColour(Activity a) {
        a.findViewById(R.id.item_city).performClick();
        // Choosing 宁波 is later stored with the plate prefix 浙B, as the lisenceCity and lisenceSign
        // checks show.
        answer(a, b -> choose(b, "宁波"));
        a.findViewById(R.id.item_color).performClick();
        answer(a, b -> choose(b, "星空灰"));
    }

    @Test
    public void orderIsStoredWithWhatWasEntered() throws Exception {
        Stage.pictures(2);
        final SubmitCarInfoActivity a = open();
        card("idcard", "name=周晓明\nidNumber=330106199205150017");
        a.findViewById(R.id.picker_idcard1_img).performClick();
        answer(a, CarOrderIntakeTest::shoot);
        // a card number that fails the server's check
        card("bankcard", "bankCardNumber=6222 0212 0200 0012 346");
        a.findViewById(R.id.picker_idcard2_img).performClick();
        answer(a, CarOrderIntakeTest::shoot);
        int[] slots = {R.id.IDCardphoto1_img, R.id.IDCardphoto2_img, R.id.bankCardphoto_img1, R.id.drivers_license_img1, R.id.drivers_license_img2};
        for (int i = 0; i < slots.length; i++) {
            photo(a, slots[i], PHOTOS[i]);
        }
        final RecyclerView others = (RecyclerView) a.findViewById(R.id.recycler5);
        others.findViewHolderForAdapterPosition(0).itemView.performClick();
        Stage.pick(a, 1);
        // After one pick the adapter holds two items, while the stored remarkPhoto holds one
        // picture.
        assertTrue(Stage.await(() -> others.getAdapter().getItemCount() == 2));
        cityAndColour(a);
        type(a, R.id.phonenum_edx, "13912345678");
        type(a, R.id.remark, "周末提车");
        int before = Stage.server().table("orders").size();

        a.findViewById(R.id.submit_btn).performClick();
        Stage.idle();
        // The refused card number stores no order and keeps the form open.
        assertEquals("银行卡号有误，请核对", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Stage.server().table("orders").size());
        assertFalse(a.isFinishing());

        // Differs from the scanned number only in the last digit (345 instead of 346), which the
        // server accepts.
        type(a, R.id.bankCardNum_edx, "6222 0212 0200 0012 345");
        a.findViewById(R.id.submit_btn).performClick();
        Stage.idle();
        JSONObject o = Stage.server().row("orders", "customIDCardNum", "330106199205150017");
        assertEquals("周晓明", o.get("customName"));
        // Stored with the spaces removed: "6222 0212 0200 0012 345" becomes "6222021202000012345".
        assertEquals("6222021202000012345", o.get("customBankNum"));
        assertEquals("13912345678", o.get("customMobile"));
        assertEquals("周末提车", o.get("remark"));
        assertEquals("宁波", o.get("lisenceCity"));
        assertEquals("浙B", o.get("lisenceSign"));
        assertEquals("星空灰", o.get("carColor"));
        assertEquals("401", o.get("goodsId"));
        assertEquals(get(a, "IDCardphoto1"), o.get("customIDCardPhoto"));
        assertEquals(get(a, "driversLicense2"), o.get("driversLicensePhoto2"));
        assertEquals(1, o.getJSONArray("remarkPhoto").size());
        // customBankPhoto is a URL on the server; removing the server's base URL leaves the path
        // looked up in its files.
        assertNotNull(Stage.server().file(o.getString("customBankPhoto").substring(Stage.server().url().length())));
        assertEquals(SubmitCarInfoSuccessActivity.class, Stage.follow(a).getClass());
    }

    @Test
    public void eachScreenCheckStopsTheSubmission() {
        SubmitCarInfoActivity a = open();
        int before = Stage.server().table("orders").size();
        // Step 0 submits the empty form, step 1 types the name, and later steps type the ID
        // number. The 17-digit number is refused for its length, and the 18-digit one passes on to
        // the photo check.
        String[][] steps = {{"", "请输入姓名"}, {"周晓明", "请输入身份证号码"}, {"33010619920515002", "请输入18位身份证号码"},
                {"330106199205150025", "请上传身份证照片正面"}};
        for (int i = 0; i < steps.length; i++) {
            if (i == 1) type(a, R.id.name_edx, steps[i][0]);
            if (i > 1) type(a, R.id.IDCardNum_edx, steps[i][0]);
            a.findViewById(R.id.submit_btn).performClick();
            Stage.idle();
            assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(before, Stage.server().table("orders").size());
    }

    /** Everything filled in except the card number; the photos as if already uploaded. */
    private static SubmitCarInfoActivity filled(String idNumber) throws Exception {
        SubmitCarInfoActivity a = open();
        for (String name : PHOTOS) {
            // Sets the photo fields straight to server URLs, so these tests skip picking and
            // uploading.
            field(name).set(a, Stage.server().url() + name + ".png");
        }
        type(a, R.id.name_edx, "钱多多");
        type(a, R.id.IDCardNum_edx, idNumber);
        type(a, R.id.phonenum_edx, "13912345679");
        cityAndColour(a);
        return a;
    }

    @Test
    public void cardOfAnUncheckedBankNeedsVerificationAndARepeatIsRefused() throws Exception {
        SubmitCarInfoActivity a = filled("330106199205150033");
        type(a, R.id.bankCardNum_edx, "6212261202000056789");
        a.findViewById(R.id.submit_btn).performClick();
        Stage.idle();
        JSONObject o = Stage.server().row("orders", "customIDCardNum", "330106199205150033");
        // A card from this bank is stored with isNeedVerification 1, and the next screen shows the
        // new order's id.
        assertEquals(1, o.getIntValue("isNeedVerification"));
        Activity next = Stage.follow(a);
        assertEquals(SubmitCarInfoNextActivity.class, next.getClass());
        assertTrue(Stage.texts(next.getWindow().getDecorView()).toString().contains(o.getString("id")));

        // The same ID number with another card is refused by an OrderDialog while the first order
        // is still open, and the form stays open.
        SubmitCarInfoActivity again = filled("330106199205150033");
        type(again, R.id.bankCardNum_edx, "6222021202000012345");
        again.findViewById(R.id.submit_btn).performClick();
        Stage.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof OrderDialog);
        assertTrue(Stage.texts(d.getWindow().getDecorView()).contains("该客户已有进行中的订单，请勿重复进件"));
        assertFalse(again.isFinishing());
    }
}
