/*
 * Walks the merchant list, detail and edit screens for merchant 103 and checks that an edit
 * reaches the server row and that both earlier screens show it after receiving their results. The
 * app writes straight into the table's row object, so a copy is taken first and put back in
 * finally, whatever the outcome. The select helper drives the GlobalSelectActivity list and hands
 * its result back to the form.
 */
package com.lanmerio.three.ui.order4s.merchant;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.entity.MerchatItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    @Test
    public void browseOpenEditAndSeeTheChange() {
        Stage.login("13800000001", "2");
        // kept is taken before anything changes and is used only to refill m in the finally block.
        JSONObject m = Stage.server().row("merchants", "id", "103"), kept = (JSONObject) m.clone();
        try {
            MerchatListActivity a = Stage.start(MerchatListActivity.class, null);
            MerchatListFragment list = (MerchatListFragment) a.getFragmentManager().findFragmentByTag("MerchatListActivity");
            // The list must hold exactly the merchants whose parentId is 101.
            assertEquals(Stage.server().table("merchants").stream().filter(x -> "101".equals(((JSONObject) x).getString("parentId"))).count(), list.mList.size());
            int row = 0;
            // Walks the loaded rows until it finds id 103, whose position is needed for the click
            // below.
            while (!"103".equals(((MerchatItem) list.mList.get(row)).getId())) {
                row++;
            }
            assertTrue(Stage.texts(list.getView()).contains("已禁用"));

            // the detail, with the map stand-in centred on the merchant
            list.mListView.performItemClick(null, row + list.mListView.getHeaderViewsCount(), 0);
            MerchantDetailActivity d = (MerchantDetailActivity) Stage.follow(a);
            assertEquals("余杭乾坤二级网点", text(d, R.id.edit5));
            assertEquals("金融机构", text(d, R.id.select2));
            assertEquals("已禁用", text(d, R.id.select0));
            assertEquals("新车分期", text(d, R.id.select1));
            MapView map = d.findViewById(R.id.mapView);
            // The map is expected to be centred on latitude 30.42, with the first overlay a marker
            // at longitude 120.30, within 1e-9.
            assertEquals(30.42, map.getMap().getMapStatus().target.latitude, 1e-9);
            assertEquals(120.30, ((Marker) map.getMap().getOverlays().get(0)).getPosition().longitude, 1e-9);

            // edit: the form is filled from the detail; state and type come from GlobalSelectActivity
            d.findViewById(R.id.banner_right_image).performClick();
            MerchantEditActivity e = (MerchantEditActivity) Stage.follow(d);
            assertEquals("余杭网点", text(e, R.id.edit3));
            assertEquals("13800000006", text(e, R.id.edit0));
            ((EditText) e.findViewById(R.id.edit3)).setText("");
            // Submitting with an empty short name is refused with a toast.
            e.findViewById(R.id.submit_btn).performClick();
            assertEquals("请输入商户简称", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            ((EditText) e.findViewById(R.id.edit3)).setText("余杭临平店");
            // Index 0 of the state list shows 已启用 and index 3 of the type list shows 二手车商. The
            // saved row then holds type 4 and isDisabled 1.
            select(e, R.id.selectItem0, 0);
            select(e, R.id.selectItem2, 3);
            assertEquals("已启用", text(e, R.id.select0));
            assertEquals("二手车商", text(e, R.id.select2));
            e.findViewById(R.id.submit_btn).performClick();
            Stage.idle();
            assertTrue(e.isFinishing());
            assertEquals("余杭临平店", m.getString("shortName"));
            assertEquals(4, m.getIntValue("type"));
            assertEquals(1, m.getIntValue("isDisabled"));

            // back on the detail and then on the list, both reload
            shadowOf(d).receiveResult(e.getIntent(), Activity.RESULT_OK, shadowOf(e).getResultIntent());
            Stage.idle();
            assertEquals("二手车商", text(d, R.id.select2));
            assertEquals("余杭临平店", text(d, R.id.edit3));
            // Even RESULT_CANCELED from the detail makes the list reload, and the row then shows
            // the new disabled flag.
            shadowOf(a).receiveResult(d.getIntent(), Activity.RESULT_CANCELED, null);
            Stage.idle();
            assertEquals(1, ((MerchatItem) list.mList.get(row)).getIsDisabled());
        } finally {
            m.clear();
            m.putAll(kept);
        }
    }

    /**
     * Passes index as both position and id with no header offset, so the list is expected to have
     * no header rows.
     */
    private static void select(Activity form, int item, int index) {
        form.findViewById(item).performClick();
        GlobalSelectActivity s = (GlobalSelectActivity) Stage.follow(form);
        ListView l = s.findViewById(R.id.list);
        l.performItemClick(null, index, index);
        shadowOf(form).receiveResult(s.getIntent(), shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        Stage.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
