/*
 * Handles JPush broadcasts by branching on the intent action. A new registration id is sent to the
 * server when a user is logged in. An arriving notification either plays a spoken prompt or routes
 * a video-call signal, and a tapped notification opens a screen. The notification branches parse
 * the JSON in EXTRA_EXTRA. Call routing reads and writes the static Constants.playState and
 * Constants.roomId, which other code also sees, and then either starts VideoCallActivity through
 * goVideoCall or sends a plain broadcast. A tapped notification opens its target screen directly
 * when CommonUtils.isBackgroundRunning returns true; otherwise it goes to SplashActivity with the
 * parsed fields in its extras.
 */
package com.lanmerio.three.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lanmerio.three.ui.job.book.BookListActivity;
import com.lanmerio.three.ui.job.order.OrderDetailActivity;
import com.lanmerio.three.ui.login.SplashActivity;
import com.lanmerio.three.ui.order4s.TaskListActivity;
import com.iflytek.cloud.SpeechSynthesizer;
import com.weltato.data.UserManager;
import com.weltato.data.http.DataConfig;
import com.weltato.data.http.HttpClientApi;
import com.qiniu.droid.rtc.demo.VideoCallActivity;

import java.util.HashMap;

import weltato.framework.Constants;
import weltato.framework.http.DefaultHttpObserver;
import weltato.framework.page.WebView4sActivity;
import weltato.framework.page.WebViewActivity;
import weltato.framework.util.CommonUtils;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Tag used by every Log call in this receiver.
     */
    private static final String TAG = "JPush";
    /**
     * Fetched on the first onReceive and kept; it is used only to cancel the notification that
     * carried a call signal.
     */
    private NotificationManager nm;
    /**
     * Created and configured once per receiver instance, on the first onReceive; it speaks the
     * prompt for notifications whose info object has a sound key.
     */
    private SpeechSynthesizer mTts;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Parameters are set only at creation, all as strings: voice, speed 50, volume 80 and the
        // cloud engine; the init listener is passed as null.
        if (mTts == null) {
            mTts = SpeechSynthesizer.createSynthesizer(context, null);
            mTts.setParameter("voice_name", "xiaoyan");
            mTts.setParameter("speed", "50");
            mTts.setParameter("volume", "80");
            mTts.setParameter("engine_type", "cloud");
        }

        // Extras must be present, because printBundle and every branch below call methods on
        // bundle without a null check.
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // The id is sent only when it is non-empty and a user is logged in, because
        // jpushUserRegist reads the logged-in user's mobile number.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regToken = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regToken);
            if (!TextUtils.isEmpty(regToken) && UserManager.isLogin()) {
                //send the Registration Id to your server...
                jpushUserRegist(regToken);
            }

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // Custom messages and their alert text are only logged; nothing else happens for this
            // action.
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知: " + bundle.getString(JPushInterface.EXTRA_ALERT));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // For a displayed notification, the custom JSON in EXTRA_EXTRA decides what happens; a
            // null extra means nothing is done.
            String notify = bundle.getString(JPushInterface.EXTRA_EXTRA);

            if (notify != null) {
                try {
                    JSONObject obj = new JSONObject(notify);
                    // An info object that has a sound key starts the spoken prompt, unless the
                    // synthesizer is already speaking, so prompts are never queued or overlapped.
                    if (obj.has("info")) {
                        JSONObject objInfo = new JSONObject(obj.getString("info"));
                        if (objInfo.has("sound")) {
                            if (null != mTts && !mTts.isSpeaking()) {
                                mTts.startSpeaking("乾坤消息，您有任务待处理", null);
                            }
                        }
                    } else if (obj.has("online_sign")) {
                        // online_sign carries a call signal. Here cmd, room and token are required
                        // keys; a missing one makes getString throw, the catch below takes it, and
                        // the notification is then not cancelled.
                        JSONObject online_sign = new JSONObject(obj.getString("online_sign"));
                        String cmd = online_sign.getString("cmd");
                        String room = online_sign.getString("room");
                        String token = online_sign.getString("token");
                        int type;
                        // Only cmd "call" gives type 1; any other cmd, including an empty one,
                        // gives type 2.
                        if ("call".equals(cmd)) {
                            type = 1;
                        } else {
                            type = 2;
                        }
                        // The signal's system notification is removed before any routing, whether
                        // or not a user is logged in.
                        nm.cancel(bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
                        if (UserManager.isLogin()) {
                            // Only states 0, 1 and 2 are handled, and any other value does
                            // nothing. State 0 acts only on type 1 and state 1 only on type 2,
                            // while state 2 handles both. Each branch that opens the call screen
                            // records the room in Constants.roomId first.
                            switch (Constants.playState) {
                                case 0:
                                    if (type == 1) {
                                        Constants.roomId = room;
                                        goVideoCall(context, room, token, type);
                                    }
                                    break;
                                case 1:
                                    if (type == 2) {
                                        Constants.roomId = room;
                                        goVideoCall(context, room, token, type);
                                    }
                                    break;
                                case 2:
                                    // In state 2, a type 1 signal for a different, non-empty room
                                    // first sends the MyBroadcastReceiver action, then records the
                                    // new room and opens the call screen. A type 1 signal for the
                                    // room already recorded is ignored.
                                    if (type == 1 && !TextUtils.isEmpty(room) && !room.equals(Constants.roomId)) {
                                        Intent broadcast = new Intent();
                                        broadcast.setAction("android.intent.action.MyBroadcastReceiver");
                                        context.sendBroadcast(broadcast);
                                        Constants.roomId = room;
                                        goVideoCall(context, room, token, type);
                                    } else if (type == 2) {
                                        // In state 2, a type 2 signal records the room and only
                                        // sends the broadcast; no screen is opened.
                                        Constants.roomId = room;
                                        Intent broadcast = new Intent();
                                        broadcast.setAction("android.intent.action.MyBroadcastReceiver");
                                        context.sendBroadcast(broadcast);
                                    }
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing required key ends handling here; only the stack
                    // trace is printed.
                    e.printStackTrace();
                }
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // The JSON must hold an info object, or getString throws and the catch below ends
            // handling. Inside info, optInt gives 0 and optString gives an empty string for
            // missing keys, so isSkip defaults to 0.
            String str = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (str != null) {
                try {
                    JSONObject obj = new JSONObject(str);
                    JSONObject objInfo = new JSONObject(obj.getString("info"));
                    int isSkip = objInfo.optInt("isSkip");
                    int type = objInfo.optInt("type");
                    int orderType = objInfo.optInt("orderType");
                    String id = objInfo.optString("id");
                    String url = objInfo.optString("link");
                    String merchantId = objInfo.optString("merchantId");
                    // This result decides between opening the target screen now and passing
                    // everything to SplashActivity.
                    boolean isRunning = CommonUtils.isBackgroundRunning(context);
                    Bundle bundle1 = new Bundle();
                    if (isRunning) {
                        // Screens open only when isSkip is 1, and then only for types 1, 2, 3, 5
                        // and 10; any other type opens nothing. Type 2 also needs a logged-in
                        // user.
                        if (isSkip == 1) {
                            if (type == 1) {
                                Intent intent1 = new Intent(context, OrderDetailActivity.class);
                                bundle1.putString("orderId", id);
                                intent1.putExtras(bundle1);
                                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                                // from a receiver context rather than an activity.
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent1);
                            } else if (type == 2 && UserManager.isLogin()) {
                                Intent intent2 = new Intent(context, BookListActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent2);
                            } else if (type == 3) {
                                Intent intent3 = new Intent(context, WebViewActivity.class);
                                // Type 3 shows the link field in WebViewActivity under a fixed
                                // title.
                                bundle1.putSerializable("TITLE_KEY", "乾坤公告");
                                bundle1.putSerializable("URL_KEY", url);
                                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent3.putExtras(bundle1);
                                context.startActivity(intent3);
                            } else if (type == 10) {
                                // Type 10 passes the id as orderId, along with orderType,
                                // merchantId and isPush 1.
                                Intent intent4 = new Intent(context, TaskListActivity.class);
                                bundle1.putString("orderId", id);
                                bundle1.putInt("orderType", orderType);
                                bundle1.putString("merchantId", merchantId);
                                bundle1.putInt("isPush", 1);
                                intent4.putExtras(bundle1);
                                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent4);
                            } else if (type == 5) {
                                Intent intent5 = new Intent(context, WebView4sActivity.class);
                                // The URL joins the web base, the id and the logged-in merchant's
                                // token; for example, id 42 gives BASE_WEB_URL +
                                // "app/b-follow-up-detail?id=42&token=" followed by the token.
                                bundle1.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/b-follow-up-detail?id=" + id + "&token=" + UserManager.getUser().getMerchantMsg().getToken());
                                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent5.putExtras(bundle1);
                                context.startActivity(intent5);
                            }
                        }
                    } else {
                        // Here every parsed field plus isPush 1 goes to SplashActivity, without
                        // the isSkip, type or login checks used above.
                        Intent splashIntent = new Intent(context, SplashActivity.class);
                        bundle1.putInt("isSkip", isSkip);
                        bundle1.putInt("type", type);
                        bundle1.putString("id", id);
                        bundle1.putString("url", url);
                        bundle1.putInt("orderType", orderType);
                        bundle1.putInt("isPush", 1);
                        bundle1.putString("merchantId", merchantId);
                        splashIntent.putExtras(bundle1);
                        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(splashIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            // Rich push callbacks are only logged.
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // A missing flag is read as false; the change is only logged.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra key. The notification id is read with getInt and the
        // connection flag with getBoolean; every other key is read with getString.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 同步极光信息
     */
    public void jpushUserRegist(String registerId) {
        // Posts the registration id with fromType 1, deviceType 0 and the logged-in user's mobile
        // number to goodsOrder/jpushUserRegist. The success callback is empty, so the response is
        // not used.
        HashMap<String, Object> map = new HashMap<>();
        map.put("registerId", registerId);
        map.put("fromType", 1);
        map.put("deviceType", 0);
        map.put("mobile", UserManager.getUser().getMobile());
        HttpClientApi.post("goodsOrder/jpushUserRegist", map, null, new DefaultHttpObserver(null) {
            @Override
            public void onSuccess(Object o) {
            }
        }, null);
    }

    /**
     * Callers set Constants.roomId before calling this.
     */
    private void goVideoCall(Context context, String room, String token, int type) {
        // Opens VideoCallActivity with room, token and type in its extras. If isBackgroundRunning
        // then returns false, SplashActivity is started as well.
        Intent intent = new Intent(context, VideoCallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("room", room);
        bundle.putString("token", token);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        boolean isRunning = CommonUtils.isBackgroundRunning(context);
        if (!isRunning) {
            Intent intent1 = new Intent(context, SplashActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent1);
        }
    }
}
