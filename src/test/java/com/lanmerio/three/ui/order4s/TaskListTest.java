/*
 * Robolectric tests of an order's task board, run by the Stage helper against seeded server data.
 * Static helpers open the board for an order as a merchant user, find its fragment, and render
 * each adapter row to its texts or to the row of a given task id; other tests can call them too.
 * The tests check grouping and labels, the flow screen chosen by order type, closing an order,
 * reassigning a merchant task through the employee picker, and the refusals for tasks that cannot
 * be reassigned. Server rows a test changes are put back by the @After method or a finally block.
 */
package com.lanmerio.three.ui.order4s;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.entity.TaskItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import weltato.framework.page.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task board of the 宁波店 orders (seeded 751: four tasks, 752: a rejected one). */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    public static TaskListActivity open(String orderId, int orderType) {
        // Logs in before starting the screen; the order id, type and merchant id go in as intent
        // extras, with the type passed as an int.
        Stage.login("13800000051", "2");
        return Stage.start(TaskListActivity.class, new Intent().putExtra("orderId", orderId)
                .putExtra("orderType", orderType).putExtra("merchantId", "151"));
    }

    public static TaskListFragment board(TaskListActivity a) {
        return (TaskListFragment) a.getFragmentManager().findFragmentByTag("TaskListActivity");
    }

    /** Each row of the board as the adapter draws it: its texts. */
    static List<List<String>> rows(TaskListActivity a) {
        TaskListFragment f = board(a);
        List<List<String>> out = new ArrayList<>();
        // getView with no view to reuse draws every position afresh, section headings included, so
        // each heading comes out as a one-text row.
        for (int i = 0; i < f.mAdapter.getCount(); i++) out.add(Stage.texts(f.mAdapter.getView(i, null, f.mListView)));
        return out;
    }

    /** The row view of the task with this id. */
    public static View row(TaskListActivity a, String taskId) {
        TaskListFragment f = board(a);
        for (int i = 0; i < f.mAdapter.getCount(); i++) {
            // Headings are not TaskItem objects and are skipped.
            Object item = f.mAdapter.getItem(i);
            if (item instanceof TaskItem && taskId.equals(((TaskItem) item).getTaskId())) return f.mAdapter.getView(i, null, f.mListView);
        }
        // Fails the test, naming the id, when no row holds that task.
        throw new AssertionError("no task " + taskId);
    }

    @After
    public void unassign() {
        ((JSONObject) Stage.server().row("orders4s", "id", "751").getJSONArray("tasks").get(1)).remove("userId");
    }

    @Test
    public void showsTheTasksGroupedAndTheFlowPage() {
        OrderList4sActivity orders = OrderList4sTest.open(0);
        OrderList4sFragment list = OrderList4sTest.list(orders);
        list.mListView.performItemClick(null, list.mListView.getHeaderViewsCount(), 0); // 751
        TaskListActivity a = (TaskListActivity) Stage.follow(orders);
        assertEquals("151", a.getIntent().getStringExtra("merchantId"));
        List<List<String>> rows = rows(a);
        // Six rows: a heading, the open tasks, a second heading at index 4 and one finished task.
        assertEquals(6, rows.size());
        assertEquals(List.of("进行中任务"), rows.get(0));
        assertTrue(rows.get(1).toString(), rows.get(1).containsAll(List.of("上传提车资料", "商户端", "进行中", "未指派")));
        assertTrue(rows.get(2).toString(), rows.get(2).containsAll(List.of("客户授权签字", "用户端")));
        assertEquals(List.of("已完成任务"), rows.get(4));
        assertTrue(rows.get(5).toString(), rows.get(5).containsAll(List.of("提交进件资料", "已完成", "孙店长")));

        // the process diagram of a new-car order is a web page
        a.findViewById(R.id.banner_right_text).performClick();
        Stage.idle();
        Activity web = Stage.follow(a);
        assertEquals(WebViewActivity.class, web.getClass());
        // The web screen's WebView is found in its view tree; the URL it last loaded carries the
        // order type, 1 here.
        String url = shadowOf(Stage.first(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertEquals(Stage.server().url() + "app/flow?orderType=1", url);
        assertEquals("操作流程示意图", ((TextView) web.findViewById(R.id.banner_title)).getText().toString());

        // the video-signing task opens its screen
        row(a, "7514").performClick();
        // Clicking task 7514 starts the video-signing screen, with the order id passed along.
        Intent sign = shadowOf(a).getNextStartedActivity();
        assertEquals(SignVideoActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("751", sign.getStringExtra("orderId"));
    }

    @Test
    public void theFlowOfAUsedCarOrderIsAnImageScreen() throws InterruptedException {
        TaskListActivity a = open("752", 2);
        a.findViewById(R.id.banner_right_text).performClick();
        Stage.idle();
        Activity img = Stage.follow(a);
        assertEquals(OperationProcedureActivity.class, img.getClass());
        ImageView view = (ImageView) img.findViewById(R.id.img);
        // The image loads in the background, so the test waits until it shows as a bitmap.
        assertTrue(Stage.await(() -> view.getDrawable() instanceof BitmapDrawable));
        assertEquals(320, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth()); // the server's placeholder
    }

    @Test
    public void theOrderIsClosedFromTheBoard() {
        TaskListActivity a = open("753", 1);
        try {
            a.findViewById(R.id.btn1).performClick();
            Stage.idle();
            assertTrue(Stage.server().row("orders4s", "id", "753").getBooleanValue("closed"));
        } finally {
            // Reopens order 753 even if an assertion failed, so other tests see it open.
            Stage.server().row("orders4s", "id", "753").put("closed", false);
        }
    }

    @Test
    public void reassignsAMerchantTaskAndTheBoardShowsTheNewAssignee() {
        TaskListActivity a = open("751", 1);
        row(a, "7512").findViewById(R.id.name_ll).performClick();
        SelectEmployeeActivity pick = (SelectEmployeeActivity) Stage.follow(a);
        ListView people = (ListView) pick.findViewById(R.id.list);
        assertEquals(2, people.getAdapter().getCount()); // 孙店长, 钱专员
        // Position 1 is the second person; the server then records userId 52 on the task.
        people.performItemClick(null, 1, 1);
        Stage.idle();
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("52", ((JSONObject) Stage.server().row("orders4s", "id", "751").getJSONArray("tasks").get(1)).getString("userId"));

        // The picker's result is delivered to the board explicitly, then onResume makes the board
        // reload and show the new assignee.
        shadowOf(a).receiveResult(pick.getIntent(), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        a.onResume(); // back on the board: it reloads
        Stage.idle();
        assertTrue(Stage.texts(row(a, "7512")).contains("钱专员"));
    }

    @Test
    public void onlyOpenMerchantTasksCanBeReassigned() {
        TaskListActivity a = open("751", 1);
        row(a, "7513").findViewById(R.id.name_ll).performClick(); // the customer's task: nothing
        row(a, "7511").findViewById(R.id.name_ll).performClick(); // a done task
        assertEquals("任务已结束，不能修改指派人", ShadowToast.getTextOfLatestToast());
        // Neither click started a screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        // and the server refuses a done task as well: the picker stays open
        SelectEmployeeActivity pick = Stage.start(SelectEmployeeActivity.class, new Intent().putExtra("orderId", "751")
                .putExtra("taskId", "7511").putExtra("orderType", "1").putExtra("merchantId", "151"));
        ((ListView) pick.findViewById(R.id.list)).performItemClick(null, 1, 1);
        Stage.idle();
        assertEquals("任务已结束，不能修改指派人", ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());
        // The first task still has userId 51.
        assertEquals("51", ((JSONObject) Stage.server().row("orders4s", "id", "751").getJSONArray("tasks").get(0)).getString("userId"));
    }
}
