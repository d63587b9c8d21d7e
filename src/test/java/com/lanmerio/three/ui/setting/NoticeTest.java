/*
 * Checks the notice screen in its two modes, chosen by the type extra: 0 lists the server's
 * notices and 1 lists the logged-in user's messages. The helpers open the screen and reach the
 * data rows through the header-wrapped adapter. Rows are tapped at their list position, which is
 * offset by the header count. Tests that add messages to the server table remove them in finally,
 * so later tests see the table unchanged.
 */
package com.lanmerio.three.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.entity.QianKunNotice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import weltato.framework.page.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    private final StandInServer server = Stage.server();
    private ActivityController<QianKunNoticeActivity> controller;
    private QianKunNoticeActivity screen;
    private ListView list;

    private void open(int type) {
        // setup() runs the activity through create, start and resume; the idle that follows lets
        // the first load finish before views are read.
        controller = Robolectric.buildActivity(QianKunNoticeActivity.class, new Intent().putExtra("type", type)).setup();
        Stage.idle();
        screen = controller.get();
        list = screen.findViewById(R.id.list);
    }

    private ListAdapter rows() {
        // The list's adapter wraps the rows together with header and footer views; unwrapping
        // gives indexes that start at the first data row.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private View row(int i) {
        return rows().getView(i, null, list);
    }

    private void tapRow(int i) {
        // ListView positions count header views, so data index i is shifted by
        // getHeaderViewsCount(); the id passed is i itself.
        list.performItemClick(row(i), list.getHeaderViewsCount() + i, i);
        Stage.idle();
    }

    /**
     * An unread message (isRead 0) for userId, titled 消息 plus the id, with sendTime in
     * milliseconds.
     */
    private static JSONObject message(String id, String userId, long sendTime) {
        return new JSONObject().fluentPut("id", id).fluentPut("userId", userId).fluentPut("title", "消息" + id)
                .fluentPut("content", "").fluentPut("sendTime", sendTime).fluentPut("isRead", 0);
    }

    @Test
    public void openingAMessageMarksItReadAndShowsItsPage() {
        Stage.login("13800000001", "2");
        // Sent at the current time, and row 0 is expected to be this message.
        JSONObject mine = message("n1", "1", System.currentTimeMillis());
        server.table("messages").add(mine);
        try {
            open(1);
            assertEquals("乾坤消息", ((TextView) screen.findViewById(R.id.banner_title)).getText().toString());
            assertEquals(server.table("messages").stream().filter(m -> "1".equals(((JSONObject) m).getString("userId"))).count(), rows().getCount());
            assertEquals("消息n1", ((TextView) row(0).findViewById(R.id.title)).getText().toString());
            assertEquals(View.VISIBLE, row(0).findViewById(R.id.icon_message_red).getVisibility());

            tapRow(0);
            // The tap changes the very JSONObject held in the server's table, so the read flag is
            // seen on mine directly.
            assertEquals(1, mine.getIntValue("isRead"));
            Intent web = shadowOf(screen).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("乾坤消息", web.getStringExtra(WebViewActivity.TITLE_KEY));
            assertEquals(server.url() + "app/notice?id=n1", web.getStringExtra(WebViewActivity.URL_KEY));
            // back on the list (onResume reloads it) the message shows read
            controller.pause().resume();
            Stage.idle();
            assertEquals(View.INVISIBLE, row(0).findViewById(R.id.icon_message_red).getVisibility());
        } finally {
            server.table("messages").remove(mine);
        }
    }

    @Test
    public void messagesLoadTenAPageUntilAShortPage() {
        Stage.login("13800000004", "2");
        List<JSONObject> added = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            // Eleven messages for user 4 with send times 0 to 10000 ms.
            added.add(message("p" + i, "4", 1000L * i));
        }
        server.table("messages").addAll(added);
        try {
            open(1);
            // The first page holds 10 of the 12, so the footer offers a click to load more.
            assertEquals(10, rows().getCount());
            // The footer is the last view of the outer adapter, after the data rows.
            View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
            assertTrue(footer.hasOnClickListeners());
            footer.performClick(); // the "load more" footer
            Stage.idle();
            assertEquals(12, rows().getCount()); // 11 added + the seeded one
            // The second page brings back 2, fewer than ten, so the footer stops taking clicks.
            assertFalse(footer.hasOnClickListeners());
        } finally {
            server.table("messages").removeAll(added);
        }
    }

    @Test
    public void noticesListAndOpen() {
        Stage.login("13800000002", "1");
        open(0);
        assertEquals("乾坤公告", ((TextView) screen.findViewById(R.id.banner_title)).getText().toString());
        // Notices are not per user: every row of the notices table is listed.
        assertEquals(server.table("notices").size(), rows().getCount());
        QianKunNotice first = (QianKunNotice) rows().getItem(0);
        assertEquals("关于春节期间放款安排的公告", first.getTitle());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.icon_message_red).getVisibility()); // notices have no unread dot
        tapRow(0);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals("乾坤公告", web.getStringExtra(WebViewActivity.TITLE_KEY));
        // A notice opens its own link, whereas a message opens a URL built from the server and its
        // id.
        assertEquals(first.getLink(), web.getStringExtra(WebViewActivity.URL_KEY));
    }
}
