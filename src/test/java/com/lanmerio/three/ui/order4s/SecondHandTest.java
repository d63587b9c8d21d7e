package com.lanmerio.three.ui.order4s;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J14: the standalone used-car form, started by intent. */
@RunWith(RobolectricTestRunner.class)
public class SecondHandTest {

    private SubmitCarInfo4sSecondHandActivity a;

    private void tap(int id) {
        a.findViewById(id).performClick();
        Stage.idle();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void carPriceLoanAndCustomerAreFilledAndChecked() throws Exception {
        Stage.pictures(1);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Files.write(new File(dir, "p0.txt").toPath(), "name=林一\nidNumber=330102199505051234\n".getBytes("UTF-8"));
        Stage.login("13800000001", "2");
        a = Stage.start(SubmitCarInfo4sSecondHandActivity.class, null);
        tap(R.id.submit_btn);
        assertEquals("请选择进件车型", ShadowToast.getTextOfLatestToast());

        tap(R.id.select_car);
        Stage.choose(a, 2, 0, 0);
        assertEquals("2018款 雅阁 260TURBO 精英版", text(R.id.carname_tx));
        tap(R.id.icon_select_color);
        Stage.choose(a, 1);
        assertEquals("黑色", text(R.id.color_tx));
        ((TextView) a.findViewById(R.id.car_price)).setText("100000");
        Stage.idle();
        assertEquals("70000", text(R.id.tx1));
        tap(R.id.interest_rate);
        Stage.choose(a, 2);
        assertEquals("二手车24期 月息0.55%", text(R.id.interest_rate));
        tap(R.id.submit_btn);
        assertEquals("请选择上牌日期", ShadowToast.getTextOfLatestToast());

        tap(R.id.picker_idcard1_img);
        Activity camera = Stage.follow(a);
        Stage.first(camera.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(a).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Stage.idle();
        assertEquals("林一", text(R.id.name_edx));
        assertEquals("330102199505051234", text(R.id.IDCardNum_edx));
    }
}
