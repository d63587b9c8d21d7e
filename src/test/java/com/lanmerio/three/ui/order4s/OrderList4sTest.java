/*
 * Tests the 4S order list. OrderList4sActivity hosts an OrderList4sFragment, and the helpers read
 * its list, adapter and ListView directly. Each test logs in one merchant user and opens the list
 * with a searchType, 0 for the filtered list and 1 for search mode, and orderType 0. It then
 * drives the owner, assignment, project and date filters, search text, reassignment and paging,
 * checking order ids and counts. restore undoes changes to the server's "orders4s" table after
 * each test.
 */
package com.lanmerio.three.ui.order4s;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.entity.Order4s;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 4S order list of the 宁波店 merchant (seeded orders 751..753, user 孙店长). */
@RunWith(RobolectricTestRunner.class)
public class OrderList4sTest {

    /**
     * Logs in on every call, so a second call within a test gives a fresh screen for the same
     * user.
     */
    static OrderList4sActivity open(int searchType) {
        Stage.login("13800000051", "2");
        return Stage.start(OrderList4sActivity.class,
                new Intent().putExtra("searchType", searchType).putExtra("orderType", 0));
    }

    static OrderList4sFragment list(OrderList4sActivity a) {
        // The fragment is found by the tag "OrderList4sActivity"; if the tag does not match, list
        // returns null and every helper throws.
        return (OrderList4sFragment) a.getFragmentManager().findFragmentByTag("OrderList4sActivity");
    }

    /**
     * Ids come in the fragment's list order, which is the order the screen shows.
     */
    static List<String> ids(OrderList4sActivity a) {
        List<String> out = new ArrayList<>();
        for (Object o : list(a).mList) out.add(((Order4s) o).getId());
        return out;
    }

