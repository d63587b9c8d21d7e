package com.lanmerio.three.ui.job.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** One new order taken from OrderDetailActivity through every step, the back office approving where it must. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp", shadows = Stage.Keyboard.class)
public class OrderLifeTest {

    /** The back office moves the order on; the user opens it again, and the detail shows the new status. */
    private static OrderDetailActivity approve(String id, int status) {
        // A fresh detail screen is started so it reads the status the back office just set.
        Stage.server().approve(id);
        assertEquals(status, Stage.server().row("orders", "id", id).getIntValue("orderStatus"));
        return Stage.start(OrderDetailActivity.class, new Intent().putExtra("orderId", id));
    }

    @Test
    public void anOrderGoesFromReviewToTheHandOverDocuments() throws Exception {
        Stage.pictures(3);
        String id = "2081";
        OrderDetailActivity d = OrderDetailTest.open(id);
        // waiting for review: nothing to do but cancel
        assertEquals(View.GONE, d.findViewById(R.id.action).getVisibility());
        assertEquals("取消订单", ((TextView) d.findViewById(R.id.banner_right_text)).getText().toString());

        // The steps must run in this order: each helper expects the status the one before left.
        // Signing takes 5 to 10, and after payment the back office moves the order to 60; after
        // the hand-over steps it moves it to 90.
        d = approve(id, 5);
        ContractSignTest.sign(d, id);
        SubmitPaymentTest.pay(d, id);
        d = approve(id, 60);
        CarHandOverTest.receive(d, id);
        CarHandOverTest.gps(d, id);
        CarHandOverTest.tax(d, id);
        CarHandOverTest.apply(d, id);
        d = approve(id, 90);
        CarHandOverTest.inspect(d, id);
        CarHandOverTest.documents(d, id);
    }
}
