/*
 * Shows a customer's name and mobile, the merchant's channel name and a QR code built from the
 * customer's URL, and shares that URL to WeChat. onCreate reads the data from the intent, binds
 * the views and fills the text. It then draws the QR code into a file on a worker thread and shows
 * it on the UI thread once the file is written. The fields set from the intent are shared by
 * initView, the worker and the share handler.
 */
package com.lanmerio.three.ui.job.qrcode;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.share.demo.ShareMainActivity;
import cn.sharesdk.wechat.friends.Wechat;

import com.lanmerio.three.R;
import com.weltato.core.util.UiUtils;
import com.weltato.data.UserManager;
import com.weltato.data.entity.Book;
import com.weltato.data.entity.Customer;

import java.io.File;

import weltato.framework.page.BaseActivity;
import weltato.framework.util.CommonUtils;
import weltato.framework.util.QRCodeUtil;

/**
 * @类名描述: 进件码
 */
public class CustomerQRcodeActivity extends BaseActivity {
    @Bind(R.id.channelname)
    TextView channelname;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phonenum)
    TextView phonenum;
    @Bind(R.id.qrcodeImg)
    ImageView qrcodeImg;
    // 客户姓名
    private String customerName;
    // 客户本人实名认证号码
    private String customerMobile;
    // 进件码地址
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type 1 carries a Book plus a separate url extra. Any other value, including a missing
        // one, expects a Customer that holds its own URL. A missing data extra leaves all three
        // fields null.
        if (getIntent().getIntExtra("type", 0) == 1) {
            Book book = (Book) getIntent().getSerializableExtra("data");
            if (book != null) {
                url = getIntent().getStringExtra("url");
                customerName = book.getCustomName();
                customerMobile = book.getCustomMobile();
            }
        } else {
            Customer customer = (Customer) getIntent().getSerializableExtra("data");
            if (customer != null) {
                url = customer.getUrl();
                customerName = customer.getCustomName();
                customerMobile = customer.getCustomMobile();
            }
        }
        // The fields are filled before the layout is set and initView runs, since initView copies
        // them into the views.
        setContentView(R.layout.activity_customer_qrcode);
        ButterKnife.bind(this);
        setHeader(0, "进件码", -1, this);
        initView();

        // The timestamp gives each opening of the screen a new file name: qr_, then the
        // millisecond count, then .jpg, under the chosen root.
        final String filePath = getFileRoot(CustomerQRcodeActivity.this) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The code is 181 dp square, converted to pixels, with the logo drawn in. The
                // image is read back from the file only when the utility reports success;
                // otherwise the view stays empty.
                final boolean isSucuss = QRCodeUtil.createQRImage(url, UiUtils.dp2px(181), UiUtils.dp2px(181), BitmapFactory.decodeResource(getResources(), R.drawable.qr_logo), filePath);
                if (isSucuss) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            qrcodeImg.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Taps flagged by the slow double-click check are ignored.
        if (!CommonUtils.isSlowDoubleClick()) {
            Bundle data = new Bundle();
            switch (v.getId()) {
                case R.id.banner_back:
                    onBackPressed();
                    break;
                case R.id.share:
                    String wechatTitle = "补充信用资料";
                    // The message greets the customer by name, and the share carries the same URL
                    // the QR code encodes.
                    String content = "尊敬的" + customerName + "，请及时补充购车信用审核资料";
                    ShareMainActivity.showShare(this, Wechat.NAME,
                            wechatTitle, content, url, null,
                            R.drawable.applogo);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    /**
     * 初始化view
     */
    public void initView() {
        channelname.setText(UserManager.getUser().getCommercialMsg().getName());
        name.setText(customerName);
        phonenum.setText(customerMobile);
    }

    /**
     * 获取文件存储根目录
     */
    private String getFileRoot(Context context) {
        // The external app files directory is used when storage is mounted and the directory is
        // available; otherwise the internal files directory is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File extFiles = context.getExternalFilesDir(null);
            if (extFiles != null)
                return extFiles.getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
