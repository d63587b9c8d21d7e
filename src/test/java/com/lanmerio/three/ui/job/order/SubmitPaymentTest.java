package com.lanmerio.three.ui.job.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import weltato.framework.page.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The down-payment proof (bank card checked, card photo, payment proof, anti-fraud photos) is sent from the order. */
@RunWith(RobolectricTestRunner.class)
public class SubmitPaymentTest {

    /**
     * The action button must carry the payment-proof label before it is tapped. The form it opens
     * is returned.
     */
    private static SubmitPaymentActivity open(OrderDetailActivity a) {
        TextView action = a.findViewById(R.id.action);
        assertEquals("上传打款凭证（汇入乾坤账户）", action.getText().toString());
        Stage.tap(action);
        return (SubmitPaymentActivity) Stage.answer(a);
    }

    /** Picks n pictures through the grid's add cell and waits until they are uploaded and the grid has that many cells. */
    /** Leaves the card field, which checks the card with the server. */
    private static void leaveCard(SubmitPaymentActivity p) {
        // Focusing the card field and then another one makes the card field lose focus, which
        // starts the server check. Idling lets the reply arrive.
        p.findViewById(R.id.bankCardNum_edx).requestFocus();
        p.findViewById(R.id.phonenum).requestFocus();
        Stage.idle();
    }

    @Test
    public void theProofIsCheckedUploadedAndStored() throws Exception {
        Stage.pictures(3);
        // The flow lives in pay, so other tests can reuse it on a detail they already opened.
        pay(OrderDetailTest.open("2033"), "2033");
    }

    /** On the detail a of order id (status 10, card 6217001210000000032, 3 pictures): sends the proof; the detail then waits for finance. */
    static void pay(OrderDetailActivity a, String id) throws Exception {
        SubmitPaymentActivity p = open(a);
        leaveCard(p);
        assertEquals("中国建设银行", ((TextView) p.findViewById(R.id.warn_tx1)).getText().toString());

        // The last argument is the cell count once the upload ends: one card photo plus the add
        // cell gives 2.
        Stage.photos(p, R.id.recycler_card, 1, 2);
        // Two proof photos plus the add cell gives 3.
        Stage.photos(p, R.id.recycler, 2, 3);
        // three anti-fraud photos fill the grid: no add cell is left
        Stage.photos(p, R.id.recycler2, 3, 3);
        ((TextView) p.findViewById(R.id.amount)).setText("11980");
        ((TextView) p.findViewById(R.id.remark)).setText("首付款 建行转账");
        Stage.tap(p.findViewById(R.id.action));

        JSONObject o = Stage.server().row("orders", "id", id);
        // The order moves from status 10 to 15 once the proof is sent.
        assertEquals(15, o.getIntValue("orderStatus"));
        JSONObject pay = o.getJSONObject("flowInfo").getJSONObject("payMoneyInfo");
        // Stored counts match the uploads: 2 proofs, 3 anti-fraud photos and 1 card photo.
        assertEquals(2, pay.getJSONArray("payMoneyImage").size());
        assertEquals(11980, pay.getIntValue("payMoney"));
        assertEquals(3, o.getJSONArray("antiFraudPhoto").size());
        assertEquals("6217001210000000032", o.getJSONObject("bankCard").getString("bankCardNum"));
        assertEquals(1, o.getJSONObject("bankCard").getJSONArray("bankCardPhoto").size());

        // the form closes, and the detail, reloaded, shows the proof and offers no step until it is audited
        assertTrue(p.isFinishing());
        // Going back reloads the detail with the new status.
        Stage.back(a, p);
        assertEquals(View.GONE, a.findViewById(R.id.action).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.remitinfo).getVisibility());
    }

    @Test
    public void aRejectedProofIsShownAndAnIncompleteOneIsRefused() throws Exception {
        Stage.pictures(1);
        SubmitPaymentActivity p = open(OrderDetailTest.open("2034"));
        List<String> texts = Stage.texts(p.getWindow().getDecorView());
        // The rejection reason, the earlier amount and the card number are shown. The card number
        // is grouped in fours.
        assertTrue(texts.toString(), texts.containsAll(List.of("驳回", "凭证金额与首付不符", "6222 0212 0200 0000 050", "13900000134", "21980")));

        ((TextView) p.findViewById(R.id.bankCardNum_edx)).setText("6222021202000000051");
        leaveCard(p);
        // The server does not accept this number, so the field shows a warning.
        assertEquals("银行卡号有误，请核对", ((TextView) p.findViewById(R.id.warn_tx2)).getText().toString());

        // The form checks the card photo first and the anti-fraud count (at least 3) second.
        Stage.tap(p.findViewById(R.id.action));
        assertEquals("请上传银行卡照片", ShadowToast.getTextOfLatestToast());
        Stage.photos(p, R.id.recycler_card, 1, 2);
        Stage.tap(p.findViewById(R.id.action));
        assertEquals("请至少上传3张反欺诈条约合影", ShadowToast.getTextOfLatestToast());
        // Refused submissions leave the order as it was: status 16 and the old amount.
        JSONObject o = Stage.server().row("orders", "id", "2034");
        assertEquals(16, o.getIntValue("orderStatus"));
        assertEquals(21980, o.getJSONObject("flowInfo").getJSONObject("payMoneyInfo").getIntValue("payMoney"));

        // the sample of the anti-fraud photo
        Stage.tap(p.findViewById(R.id.question));
        // The question mark opens the sample page in WebViewActivity, with its address under
        // "URL_KEY".
        Intent web = shadowOf(p).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Stage.server().url() + "app/sample/anti-fraud", web.getStringExtra("URL_KEY"));
    }
}
