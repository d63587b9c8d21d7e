/*
 * Tests the loan contract signing. The static sign() taps the order detail's action, runs the
 * signing library through Stage.sign, and then reads the server: the contract row, the stored
 * signature image and the order status. It then closes the success page and checks the detail's
 * next action. OrderLifeTest reuses sign() between approval steps. The second test starts the
 * library's screens directly with one base Intent of extras. It checks three refusals: a request
 * signed with a freshly generated RSA key, a submit before signing, and a wrong SMS code.
 */
package com.lanmerio.three.ui.job.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.sysaza.zqsignlibrary.ui.SignLibraryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPairGenerator;
import java.util.Base64;

import weltato.framework.GlobalConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The customer signs the loan contract online (zqsign, RSA-signed requests, SMS code); the order moves to payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp", shadows = Stage.Keyboard.class)
public class ContractSignTest {

    @Test
    public void theSignedContractMovesTheOrderToPayment() throws Exception {
        // OrderDetailTest.open logs in before starting the detail, so the same account is used
        // whether this runs alone or inside OrderLifeTest.
        sign(OrderDetailTest.open("2032"), "2032");
    }

    /** On the detail a of order id (status 5): signs its loan contract, and the detail then offers the payment. */
    static void sign(OrderDetailActivity a, String id) throws Exception {
        TextView action = a.findViewById(R.id.action);
        assertEquals("签约", action.getText().toString());
        Stage.tap(action);

        // The library must report success before any server state is read, because every later
        // assertion assumes the contract was signed.
        assertEquals(SignLibraryActivity.RESULT_SIGN_SUCCESS, Stage.sign(a));
        JSONObject contract = Stage.server().row("contracts", "no", "HT" + id);
        assertTrue(contract.getBooleanValue("signed"));
        // The server keeps the signature image under the contract number, for example
        // img/sign/HT2032.png for order 2032.
        byte[] png = Stage.server().file("img/sign/HT" + id + ".png");
        // A PNG file starts with one non-ASCII byte followed by the letters PNG, so bytes 1 to 3
        // decoded as ISO-8859-1 must read "PNG".
        assertEquals("PNG", new String(png, 1, 3, "ISO-8859-1"));
        // Status 10 is the state that SubmitPaymentTest.pay expects next, so OrderLifeTest can
        // chain the two calls.
        assertEquals(10, Stage.server().row("orders", "id", id).getIntValue("orderStatus"));

        // the success page, and back on the detail the next step is offered
        Activity done = Stage.follow(a);
        assertTrue(Stage.texts(done.getWindow().getDecorView()).contains("合同签署成功"));
        Stage.tap(done.findViewById(R.id.btn));
        Stage.back(a, done);
        // This is the exact label SubmitPaymentTest.open asserts before tapping, so the two
        // helpers must agree on it.
        assertEquals("上传打款凭证（汇入乾坤账户）", action.getText().toString());
    }

    @Test
    public void aWrongKeyOrCodeOrNoSignatureIsRefused() throws Exception {
        Stage.login("13800000002", "1");
        // Later starts copy this Intent with new Intent(in) and override one extra, so the base
        // extras stay unchanged for each screen.
        Intent in = new Intent().putExtra("privatekey", GlobalConfig.SIGN_PRIVATE_KEY).putExtra("zqid", GlobalConfig.SIGN_ZQID)
                .putExtra("user_code", "U13900000036").putExtra("no", "HT2036").putExtra("signType", 1).putExtra("authenticateType", 2);

        // a request signed with another key is refused and shows no contract
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        // getEncoded on an RSA private key gives its PKCS#8 bytes, Base64-encoded here to match
        // the form of the configured key extra.
        String other = Base64.getEncoder().encodeToString(g.generateKeyPair().getPrivate().getEncoded());
        SignLibraryActivity forged = Stage.start(SignLibraryActivity.class, new Intent(in).putExtra("privatekey", other));
        // The refusal arrives as a toast, so the test waits for it rather than reading it at once.
        assertTrue(Stage.await(() -> "签名验证失败".equals(ShadowToast.getTextOfLatestToast())));

        SignLibraryActivity sign = Stage.start(SignLibraryActivity.class, in);
        android.support.v7.widget.RecyclerView pages = sign.findViewById(com.sysaza.zqsignlibrary.R.id.id_sysaza_recycler);
        // The accepted request's contract loads with two pages. Only after this wait is the other
        // screen's count read, and that count must be zero.
        assertTrue(Stage.await(() -> pages.getAdapter().getItemCount() == 2));
        assertEquals(0, ((android.support.v7.widget.RecyclerView) forged.findViewById(com.sysaza.zqsignlibrary.R.id.id_sysaza_recycler)).getAdapter().getItemCount());

        // submitting before signing
        sign.findViewById(com.sysaza.zqsignlibrary.R.id.id_sysaza_tv_contract_info_submit).performClick();
        // A submit with no signature is stopped on the device with a toast.
        assertEquals("请先进行签署", ShadowToast.getTextOfLatestToast());

        // a wrong SMS code keeps the code screen open and nothing is signed
        Activity sms = Stage.start(com.sysaza.zqsignlibrary.ui.SmsInputActivity.class, new Intent(in).putExtra("contractPhoneNum", "13900000036"));
        sms.findViewById(com.sysaza.zqsignlibrary.R.id.id_sysaza_bt_sms_get_sysaza).performClick();
        assertTrue(Stage.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        // The wrong code is whichever of 000000 and 111111 differs from the last code the server
        // sent to that number, so it can never be correct by chance.
        String wrong = Stage.server().lastCode("13900000036").equals("000000") ? "111111" : "000000";
        ((TextView) sms.findViewById(com.sysaza.zqsignlibrary.R.id.id_sysaza_et_sms_input_sysaza)).setText(wrong);
        sms.findViewById(com.sysaza.zqsignlibrary.R.id.id_sysaza_bt_sms_submit_sysaza).performClick();
        assertTrue(Stage.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(sms.isFinishing());
        // The contract row stays unsigned, so the refused code changed nothing on the server.
        assertFalse(Stage.server().row("contracts", "no", "HT2036").getBooleanValue("signed"));
    }
}
