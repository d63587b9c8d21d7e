package com.sysaza.zqsignlibrary.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

/**
 * Holds the signing server's base URL and the ZqHttpService made for it. setDataIsTest picks the
 * test or the production server; a BASE_URL set directly (ending with "/") is used instead of both.
 */
public class ZqHttpManager {

    public static final String TEST_URL = "http://test.sign.zqsign.example/";
    public static final String RELEASE_URL = "http://sign.zqsign.example/";

    /**
     * Must end with "/", since Retrofit's baseUrl refuses a path without one. Null lets sIsTest
     * choose the server.
     */
    public static String BASE_URL;

    /**
     * Retrofit callbacks are posted to the main looper, so they may touch views directly.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private static boolean sIsTest;
    private static ZqHttpService sService;
    private static String sServiceUrl;

    public static void setDataIsTest(boolean isTest) {
        sIsTest = isTest;
    }

    /**
     * The service is made again when the base URL has changed since the last call.
     */
    public static synchronized ZqHttpService getService() {
        // BASE_URL wins over setDataIsTest. A change to either takes effect at the next call.
        String url = BASE_URL != null ? BASE_URL : (sIsTest ? TEST_URL : RELEASE_URL);
        // A service taken earlier keeps its old URL; only later calls see the new one.
        if (sService == null || !url.equals(sServiceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(url)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .build();
            sService = retrofit.create(ZqHttpService.class);
            sServiceUrl = url;
        }
        return sService;
    }
}
