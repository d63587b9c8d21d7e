// Stand-in for the Qiniu RTC demo's call screen (com.qiniu.droid.rtc.demo): a video call needs a
// media server and a camera, so this plain screen shows the room and call type of its extras
// (room, token, type) and a hang-up button that finishes it. While it shows, Constants.playState is 2 (in a call);
// the receiver's "android.intent.action.MyBroadcastReceiver" (another call or a hang-up pushed) ends it.
package com.qiniu.droid.rtc.demo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import weltato.framework.Constants;

public class VideoCallActivity extends Activity {

    private static int sOpen;
    private final BroadcastReceiver mHangUp = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token extra is never read, since no room is joined here.
        String room = getIntent().getStringExtra("room");
        int type = getIntent().getIntExtra("type", 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xFF202020);
        TextView title = new TextView(this);
        title.setText(type == 1 ? "视频通话来电" : "视频通话");
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        root.addView(title);
        TextView roomView = new TextView(this);
        roomView.setText("房间：" + room);
        roomView.setTextColor(Color.WHITE);
        root.addView(roomView);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setBackgroundColor(0xFFE53935);
        hangUp.setTextColor(Color.WHITE);
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(hangUp);
        setContentView(root);
        sOpen++;
        Constants.playState = 2;
        registerReceiver(mHangUp, new IntentFilter("android.intent.action.MyBroadcastReceiver"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mHangUp);
        // a call replacing this one may already be open
        if (--sOpen == 0) {
            Constants.playState = 0;
        }
        super.onDestroy();
    }
}
