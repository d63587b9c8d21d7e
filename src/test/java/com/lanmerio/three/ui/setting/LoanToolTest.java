/*
 * Exercises the loan calculator screen. An empty amount is refused with a toast. Picking the first
 * of the merchant's four loan products fills period, rate and repayment method. Results for equal
 * instalments and for interest-first are then checked against figures the test works out itself.
 * Each picker is a separate screen started for a result, and its result is handed back by hand
 * through receiveResult.
 */
package com.lanmerio.three.ui.setting;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.ui.order4s.SelectInterestRate4sActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoanToolTest {

    @Test
    public void productFillsTheFormAndTheServerWorksOutBothRepaymentMethods() {
        Stage.login("13800000001", "2");
        LoanToolActivity a = Stage.start(LoanToolActivity.class, null);
        a.findViewById(R.id.count).performClick();
        assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast());

        // the merchant's loan products; the first fills period, method and rate
        a.findViewById(R.id.select_interest_rate).performClick();
        SelectInterestRate4sActivity s = (SelectInterestRate4sActivity) Stage.follow(a);
        ListView rates = s.findViewById(R.id.list);
        assertEquals(4, rates.getAdapter().getCount());
        rates.performItemClick(null, 0, 0);
        shadowOf(a).receiveResult(s.getIntent(), shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals("新车36期 月息0.38%", text(a, R.id.interest_rate));
        assertEquals("36", text(a, R.id.loanPeriod));
        assertEquals("0.38", text(a, R.id.monthlyRate));
        assertEquals("等额本息", text(a, R.id.repaymentMethod));

        ((EditText) a.findViewById(R.id.tx1)).setText("100000");
        ((EditText) a.findViewById(R.id.tx2)).setText("3000");
        // The third deposit option (index 2) should read 10%, which gives the 10000.00 deposit on
        // 100000 checked below.
        select(a, R.id.item2, 2);
        assertEquals("10%", text(a, R.id.depositLevel));
        a.findViewById(R.id.count).performClick();
        Stage.idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.result).getVisibility());
        // Equal-instalment payment P·r·(1+r)^n/((1+r)^n−1) for 100000 over 36 months at 0.38% a
        // month, roughly 2977.
        double r = 0.0038, f = Math.pow(1 + r, 36), monthly = 100000 * r * f / (f - 1);
        assertEquals(String.format("%.2f", monthly), text(a, R.id.monthlyPayment));
        assertEquals("0.00", text(a, R.id.interestAhead));
        assertEquals("10000.00", text(a, R.id.deposit));
        assertEquals("3000.00", text(a, R.id.insuranceFee));
        assertEquals("0.00", text(a, R.id.otherFee));
        // Total fee is the interest over the term (36 payments less the principal) plus the 3000
        // insurance.
        assertEquals(String.format("%.2f", monthly * 36 - 100000 + 3000), text(a, R.id.totalFee));

        // interest first: all interest ahead, the principal in equal parts
        select(a, R.id.item1, 1);
        assertEquals("先息后本", text(a, R.id.repaymentMethod));
        a.findViewById(R.id.count).performClick();
        Stage.idle();
        // Interest-first takes it all up front: 100000 × 0.0038 × 36 = 13680.
        assertEquals("13680.00", text(a, R.id.interestAhead));
        // The principal in 36 equal parts: 100000 / 36 = 2777.78.
        assertEquals("2777.78", text(a, R.id.monthlyPayment));
        // Principal left after twelve payments: 100000 − 12 × 2777.78 = 66666.67.
        assertEquals("66666.67", text(a, R.id.finalPaymentOfFirstYear));
    }

    /**
     * Opens the picker behind item, taps row index and delivers the picker's result to form, as
     * the form's result callback would get it.
     */
    private static void select(Activity form, int item, int index) {
        form.findViewById(item).performClick();
        Activity s = Stage.follow(form);
        ((ListView) s.findViewById(R.id.list)).performItemClick(null, index, index);
        shadowOf(form).receiveResult(s.getIntent(), shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
