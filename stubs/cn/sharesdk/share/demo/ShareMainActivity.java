// Stand-in for ShareSDK's demo sharing helper (cn.sharesdk.share.demo): WeChat can't be reached
// here, so each share is recorded in SHARED (readable by tests) and shown in a Toast.
package cn.sharesdk.share.demo;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareMainActivity {

    public static final List<Share> SHARED = Collections.synchronizedList(new ArrayList<Share>());

    public static void showShare(Context context, String platform, String title, String text,
                                 String url, String imageUrl, int imageResId) {
        SHARED.add(new Share(platform, title, text, url, imageUrl, imageResId));
        String target = WechatMoments.NAME.equals(platform) ? "微信朋友圈" : "微信好友";
        Toast.makeText(context, "分享到" + target + "：" + title, Toast.LENGTH_SHORT).show();
    }

    /** One share: the platform name and what would have been sent. */
    public static class Share {
        public final String platform;
        public final String title;
        public final String text;
        public final String url;
        public final String imageUrl;
        public final int imageResId;

        Share(String platform, String title, String text, String url, String imageUrl, int imageResId) {
            this.platform = platform;
            this.title = title;
            this.text = text;
            this.url = url;
            this.imageUrl = imageUrl;
            this.imageResId = imageResId;
        }
    }
}
