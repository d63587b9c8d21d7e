/*
 * Tests the commercial order dashboard and list against the expected ids stored() works out from
 * the server's tables. The dashboard counters are compared with counts by status. An order is then
 * added and picked up by refreshing. From the all-orders counter the list opens, and its first
 * page, name search and filter screen are checked in turn. The filter's choices are sent back when
 * it is opened again. A second test opens an agent with no orders.
 */
package com.lanmerio.three.ui.job.order;

import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.weltato.data.entity.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The commercial order dashboard counts the server's orders; the list follows search, time range and status filter. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /** Ids of the orders of dealer 1001 and its second-level agents that match, newest first as the server lists them. */
    private static List<String> stored(Predicate<JSONObject> p) {
        // mine holds dealer 1001 and every commercial whose parentId is 1001, kept as the stored
        // id objects for the commercialId match below.
        List<Object> mine = Stage.server().table("commercials").stream().map(c -> (JSONObject) c)
                .filter(c -> "1001".equals(c.getString("id")) || "1001".equals(c.getString("parentId"))).map(c -> c.get("id")).collect(Collectors.toList());
        // The comparator compares y to x, so larger createdAt comes first: an order created at 200
        // sorts before one created at 100.
        return Stage.server().table("orders").stream().map(o -> (JSONObject) o).filter(o -> mine.contains(o.get("commercialId"))).filter(p)
                .sorted((x, y) -> Long.compare(y.getLongValue("createdAt"), x.getLongValue("createdAt"))).map(o -> o.getString("id")).collect(Collectors.toList());
    }

    private static String count(MainOrderActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> shown(OrderListFragment f) {
        List<String> ids = new ArrayList<>();
        for (Object o : f.mList) {
            ids.add(((Order) o).getId());
        }
        return ids;
    }

    @Test
    public void dashboardCountsThenSearchTimeAndStatusFilter() throws Exception {
        Stage.login("13800000002", "1");
        MainOrderActivity main = Stage.start(MainOrderActivity.class, null);
        // item5 shows every order of the dealer tree, item0 those with status 10 or 16, and item3
        // those with status 81.
        assertEquals(String.valueOf(stored(o -> true).size()), count(main, R.id.item5_tx));
        int waiting = stored(o -> Arrays.asList(10, 16).contains(o.getIntValue("orderStatus"))).size();
        assertEquals(String.valueOf(waiting), count(main, R.id.item0_tx));
        assertEquals(String.valueOf(stored(o -> o.getIntValue("orderStatus") == 81).size()), count(main, R.id.item3_tx));

        // an order waiting for its down payment comes in: "刷新" counts it
        JSONObject o = (JSONObject) Stage.server().row("orders", "id", "2003").clone();
        // The clone takes a new id, so the original row 2003 stays unchanged. It keeps 2003's
        // status, which the comment above says is waiting for the down payment, so item0 must go
        // up by one.
        o.put("id", "2099");
        Stage.server().table("orders").add(o);
        // The banner's right button reloads the counts without reopening the screen.
        main.findViewById(R.id.banner_right_text).performClick();
        Stage.idle();
        assertEquals(String.valueOf(waiting + 1), count(main, R.id.item0_tx));

        main.findViewById(R.id.item5).performClick();
        OrderListActivity list = (OrderListActivity) Stage.follow(main);
        OrderListFragment f = (OrderListFragment) list.getFragmentManager().findFragmentByTag("OrderListActivity");
        // Only the first page is loaded, at most 15 rows: with 22 stored orders the list shows the
        // newest 15, with 9 it shows all 9.
        assertEquals(stored(x -> true).subList(0, Math.min(15, stored(x -> true).size())), shown(f));

        // search by name
        list.mSearch.setText("冯先生");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        list.mSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Stage.idle();
        assertEquals(stored(x -> "冯先生".equals(x.getString("customName"))), shown(f));
        // Clearing the search before filtering means the filter result is compared against all
        // orders, not against the name match.
        list.mSearch.setText("");
        list.mSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Stage.idle();

        // filter: last week, states 待签约 (5) and 待首付 (10)
        list.findViewById(R.id.right).performClick();
        FilterActivity filter = (FilterActivity) Stage.follow(list);
        ListView times = filter.findViewById(R.id.time_list), states = filter.findViewById(R.id.state_list);
        // Tapping the row at position 3 must end up as mTimeIndex 2, the choice checked below and
        // expected back in the "time" extra.
        times.performItemClick(null, 3, times.getItemIdAtPosition(3));
        for (String name : new String[]{"待签约", "待首付"}) {
            // The scan starts at position 1, and each wanted state name is tapped where its row
            // text matches.
            for (int i = 1; i < states.getCount(); i++) {
                if (name.equals(states.getItemAtPosition(i))) {
                    states.performItemClick(null, i, states.getItemIdAtPosition(i));
                }
            }
        }
        filter.findViewById(R.id.banner_right_text).performClick();
        // Stage.back takes the list back from the confirmed filter screen before the list's state
        // is read.
        Stage.back(list, filter);
        assertEquals(2, list.mTimeIndex);
        // 7 × 86400000 ms is 604800000 ms, seven days before now. That is the lower bound for
        // createdAt.
        long weekAgo = System.currentTimeMillis() - 7 * 86400000L;
        List<String> expected = stored(x -> Arrays.asList(5, 10).contains(x.getIntValue("orderStatus")) && x.getLongValue("createdAt") >= weekAgo);
        // At least two matches are required, so the equality below also checks their order and not
        // just a single id.
        assertTrue(expected.size() > 1);
        assertEquals(expected, shown(f));

        // the filter screen opens again with what was chosen
        list.findViewById(R.id.right).performClick();
        FilterActivity again = (FilterActivity) Stage.follow(list);
        // The chosen states come back as strings in the order they were tapped.
        assertEquals(Arrays.asList("5", "10"), again.getIntent().getStringArrayListExtra("state"));
        assertEquals(2, again.getIntent().getIntExtra("time", 0));
        Stage.server().table("orders").remove(o); // the server is shared by the tests of this run
    }

    @Test
    public void anAgentWithoutOrdersGetsTheEmptyPage() {
        Stage.login("13800000002", "1");
        // Agent 1005 is passed as a long extra, and the server holds no orders for it.
        OrderListActivity list = Stage.start(OrderListActivity.class, new android.content.Intent().putExtra("id", 1005L));
        OrderListFragment f = (OrderListFragment) list.getFragmentManager().findFragmentByTag("OrderListActivity");
        assertTrue(f.mList.isEmpty());
        // The empty list shows the "暂无订单~" text instead of rows.
        assertTrue(Stage.texts(f.getView()).contains("暂无订单~"));
    }
}
