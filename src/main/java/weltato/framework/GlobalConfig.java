/*
 * Process-wide static configuration shared by dependent modules. Its static initializer runs once,
 * on first use of the class. It picks the signing private key and zqid for the test or production
 * environment from DataConfig.isTest, passes the same flag to ZqHttpManager, and builds the
 * image-loading option sets. The other static fields, such as cityList, mBDLocation and version,
 * are plain mutable holders with no synchronization.
 */
package weltato.framework;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.lanmerio.three.R;
import com.lanmerio.three.entity.City;
import com.weltato.data.http.DataConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sysaza.zqsignlibrary.http.ZqHttpManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 只要依赖该模块，都可以引用到其下的class
 */
public class GlobalConfig {

    public static DisplayImageOptions avatarOption;
    public static DisplayImageOptions imageOption;

    public static ArrayList<City> cityList = new ArrayList<>();

    // 百度定位信息
    public static BDLocation mBDLocation;

    public static int MAX_IMAGE = 9;

    public static String version;

    public static String SIGN_PRIVATE_KEY;
    public static String SIGN_ZQID;

    public static DisplayImageOptions imageBaseOption;

    static {
        // The signing values and ZqHttpManager's flag are all driven by the one DataConfig.isTest
        // switch, so they cannot disagree about the environment.
        if (DataConfig.isTest) {
            //测试环境
            SIGN_PRIVATE_KEY="YOUR_TEST_SIGN_PRIVATE_KEY";
            SIGN_ZQID="YOUR_TEST_SIGN_ZQID";
        } else {
            //正式环境
            SIGN_PRIVATE_KEY="YOUR_SIGN_PRIVATE_KEY";
            SIGN_ZQID="YOUR_SIGN_ZQID";
        }
        ZqHttpManager.setDataIsTest(DataConfig.isTest);
        // All three option sets cache in memory and on disk and honour EXIF orientation. They
        // differ only in the placeholder shown for loading, empty and failed URIs: the default
        // avatar, the default image, or a transparent colour.
        avatarOption = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.default_avatar)
                .showImageOnFail(R.drawable.default_avatar)
                .showImageOnLoading(R.drawable.default_avatar)
                .considerExifParams(true)
                .build();
        imageOption = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .showImageOnLoading(R.drawable.default_image)
                .considerExifParams(true)
                .build();
        imageBaseOption = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .showImageForEmptyUri(R.color.transparent)
                .showImageOnFail(R.color.transparent)
                .showImageOnLoading(R.color.transparent)
                .build();
    }

    /**
     * Fades an image in over 500 ms the first time each URI finishes loading; later loads of the
     * same URI appear at once. The list is synchronized so that contains and add from different
     * callbacks don't corrupt it, but it grows with every new URI and is never cleared here. The
     * view is cast to ImageView, so it must be one.
     */
    private ImageLoadingListener mAnimateFirstListener = new SimpleImageLoadingListener() {

        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    };
}
