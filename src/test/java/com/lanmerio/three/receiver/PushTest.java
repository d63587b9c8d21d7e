/*
 * Drives the push receiver with broadcasts shaped like the JPush service's, sent through the
 * application, then reads which activity was started from its Robolectric shadow. push() attaches
 * a fixed notification id and an optional JSON extra, and opened() wraps an info object in a
 * notification-opened push. running() fakes whether a task of the app is in ActivityManager's
 * list; the tests show this choosing between opening a screen directly and going through the
 * splash and home screens first. Video-call pushes depend on the static Constants.playState and
 * Constants.roomId, which the test resets before use.
 */
package com.lanmerio.three.receiver;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.SpeechSynthesizer;
import com.lanmerio.three.Stage;
import com.lanmerio.three.ui.job.book.BookListActivity;
import com.lanmerio.three.ui.job.order.OrderDetailActivity;
import com.lanmerio.three.ui.login.SplashActivity;
import com.lanmerio.three.ui.main.MainActivity;
import com.lanmerio.three.ui.main.MainActivity_4s;
import com.lanmerio.three.ui.order4s.TaskListActivity;
import com.qiniu.droid.rtc.demo.VideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import weltato.framework.Constants;
import weltato.framework.page.WebView4sActivity;
import weltato.framework.page.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Broadcasts sent as the JPush service sends them, to the receiver the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The same application both sends the broadcasts and records started activities, so its shadow
     * is where getNextStartedActivity reads from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void push(String action, String extra) {
        // Every push carries notification id 7; no test here checks that value.
        Intent intent = new Intent(action).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        if (extra != null) {
            intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        }
        app.sendBroadcast(intent);
        // Called after each broadcast so the receiver's effects are in place before the asserts
        // read them.
        Stage.idle();
    }

    private Intent opened(String info) {
        // For example, opened("{isSkip:1,type:2}") sends {"info":{isSkip:1,type:2}}; the inner
        // text uses unquoted keys and single quotes, and the tests need the receiver to accept
        // that.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"info\":" + info + "}");
        // Null when the receiver started nothing, which the isSkip 0 case asserts.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The app counts as running when a task of it is in ActivityManager's list. */
    private void running(boolean yes) {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (yes) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            // Top and base activity are both the 4S home screen; leaving the list empty means no
            // task of the app.
            task.topActivity = task.baseActivity = new ComponentName(app, MainActivity_4s.class);
            tasks.add(task);
        }
        // setTasks replaces the whole list, so each call alone decides the running state for the
        // pushes that follow.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    @Test
    public void registrationIdIsSentOnlyWhenLoggedIn() {
        Stage.server();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-out"));
        Stage.idle();
        Stage.login("13800000004", "2");
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-in"));
        Stage.idle();
        // The id sent before login must leave no jpush row; only the logged-in send stores mobile,
        // fromType 1 and deviceType 0.
        assertNull(Stage.server().row("jpush", "registerId", "reg-out"));
        JSONObject row = Stage.server().row("jpush", "registerId", "reg-in");
        assertEquals("13800000004", row.getString("mobile"));
        assertEquals(1, row.getIntValue("fromType"));
        assertEquals(0, row.getIntValue("deviceType"));
    }

    @Test
    public void taskNotificationIsSpoken() {
        Stage.login("13800000001", "2");
        // Cleared so the assert sees only text spoken for this type 10 push.
        SpeechSynthesizer.lastSpokenText = null;
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"info\":{\"type\":10,\"sound\":\"task.mp3\"}}");
        assertEquals("乾坤消息，您有任务待处理", SpeechSynthesizer.lastSpokenText);
    }

    @Test
    public void openedNotificationRoutesByTypeWhileRunning() {
        Stage.login("13800000001", "2");
        running(true);
        // Routing by type: 1 opens the order detail with id as orderId, 2 the book list, 3 a web
        // page at link with a fixed title, 5 the 4S web page with the id and a token appended, 10
        // the task list with isPush 1.
        Intent i = opened("{isSkip:1,type:1,id:'2002'}");
        assertEquals(OrderDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2002", i.getStringExtra("orderId"));
        assertEquals(BookListActivity.class.getName(), opened("{isSkip:1,type:2}").getComponent().getClassName());
        i = opened("{isSkip:1,type:3,link:'" + Stage.server().url() + "app/notice?id=911'}");
        assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(Stage.server().url() + "app/notice?id=911", i.getStringExtra("URL_KEY"));
        assertEquals("乾坤公告", i.getStringExtra("TITLE_KEY"));
        i = opened("{isSkip:1,type:5,id:'801'}");
        assertEquals(WebView4sActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("URL_KEY").startsWith(Stage.server().url() + "app/b-follow-up-detail?id=801&token="));
        i = opened("{isSkip:1,type:10,id:'701',orderType:1,merchantId:'101'}");
        assertEquals(TaskListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("701", i.getStringExtra("orderId"));
        assertEquals(1, i.getIntExtra("isPush", 0));
        // isSkip 0: nothing opens
        assertNull(opened("{isSkip:0,type:1,id:'2002'}"));
    }

    @Test
    public void openedNotificationStartsTheAppThenTheTaskList() {
        Stage.login("13800000001", "2");
        // With no task running, the push starts the splash screen; that intent is then started by
        // hand so the splash and home screens pass the push on.
        running(false);
        Intent splash = opened("{isSkip:1,type:10,id:'701',orderType:1,merchantId:'101'}");
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity s = Stage.start(SplashActivity.class, splash);
        // Advances the clock by 2.5 s so the splash has moved on to the home screen before
        // follow() reads it.
        Stage.idle(2500);
        MainActivity_4s home = (MainActivity_4s) Stage.follow(s);
        Intent tasks = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), tasks.getComponent().getClassName());
        assertEquals("701", tasks.getStringExtra("orderId"));
        // The home screen forwards every field of the type 10 push to the task list: orderId,
        // orderType, merchantId and isPush.
        assertEquals(1, tasks.getIntExtra("orderType", 0));
        assertEquals("101", tasks.getStringExtra("merchantId"));
        assertEquals(1, tasks.getIntExtra("isPush", 0));
    }

    @Test
    public void openedOrderNotificationStartsTheCommercialAppThenTheOrder() {
        // Role "1" leads from the splash to MainActivity, where role "2" leads to MainActivity_4s;
        // that home screen then opens the order itself.
        Stage.login("13800000002", "1");
        running(false);
        SplashActivity s = Stage.start(SplashActivity.class, opened("{isSkip:1,type:1,id:'2035'}"));
        Stage.idle(2500);
        MainActivity home = (MainActivity) Stage.follow(s);
        OrderDetailActivity order = (OrderDetailActivity) Stage.follow(home);
        // A customer name among the order screen's texts shows that order 2035's data was loaded,
        // not just the screen opened.
        assertTrue(Stage.texts(order.getWindow().getDecorView()).contains("华先生"));
    }

    @Test
    public void videoSignCallOpensAsPlayStateAllows() {
        Stage.login("13800000001", "2");
        running(true);
        // playState 0 with no room lets a call push open the video screen; starting that screen
        // sets playState to 2.
        Constants.playState = 0;
        Constants.roomId = null;
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"online_sign\":{\"cmd\":\"call\",\"room\":\"r1\",\"token\":\"t1\"}}");
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("r1", call.getStringExtra("room"));
        assertEquals("t1", call.getStringExtra("token"));
        assertEquals(1, call.getIntExtra("type", 0));
        VideoCallActivity screen = Stage.start(VideoCallActivity.class, call);
        assertEquals(2, Constants.playState);

        // in a call: the same room again is ignored; a call for another room ends this one and opens it
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"online_sign\":{\"cmd\":\"call\",\"room\":\"r1\",\"token\":\"t1\"}}");
        assertNull(shadowOf(app).getNextStartedActivity());
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"online_sign\":{\"cmd\":\"call\",\"room\":\"r2\",\"token\":\"t2\"}}");
        assertTrue(screen.isFinishing());
        // The last broadcast recorded is the one sent to end the current call, after the pushes
        // the test itself sent.
        assertEquals("android.intent.action.MyBroadcastReceiver", shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
        call = shadowOf(app).getNextStartedActivity();
        assertNotNull(call);
        assertEquals("r2", call.getStringExtra("room"));
        assertEquals("r2", Constants.roomId);
    }
}
