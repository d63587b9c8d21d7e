/*
 * Shares one prepared item (title, text, link, image) to WeChat friends or Moments through
 * ShareSDK, and offers a cancel entry. The constructor stores the share data. onCreate sets the
 * layout, and setView registers this dialog as the click handler for all three entries. After
 * filtering fast double clicks, onClick calls ShareMainActivity.showShare with the matching
 * platform name and then dismisses.
 */
package weltato.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.share.demo.ShareMainActivity;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanmerio.three.R;
import com.weltato.core.util.UiUtils;

/* 分享辑
 * */
public class ShareDialog extends Dialog implements
        android.view.View.OnClickListener {
    private LinearLayout wechat_ll;
    private LinearLayout wechatmoments_ll;
    private TextView share_cancle;
    private String title;
    private String content;
    private String url;
    private String imgUrl;
    /**
     * Passed unchanged to showShare together with imgUrl; the constructor's note gives its
     * meaning.
     */
    private int imageDrawableId;
    private Context context;

    /**
     * 在用Bitmap分享时，如果不是网络图片，设置图片的身份资源ID，否则为0
     */
    public ShareDialog(Context context, String title, String content,
                       String url, String imgUrl, int imageDrawableId) {
        super(context, R.style.my_dialog);
        // Requires an Activity context; any other Context type fails this cast.
        setOwnerActivity((Activity) context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imgUrl = imgUrl;
        this.imageDrawableId = imageDrawableId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedialog_layout);
        setView();
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {

        // A fast repeat click is dropped entirely, so the dialog stays open and nothing is shared
        // twice.
        if (!UiUtils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.share_cancle:
                    dismiss();
                    break;
                case R.id.wechat_ll:
                    // Both share cases pass the same data; only the platform name differs.
                    ShareMainActivity.showShare(context, Wechat.NAME, title, content, url,
                            imgUrl, imageDrawableId);
                    dismiss();
                    break;
                case R.id.wechatmoments_ll:
                    ShareMainActivity.showShare(context, WechatMoments.NAME, title, content,
                            url, imgUrl, imageDrawableId);
                    dismiss();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Needs setContentView first, since findViewById reads from the dialog's layout.
     */
    public void setView() {
        wechat_ll = (LinearLayout) findViewById(R.id.wechat_ll);
        wechatmoments_ll = (LinearLayout) findViewById(R.id.wechatmoments_ll);
        share_cancle = (TextView) findViewById(R.id.share_cancle);
        wechat_ll.setOnClickListener(this);
        wechatmoments_ll.setOnClickListener(this);
        share_cancle.setOnClickListener(this);

    }

}