    static String text(OrderList4sActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the list's row at position i, as the adapter draws it. */
    static List<String> row(OrderList4sActivity a, int i) {
        OrderList4sFragment f = list(a);
        // Asks the adapter for a new view with no convertView, so the texts are those the adapter
        // draws at this moment; a later change does not alter an earlier result.
        return Stage.texts(f.mAdapter.getView(i, null, f.mListView));
    }

    @Test
    public void listsTheMerchantsOrdersWithCountsAndFiltersByOwner() {
        OrderList4sActivity a = open(0);
        assertEquals(List.of("751", "752", "753"), ids(a));
        assertEquals("1", text(a, R.id.filtrate_tx1_num)); // unassigned: 751's 上传提车资料 has nobody
        assertEquals("1", text(a, R.id.filtrate_tx2_num));
        assertTrue(row(a, 0).toString(), row(a, 0).containsAll(List.of("吴先生", "新车分期", "上传提车资料·进行中", "未指派", "视频签约·进行中", "孙店长")));
        assertTrue(row(a, 2).toString(), row(a, 2).containsAll(List.of("冯先生", "已完成")));

        // owner panel: the colleagues of the merchant, pick 钱专员, confirm
        a.findViewById(R.id.ll_belong).performClick();
        ListView owners = (ListView) a.findViewById(R.id.layout_belong).findViewById(R.id.list);
        assertEquals(3, owners.getAdapter().getCount()); // 全部, 孙店长, 钱专员
        // Position 2 skips the first entry and the first colleague, in the panel order noted
        // above.
        owners.performItemClick(null, 2, 2);
        a.findViewById(R.id.sure_belong).performClick();
        Stage.idle();
        assertEquals("钱专员", text(a, R.id.belong));
        assertEquals(View.GONE, a.findViewById(R.id.layout_belong).getVisibility());
        assertEquals(List.of("752"), ids(a));
        // With only 752 left in the list, no order is unassigned.
        assertEquals("0", text(a, R.id.filtrate_tx1_num));
    }

    @Test
    public void assignmentButtonsSearchTextAndSearchMode() {
        OrderList4sActivity a = open(0);
        a.findViewById(R.id.ll_filtrate1).performClick(); // 未分配
        Stage.idle();
        assertEquals(List.of("751"), ids(a));
        a.findViewById(R.id.ll_filtrate2).performClick(); // 已分配 (the other button goes off)
        Stage.idle();
        assertEquals(List.of("752"), ids(a));
        // Tapping the active button a second time clears the assignment filter.
        a.findViewById(R.id.ll_filtrate2).performClick(); // off again: all
        Stage.idle();
        assertEquals(3, ids(a).size());
        EditText search = (EditText) a.findViewById(R.id.search);
        search.setText("13900000053");
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would; only 753 matches
        // the number.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Stage.idle();
        assertEquals(List.of("753"), ids(a));

        // search mode: no filter bars, the orders with an open task of mine
        a = open(1);
        assertEquals(View.GONE, a.findViewById(R.id.filtrate).getVisibility());
        assertEquals(List.of("751"), ids(a));
    }

    @Test
    public void projectAndDateRange() {
        OrderList4sActivity a = open(0);
        a.findViewById(R.id.ll_project).performClick();
        ViewGroup projects = (ViewGroup) a.findViewById(R.id.state_wrap); // 全部项目, 新车分期, 二手车分期
        // Child 2 is the third project entry; the click goes to each child's "text" view.
        projects.getChildAt(2).findViewById(R.id.text).performClick();
        a.findViewById(R.id.surePrice1).performClick();
        Stage.idle();
        assertEquals("二手车分期", text(a, R.id.allprject));
        assertEquals(List.of("752"), ids(a));
        // Going back to the first entry clears the project filter, so the date checks see every
        // order.
        projects.getChildAt(0).findViewById(R.id.text).performClick();
        a.findViewById(R.id.surePrice1).performClick();
        Stage.idle();

        // preset 今天: nothing was taken in today
        a.findViewById(R.id.ll_order_date).performClick();
        // firstPrice1 is the preset whose label is asserted below.
        a.findViewById(R.id.firstPrice1).performClick();
        a.findViewById(R.id.surePrice).performClick();
        Stage.idle();
        assertEquals("今天", text(a, R.id.order_date));
        assertEquals(List.of(), ids(a));

        // from 10 days ago to today: 751 (yesterday) and 752 (5 days ago), not 753 (45 days ago)
        a.findViewById(R.id.ll_order_date).performClick();
        Calendar c = Calendar.getInstance();
        // An end date picked before any start date is refused with a toast.
        pickDate(a, R.id.end_date, c);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        // c now lies 10 days back and is used as the start date.
        c.add(Calendar.DAY_OF_MONTH, -10);
        pickDate(a, R.id.start_date, c);
        // c is replaced by a new Calendar for today, so the later subtraction counts from today.
        pickDate(a, R.id.end_date, c = Calendar.getInstance());
        a.findViewById(R.id.surePrice).performClick();
        Stage.idle();
        assertTrue(text(a, R.id.order_date).contains("~"));
        assertEquals(List.of("751", "752"), ids(a));
        assertEquals("1", text(a, R.id.filtrate_tx2_num));
        // Twenty days before today falls before the start date ten days back, so this end date is
        // refused.
        c.add(Calendar.DAY_OF_MONTH, -20);
        pickDate(a, R.id.end_date, c);
        assertEquals("结束时间不能在开始时间之前", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the date dialog of the field, sets the day and confirms. */
    private static void pickDate(OrderList4sActivity a, int field, Calendar day) {
        // Calendar.MONTH and DatePicker.updateDate are both zero-based for months, so the values
        // pass straight through.
        a.findViewById(field).performClick();
        // Idle so that the dialog is showing before getLatestDialog reads it.
        Stage.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        find(root, DatePicker.class, null).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        find(root, Button.class, "确定").performClick();
        Stage.idle();
    }

    /**
     * Depth-first search that returns the first view of cls whose text equals text, or the first
     * view of cls when text is null, and null if none is found. A non-null text assumes cls is a
     * TextView type.
     */
    private static <T extends View> T find(View v, Class<T> cls, String text) {
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Rows added by pagesOf15, kept so restore can remove them; the list stays empty in the other
     * tests.
     */
    private final List<Object> added = new ArrayList<>();

    @After
    public void restore() {
        // Removing an empty list changes nothing. The next step removes userId from task 1 of
        // order 751, the task the reassignment test sets, so that task is left with nobody again.
        Stage.server().table("orders4s").removeAll(added);
        ((JSONObject) Stage.server().row("orders4s", "id", "751").getJSONArray("tasks").get(1)).remove("userId");
    }

    @Test
    public void reassigningFromARowChangesItInPlace() {
        OrderList4sActivity a = open(0);
        List<String> first = row(a, 0);
        // A new row view is built only to reach its assigner control, which belongs to the first
        // order's second task.
        View assignee = list(a).mAdapter.getView(0, null, list(a).mListView).findViewById(R.id.assigner); // 上传提车资料: 未指派
        assignee.performClick();
        SelectEmployeeActivity pick = (SelectEmployeeActivity) Stage.follow(a);
        ((ListView) pick.findViewById(R.id.list)).performItemClick(null, 1, 1); // 钱专员
        Stage.idle();
        // The picker's result is handed to the list activity together with the picker's own start
        // intent and result intent, since the test must deliver it.
        org.robolectric.Shadows.shadowOf(a).receiveResult(pick.getIntent(), pick.RESULT_OK,
                org.robolectric.Shadows.shadowOf(pick).getResultIntent());
        Stage.idle();
        // The row read before the change still shows the old text, because row returns a snapshot.
        assertEquals("未指派", first.get(first.indexOf("上传提车资料·进行中") + 1));
        List<String> now = row(a, 0);
        assertEquals("钱专员", now.get(now.indexOf("上传提车资料·进行中") + 1));
        // "52" is the user id returned by the picker, now stored on the server's task.
        assertEquals("52", ((JSONObject) Stage.server().row("orders4s", "id", "751").getJSONArray("tasks").get(1)).getString("userId"));
        // The fragment's request code must read 10 after the result.
        assertEquals(10, list(a).getRequestCode()); // so the next resume keeps the list as it is
    }

    @Test
    public void pagesOf15() {
        JSONArray store = Stage.server().table("orders4s");
        for (int i = 0; i < 14; i++) {
            // Cloning 753 means every copy passes the same filters as 753; ids run "760" to
            // "7613".
            JSONObject o = (JSONObject) ((JSONObject) Stage.server().row("orders4s", "id", "753")).clone();
            o.put("id", "76" + i);
            // Each copy is 50 days old and one second older than the one before it, so the copies
            // follow 753 (45 days old), newest first, and 760 lands at index 3.
            o.put("createdAt", System.currentTimeMillis() - 50L * 86400000L - i * 1000L);
            added.add(o);
        }
        store.addAll(added);
        OrderList4sActivity a = open(0);
        OrderList4sFragment f = list(a);
        // 3 seeded orders plus 14 copies make 17; the first page holds 15 and onLoadMore adds the
        // remaining 2.
        assertEquals(15, f.mList.size());
        f.onLoadMore();
        Stage.idle();
        assertEquals(17, f.mList.size());
        assertEquals("760", ((Order4s) f.mList.get(3)).getId());
    }
}
