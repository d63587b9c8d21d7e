/*
 * Tests account screens against the server's "commercials" rows. AccountInfoActivity shows the
 * row's texts, one Baidu map marker at its coordinates, and its photos. EditAccountInfoActivity
 * writes changed fields back to the same row. SoleAgentActivity shows the first-level agent of a
 * second-level user.
 */
package com.lanmerio.three.ui.my.account;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.databinding.ActivityEditAccountinfoBinding;
import com.lanmerio.three.ui.setting.SoleAgentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dealer's account shown with its map marker and photos, edited; the first-level agent of a second-level one. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

    @Test
    public void accountShownOnMapThenEdited() throws Exception {
        Stage.login("13800000002", "1");
        // The checks after submit read this same object, so the test relies on row returning the
        // server's stored row and not a copy.
        JSONObject c = Stage.server().row("commercials", "id", "1001");
        AccountInfoActivity a = Stage.start(AccountInfoActivity.class, null);
        List<String> texts = Stage.texts(a.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("好车商行", "李老板", "13800000002", "13800000010", "二手车商", "杭州市西湖区文三路1号")));
        MapView map = a.findViewById(R.id.mapView);
        assertEquals(1, map.getMap().getOverlays().size());
        Marker m = (Marker) map.getMap().getOverlays().get(0);
        // Coordinates are doubles, so they are compared within 1e-9.
        assertEquals(c.getDoubleValue("lat"), m.getPosition().latitude, 1e-9);
        assertEquals(c.getDoubleValue("lng"), m.getPosition().longitude, 1e-9);
        assertEquals(c.getJSONArray("photo").size(), ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter().getItemCount());

        a.findViewById(R.id.banner_right_text).performClick();
        EditAccountInfoActivity edit = (EditAccountInfoActivity) Stage.follow(a);
        // mBinding is private, so it is read by reflection to reach the edit fields.
        Field f = EditAccountInfoActivity.class.getDeclaredField("mBinding");
        f.setAccessible(true);
        ActivityEditAccountinfoBinding b = (ActivityEditAccountinfoBinding) f.get(edit);
        assertEquals("李老板", b.realName.getText().toString());
        b.realName.setText("李经理");
        b.phone.setText("13800000066");
        b.submitBtn.performClick();
        Stage.idle();
        assertTrue(edit.isFinishing());
        assertEquals("李经理", c.getString("realName"));
        assertEquals("13800000066", c.getString("phone"));
        // Stage.back returns from the editor to the account screen, which must then show the new
        // values.
        Stage.back(a, edit);
        assertTrue(Stage.texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("李经理", "13800000066")));
        c.put("realName", "李老板"); // the server is shared by the tests of this run
        c.put("phone", "13800000002");
    }

    @Test
    public void secondLevelAgentSeesItsFirstLevelAgent() {
        Stage.login("13800000053", "1");
        // Row 1001 is the first-level agent whose name, phone and address the second-level user
        // must see.
        JSONObject first = Stage.server().row("commercials", "id", "1001");
        SoleAgentActivity a = Stage.start(SoleAgentActivity.class, null);
        assertTrue(Stage.texts(a.getWindow().getDecorView()).containsAll(Arrays.asList(first.getString("name"), first.getString("phone"), first.getString("address"))));
    }
}
