/*
 * Shows a flow diagram image, taken from the flowInfoUrl extra, at the full width of the screen.
 * Universal Image Loader loads the image asynchronously. Only on completion is the ImageView
 * resized to keep the bitmap's aspect ratio and then given the bitmap. The start, failure and
 * cancel callbacks do nothing, so a failed load leaves the view empty.
 */
package com.lanmerio.three.ui.order4s;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanmerio.three.R;
import com.weltato.core.util.UiUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import weltato.framework.GlobalConfig;
import weltato.framework.page.BaseActivity;
import weltato.framework.util.CommonUtils;

/**
 * 操作流程示意图界面
 */
public class OperationProcedureActivity extends BaseActivity {

    private ImageView img;
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBar(this);
        setContentView(R.layout.activity_operation_procedure);

        setHeader(0, "操作流程示意图", null, this);
        img = (ImageView) findViewById(R.id.img);
        // The URL is handed to the loader as it is; it is not checked here.
        imgUrl = getIntent().getStringExtra("flowInfoUrl");
        ImageLoader.getInstance().loadImage(imgUrl, GlobalConfig.imageBaseOption,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        int image_width = loadedImage.getWidth();
                        int image_height = loadedImage.getHeight();
                        // Keeps the aspect ratio at screen width: on a 1080-pixel screen, an 800
                        // by 1200 bitmap gives 1080 * 1200 / 800 = 1620; multiplying before
                        // dividing avoids integer truncation of the ratio.
                        int widget_height = UiUtils.getScreenWidth() * image_height / image_width;
                        // The view is resized before the bitmap is set, so the image is laid out
                        // at the computed size.
                        CommonUtils.uniformScaleView(img, UiUtils.getScreenWidth(), widget_height);
                        img.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
