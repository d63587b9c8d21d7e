/*
 * Tests the pickers of the first wizard step of SubmitCarInfo4sActivity: car brand, series and
 * model, body colours, the submitting merchant and person, and the loan product. The fields live
 * in the fragment tagged "step0". tap clicks a field and idles, text reads a field, and
 * Stage.choose walks the list screens the tap opened, picking one position per level. The user's
 * brand list in UserManager holds the recently chosen brands.
 */
package com.lanmerio.three.ui.order4s;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.entity.CarColor;
import com.lanmerio.three.ui.job.order.SelectCarColorActivity;
import com.weltato.data.UserManager;
import com.weltato.data.entity.Brand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pickers of the 4S order wizard, opened from its car-and-loan page. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    private SubmitCarInfo4sActivity a;
    private View s3;

    private void open() {
        Stage.login("13800000001", "2");
        a = Stage.start(SubmitCarInfo4sActivity.class, null);
        // Every field lookup goes through this view, so open must run before tap or text.
        s3 = a.getFragmentManager().findFragmentByTag("step0").getView();
    }

    private void tap(int id) {
        s3.findViewById(id).performClick();
        Stage.idle();
    }

    private String text(int id) {
        return ((TextView) s3.findViewById(id)).getText().toString();
    }

    private static List<String> brands() {
        List<String> names = new ArrayList<>();
        for (Brand b : UserManager.getUser().getBrandList()) {
            names.add(b.getBrandName());
        }
        return names;
    }

    @Test
    public void brandSeriesAndModelComeBackAndRecentBrandsAreKept() {
        open();
        tap(R.id.select_car);
        // The positions pick brand, series and model in turn.
        Stage.choose(a, 0, 1, 0);
        assertEquals("2018款 帕萨特 330TSI 精英版", text(R.id.carname_tx));
        assertEquals("厂商指导价:209900元", text(R.id.price));
        // Choosing a model stores its brand as the only recent brand.
        assertEquals(Arrays.asList("大众"), brands());

        // the brand list now starts with the recent brands; a second brand goes first
        tap(R.id.select_car);
        Activity list = Stage.follow(a);
        // The recent brands form a single header view above the full brand list.
        assertEquals(1, ((ListView) list.findViewById(R.id.list)).getHeaderViewsCount());
        assertTrue(Stage.texts(list.findViewById(R.id.common_brand)).contains("大众"));
        // a recent brand goes straight to its series, and the model keeps its brand's guide price
        Stage.tap(((ViewGroup) list.findViewById(R.id.common_brand)).getChildAt(0));
        Stage.choose(list, 0, 0);
        Stage.back(a, list);
        assertEquals("2018款 朗逸 1.5L 自动舒适版", text(R.id.carname_tx));
        assertEquals("厂商指导价:119900元", text(R.id.price));
        tap(R.id.select_car);
        Stage.choose(a, 1, 0, 0);
        assertEquals("2018款 卡罗拉 1.2T 自动GL", text(R.id.carname_tx));
        // The newest brand goes to the front of the recent list.
        assertEquals(Arrays.asList("丰田", "大众"), brands());
    }

    @Test
    public void aModelWithoutGuidePriceAndAPriceStillBeingTyped() {
        // remove returns the old value so the finally block can put it back; other tests read the
        // same model row.
        Object guidePrice = Stage.server().row("models", "modleId", "112").remove("guidePrice");
        try {
            open();
            tap(R.id.select_car);
            Stage.choose(a, 0, 0, 1);
            assertEquals("厂商指导价:暂无", text(R.id.price));
        } finally {
            Stage.server().row("models", "modleId", "112").put("guidePrice", guidePrice);
        }
        ((TextView) s3.findViewById(R.id.car_price)).setText(".");
        Stage.idle();
        assertEquals(".", text(R.id.car_price));
    }

    @Test
    public void bodyColoursOfAModelAndOfASaleCar() {
        open();
        tap(R.id.icon_select_color);
        // The colour picker will not open until a model is chosen.
        assertEquals("请选择进件车型", ShadowToast.getTextOfLatestToast());
        tap(R.id.select_car);
        Stage.choose(a, 0, 0, 1);
        tap(R.id.icon_select_color);
        Stage.choose(a, 1);
        assertEquals("深海蓝", text(R.id.color_tx));

        // the special-sale colours carry their price
        SelectCarColorActivity colours = Stage.start(SelectCarColorActivity.class, new Intent().putExtra("goodsId", "401"));
        ListView list = colours.findViewById(R.id.list);
        // A newly built item view is passed for position 1; the picker then sets the chosen
        // CarColor as its result.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        CarColor c = (CarColor) shadowOf(colours).getResultIntent().getSerializableExtra("carcolor");
        assertEquals("星空灰", c.getCarColor());
    }

    @Test
    public void merchantSubmitterAndLoanProduct() {
        open();
        tap(R.id.selectSubmitPeople);
        Stage.choose(a, 2);
        assertEquals("赵销售", text(R.id.submitPeople));

        // another merchant: its bank account and businesses; the submitter is chosen again
        tap(R.id.selectCarBusiness);
        Stage.choose(a, 1);
        assertEquals("萧山乾坤二级网点", text(R.id.shortName));
        assertEquals("开户银行：中国建设银行萧山支行", text(R.id.bankName));
        // Switching merchant clears the chosen submitter and hides the second project.
        assertEquals("", text(R.id.submitPeople));
        assertEquals(View.GONE, s3.findViewById(R.id.order_project2).getVisibility());
        tap(R.id.selectSubmitPeople);
        Stage.choose(a, 0);
        assertEquals("张经理", text(R.id.submitPeople));

        // Project 1 is chosen before the rate, so the rate list belongs to that project.
        tap(R.id.order_project1);
        tap(R.id.select_interest_rate);
        Stage.choose(a, 0);
        assertEquals("二手车24期 月息0.55%", text(R.id.interest_rate));
        // tx2 shows the term of the chosen product, 24 here.
        assertEquals("24", text(R.id.tx2));
    }
}
