package com.lanmerio.three.ui.job.order;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.entity.City;
import com.lanmerio.three.ui.adapter.CityAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import weltato.framework.GlobalConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Cities grouped by initial letter, the current one first; a tap returns the city; the list is kept for the next time. */
@RunWith(RobolectricTestRunner.class)
public class CityListTest {

    private static List<String> names(List<City> l) {
        List<String> n = new ArrayList<>();
        for (City c : l) {
            n.add(c.getName());
        }
        return n;
    }

    @Test
    public void groupedListTapReturnsCityAndListIsKept() {
        // The list is static and would otherwise carry over from an earlier test in this process;
        // empty, it has to be fetched.
        GlobalConfig.cityList.clear();
        Stage.server();
        CityListActivity a = Stage.start(CityListActivity.class, new Intent().putExtra("currentCity", "杭州市"));
        // the seven prefecture-level cities of the store, by initial letter
        assertEquals(Stage.server().table("cities").stream().filter(c -> ((JSONObject) c).getIntValue("levelType") == 2).count(), GlobalConfig.cityList.size());
        List<String> initials = new ArrayList<>();
        for (City c : GlobalConfig.cityList) {
            initials.add(c.getPinyin());
        }
        // Sorted by initial; cities sharing an initial stay next to each other.
        assertEquals(java.util.Arrays.asList("B", "H", "N", "N", "S", "S", "W"), initials);
        // the current city, copied to the top, then the nationwide row, both under "#"
        assertEquals("杭州", a.mList.get(0).getName());
        assertEquals(1, a.mList.get(0).getType());
        assertEquals("全国", a.mList.get(1).getName());

        StickyListHeadersListView list = a.findViewById(R.id.citylist_listview);
        CityAdapter adapter = (CityAdapter) list.getAdapter();
        int nanjing = names(a.mList).indexOf("南京");
        // The header id is the initial's character code, so cities with the same initial share one
        // header; rows 0 and 1 have header 0.
        assertEquals('N', adapter.getHeaderId(nanjing));
        assertEquals(adapter.getHeaderId(names(a.mList).indexOf("宁波")), adapter.getHeaderId(nanjing));
        assertEquals(0, adapter.getHeaderId(0));
        assertEquals(0, adapter.getHeaderId(1));

        ListView rows = list.getWrappedList();
        // Positions of the wrapped ListView match indexes in mList here.
        rows.performItemClick(null, nanjing, nanjing);
        assertEquals("南京", ((City) shadowOf(a).getResultIntent().getSerializableExtra("city")).getName());

        // a city added on the server later is not asked for: the kept list is shown
        JSONObject added = new JSONObject();
        added.put("name", "无锡");
        added.put("pinyin", "wuxi");
        added.put("levelType", 2);
        Stage.server().table("cities").add(added);
        // Started without currentCity, so no current-city row is added.
        CityListActivity again = Stage.start(CityListActivity.class, new Intent());
        assertFalse(names(again.mList).contains("无锡"));
        // The 7 kept cities plus the nationwide row: 8 rows, with no fetch.
        assertEquals(GlobalConfig.cityList.size() + 1, again.mList.size());
        // The server is shared by the tests of this run.
        Stage.server().table("cities").remove(added);
    }
}
