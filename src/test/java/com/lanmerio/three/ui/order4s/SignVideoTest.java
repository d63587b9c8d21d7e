/*
 * Tests the signing-appointment screen for an order: booking a slot, submitting the signing result
 * with or without photos, and listing booked slots in the history screen. Each test logs in,
 * prepares pictures and starts SignVideoActivity with an orderId extra. It then compares toasts
 * and the rows of the test server's "signs" table with what was entered. The date-time dialog is
 * reached through ShadowDialog, and its confirm button is found by label with the recursive button
 * helper. Times are compared as epoch millis built with Calendar in the default time zone, so they
 * match what the screen stores.
 */
package com.lanmerio.three.ui.order4s;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.obrafen.ninegridview.NineGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignVideoTest {

    @Test
    public void bookSubmitWithPhotoAndSeeHistory() throws Exception {
        Stage.login("13800000001", "2");
        Stage.pictures(1);
        Intent in = new Intent().putExtra("orderId", "701").putExtra("url", Stage.server().url() + "app/order-data?orderId=701");
        SignVideoActivity a = Stage.start(SignVideoActivity.class, in);
        ViewGroup queue = a.findViewById(R.id.ll_signing);
        // The expected queue length counts every row in signs with signStatus 0, whatever its
        // order, and the queue must show one child per such row.
        int pending = 0;
        for (Object o : Stage.server().table("signs")) {
            pending += ((JSONObject) o).getIntValue("signStatus") == 0 ? 1 : 0;
        }
        assertEquals(pending, queue.getChildCount());
        assertTrue(Stage.texts(queue).toString().contains("我的签约时间："));

        a.findViewById(R.id.signvideo).performClick();
        // Booking before any time is picked is refused with a toast.
        assertEquals("请选择签约时间", ShadowToast.getTextOfLatestToast());

        // a slot tomorrow at 10:40 is booked as 10:30
        a.findViewById(R.id.select_sign_date).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        Stage.first(picker, DatePicker.class).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        Stage.first(picker, TimePicker.class).setHour(10);
        Stage.first(picker, TimePicker.class).setMinute(40);
        button(picker, "确定").performClick();
        Stage.idle();
        // The screen books 10:40 as 10:30, so the expected value is built at 10:30 with seconds
        // and millis zeroed; otherwise the millis comparison with signTime below would not match.
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 30);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        String slot = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(c.getTime());
        assertEquals(slot, ((TextView) a.findViewById(R.id.select_sign_date)).getText().toString());
        a.findViewById(R.id.signvideo).performClick();
        Stage.idle();
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // row returns the table's own JSONObject, so the later reads of sign see the changes made
        // by the result submission without fetching it again.
        JSONObject sign = Stage.server().row("signs", "orderId", "701");
        assertEquals(c.getTimeInMillis(), sign.getLongValue("signTime"));

        // the result needs a comment
        a.findViewById(R.id.signvideo1).performClick();
        // Submitting the result with an empty remark is refused.
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());

        // one photo through the picker and the upload
        NineGridView grid = a.findViewById(R.id.nineGridView3);
        // The last child of the grid is the add cell; after one photo is picked the grid holds
        // that photo plus the add cell, hence the count of 2.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Stage.pick(a, 1);
        // Stage.await waits until the condition holds, so the assertion does not run before the
        // chosen photo has reached the grid.
        assertTrue(Stage.await(() -> grid.getChildCount() == 2));

        ((EditText) a.findViewById(R.id.remark)).setText("客户已当面签字确认");
        a.findViewById(R.id.signvideo1).performClick();
        Stage.idle();
        assertEquals("提交审核成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Submitting with photos stores signStatus 1 and skipVideoSign 1 on the same row.
        assertEquals(1, sign.getIntValue("signStatus"));
        assertEquals(1, sign.getIntValue("skipVideoSign"));
        assertEquals("客户已当面签字确认", sign.getString("videoSignComment"));
        // Stripping the server URL prefix from the stored image URL leaves the key under which the
        // uploaded bytes were saved, and the file must be non-empty.
        String key = sign.getJSONArray("videoSignImg").getString(0).substring(Stage.server().url().length());
        assertTrue(Stage.server().file(key).length > 0);

        // the history of this merchant's signings
        SignedVideoActivity h = Stage.start(SignedVideoActivity.class, null);
        // The history shows the planned time in the same yyyy.MM.dd HH:mm form as the booking
        // field.
        assertTrue(Stage.texts(h.getWindow().getDecorView()).contains("计划签约时间：" + slot));
    }

    @Test
    public void refusesPastTimesAndMoreThanNinePhotosAndSkipsThePhotos() throws Exception {
        Stage.login("13800000001", "2");
        // Ten pictures are prepared, one more than the picker accepts.
        Stage.pictures(10);
        SignVideoActivity a = Stage.start(SignVideoActivity.class, new Intent().putExtra("orderId", "703"));
        a.findViewById(R.id.select_sign_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        TimePicker tp = Stage.first(picker.getWindow().getDecorView(), TimePicker.class);
        // Hour and minute 0 on the dialog's date are taken as earlier than now, so confirming is
        // refused before anything is sent.
        tp.setHour(0);
        tp.setMinute(0);
        button(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("计划签约时间不能在当前时间之前", ShadowToast.getTextOfLatestToast());

        // the server refuses a slot another order holds
        Calendar taken = Calendar.getInstance();
        // The dialog and TimePicker found above are used again after the second click, so this
        // relies on the screen reshowing the same dialog instance.
        taken.setTimeInMillis(Stage.server().row("signs", "orderId", "704").getLongValue("signTime"));
        a.findViewById(R.id.select_sign_date).performClick();
        Stage.first(picker.getWindow().getDecorView(), DatePicker.class).updateDate(taken.get(Calendar.YEAR), taken.get(Calendar.MONTH), taken.get(Calendar.DAY_OF_MONTH));
        tp.setHour(taken.get(Calendar.HOUR_OF_DAY));
        tp.setMinute(taken.get(Calendar.MINUTE));
        button(picker.getWindow().getDecorView(), "确定").performClick();
        a.findViewById(R.id.signvideo).performClick();
        Stage.idle();
        assertEquals("该时段已被预约，请选择其他时段", ShadowToast.getTextOfLatestToast());
        // After the refusal no row exists for order 703.
        assertEquals(null, Stage.server().row("signs", "orderId", "703"));

        NineGridView grid = a.findViewById(R.id.nineGridView3);
        grid.getChildAt(0).performClick();
        ImageGridActivity pick = (ImageGridActivity) Stage.follow(a);
        GridView cells = Stage.first(pick.getWindow().getDecorView(), GridView.class);
        // All ten cells are clicked, and the tenth selection triggers the limit toast.
        for (int i = 0; i < 10; i++) {
            cells.performItemClick(cells.getAdapter().getView(i, null, cells), i, i);
        }
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        // The call is made only for its lookup: button throws AssertionError unless a button
        // labelled with the 9/9 count exists; nothing is clicked.
        button(pick.getWindow().getDecorView(), "完成(9/9)");

        // "未告知": no photos, the signing is skipped
        a.findViewById(R.id.btn_sign2).performClick();
        // Choosing btn_sign2 hides the photo section, and the stored row then has skipVideoSign 2
        // and an empty image list.
        assertEquals(View.GONE, a.findViewById(R.id.ll_sign_photo).getVisibility());
        ((EditText) a.findViewById(R.id.remark)).setText("客户未到场");
        a.findViewById(R.id.signvideo1).performClick();
        Stage.idle();
        JSONObject sign = Stage.server().row("signs", "orderId", "703");
        assertEquals(2, sign.getIntValue("skipVideoSign"));
        assertEquals(0, sign.getJSONArray("videoSignImg").size());
    }

    /**
     * Searches depth first and returns the first Button whose text equals the label. An
     * AssertionError from a child only means no match under that child, so the search moves on to
     * the next sibling. The error is thrown when the whole subtree holds no match.
     */
    private static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            try {
                return button(((ViewGroup) v).getChildAt(i), text);
            } catch (AssertionError ignored) {
                // not under this child
            }
        }
        throw new AssertionError("no button " + text);
    }
}
