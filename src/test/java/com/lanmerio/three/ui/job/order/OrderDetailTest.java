/*
 * Tests the order detail screen. The static open() logs in and starts the detail for an order id,
 * and the contract, payment and lifecycle tests all enter through it. section() taps one row,
 * follows the screen it started, asserts that screen's class and returns its visible texts. One
 * test walks every read-only section of a handed-over order. The other cancels an open order
 * through the confirmation dialog.
 */
package com.lanmerio.three.ui.job.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanmerio.three.R;
import com.lanmerio.three.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The commercial order's detail, its read-only sections, and cancelling an order that is still open. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /**
     * The orderId extra is what the detail loads. Login comes first so the detail is requested
     * under this account.
     */
    static OrderDetailActivity open(String id) {
        Stage.login("13800000002", "1");
        return Stage.start(OrderDetailActivity.class, new Intent().putExtra("orderId", id));
    }

    /** Taps the row and returns the texts of the screen it opened, checking which screen that is. */
    private static List<String> section(Activity a, int row, Class<?> screen) {
        Stage.tap(a.findViewById(row));
        // Stage.follow returns the screen started from a, so each section is checked right after
        // its own tap.
        Activity next = Stage.follow(a);
        assertEquals(screen, next.getClass());
        return Stage.texts(next.getWindow().getDecorView());
    }

    @Test
    public void aHandedOverOrderShowsEverySectionReadOnly() {
        OrderDetailActivity a = open("2035");
        List<String> texts = Stage.texts(a.getWindow().getDecorView());
        // Passing texts.toString() as the message prints every text on the screen if an expected
        // label is missing.
        assertTrue(texts.toString(), texts.containsAll(List.of("华先生", "查看接车信息", "查看GPS安装信息", "查看交税上牌信息", "查看交车申请信息", "查看交车资料")));
        // A handed-over order offers no next step and no cancel, so both controls must be hidden.
        assertEquals(View.GONE, a.findViewById(R.id.action).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.banner_right_text).getVisibility());

        // Each row must open its own screen class, and that screen must show a value from the
        // order's stored data.
        assertTrue(section(a, R.id.insuranceDetail, InsuranceDetailActivity.class).contains("人保"));
        assertTrue(section(a, R.id.remitinfo, RemitinfoActivity.class).contains("到账无误"));
        assertTrue(section(a, R.id.sendCarInfoDetail, SendCarInfoDetailActivity.class).contains("SF1000035"));
        assertTrue(section(a, R.id.recieveCarDetail, RecieveCarDetailActivity.class).contains("车况良好"));
        assertTrue(section(a, R.id.instalgps_info, InstallGPSInfoActivity.class).contains("有线GPS"));
        assertTrue(section(a, R.id.thetaxregistration_info, TheTaxRegistrationInfoActivity.class).contains("浙A0K035"));
        assertTrue(section(a, R.id.apply_car_info, ApplyCarInfoActivity.class).contains("华太太"));
        assertTrue(section(a, R.id.verify_car, ValidateCarDetailActivity.class).contains("随车工具"));
        assertTrue(section(a, R.id.deal_car, UploadedApplyCarInfoActivity.class).contains("交车完成"));
    }

    @Test
    public void anOpenOrderIsCancelledAfterConfirming() {
        OrderDetailActivity a = open("2031");
        assertEquals("取消订单", ((android.widget.TextView) a.findViewById(R.id.banner_right_text)).getText().toString());
        Stage.tap(a.findViewById(R.id.banner_right_text));
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // "暂不" keeps the order
        d.findViewById(com.weltato.R.id.left).performClick();
        // Idling lets any queued request finish before the server row is read, so the check really
        // shows that nothing was sent.
        Stage.idle();
        // Status 0 is unchanged, so declining kept the order open.
        assertEquals(0, Stage.server().row("orders", "id", "2031").getIntValue("orderStatus"));

        Stage.tap(a.findViewById(R.id.banner_right_text));
        // A fresh dialog is fetched because the first one was dismissed. Its right button confirms
        // the cancel.
        ShadowDialog.getLatestDialog().findViewById(com.weltato.R.id.right).performClick();
        Stage.idle();
        // Confirming sets status -1. The detail then finishes with RESULT_OK, which the screen
        // that opened it can read.
        assertEquals(-1, Stage.server().row("orders", "id", "2031").getIntValue("orderStatus"));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
