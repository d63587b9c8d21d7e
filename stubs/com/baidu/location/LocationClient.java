// Stand-in for the Baidu location SDK (com.baidu.location): start() reports one location to the
// listeners, on the main thread. The device's position comes from the system properties
// baidu.location.latitude, baidu.location.longitude and baidu.location.address (defaults: Beijing,
// Tian'anmen Square).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String KEY_LATITUDE = "baidu.location.latitude";
    public static final String KEY_LONGITUDE = "baidu.location.longitude";
    public static final String KEY_ADDRESS = "baidu.location.address";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    /**
     * In this stub each start() posts a single fix built from system properties, unlike the Baidu
     * SDK, which locates the device.
     */
    public void start() {
        mStarted = true;
        final BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty(KEY_LATITUDE, "39.908823")),
                Double.parseDouble(System.getProperty(KEY_LONGITUDE, "116.397470")),
                new Address(mOption.isNeedAddress ? System.getProperty(KEY_ADDRESS, "北京市东城区天安门广场") : null));
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }
}
