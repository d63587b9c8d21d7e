package com.lanmerio.three.ui.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.ui.job.order.SubmitCarInfoActivity;
import com.lanmerio.three.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.share.demo.ShareMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CarMallTest {

    /** The row view of the list's adapter that holds the view with this id. */
    static View row(Activity a, int id) {
        ListView list = (ListView) a.findViewById(R.id.list);
        ListAdapter ad = list.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            View v = ad.getView(i, null, list);
            if (v != null && v.findViewById(id) != null) return v;
        }
        return null;
    }

    @Test
    public void hotCarOpensDetailSharesAndBuys() {
        Stage.login("13800000002", "1");
        MainActivity main = Stage.start(MainActivity.class, null);
        Stage.idle(500);
        View row = row(main, R.id.wrap1);
        System.out.println("ROW " + Stage.texts(row));
        row.findViewById(R.id.wrap1).performClick();
        Activity detail = Stage.follow(main);
        System.out.println("DETAIL " + detail + " " + Stage.texts(detail.getWindow().getDecorView()));
        detail.findViewById(R.id.banner_right_image).performClick();
        Stage.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d);
        d.findViewById(R.id.wechat_ll).performClick();
        Stage.idle();
        System.out.println("SHARED " + ShareMainActivity.SHARED.get(ShareMainActivity.SHARED.size() - 1).url);
        detail.findViewById(R.id.goBuy).performClick();
        Activity buy = Stage.follow(detail);
        System.out.println("BUY " + buy + " " + Stage.texts(buy.getWindow().getDecorView()));
    }

    @Test
    public void mallFrom4sListsRecommendedCarsWithoutBuyBar() {
        Stage.login("13800000051", "2");
        Intent in = new Intent().putExtra("jumpType", 1);
        CarMainActivity mall = Stage.start(CarMainActivity.class, in);
        System.out.println("T0 " + System.currentTimeMillis());
        mall.findViewById(R.id.img_nice_car1).performClick();
        Activity list = Stage.follow(mall);
        System.out.println("LIST " + list + " " + Stage.texts(list.getWindow().getDecorView()));
        ListView lv = (ListView) list.findViewById(R.id.list);
        System.out.println("LV " + lv);
    }

    @Test
    public void secondHandSearchOpensUsedCarPage() {
        SecondCarListActivity a = Stage.start(SecondCarListActivity.class, null);
        System.out.println("SECOND " + Stage.texts(a.getWindow().getDecorView()));
        EditText search = (EditText) a.findViewById(R.id.search);
        search.setText("雅阁");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Stage.idle();
        System.out.println("SECOND2 " + Stage.texts(a.getWindow().getDecorView()));
    }
}
