/*
 * Holds process-wide HTTP settings: the base addresses for API calls, web pages, uploads and
 * images, plus the user-facing error texts that the request and parser code attach to failures.
 */
package com.weltato.data.http;

import android.app.Application;

public class DataConfig {
    public static Application context;
    public static boolean isTest = false;

    public static int HTTP_MODE = 0;
    static {
        // Static initializers run in textual order while isTest still holds its initial false, so
        // HTTP_MODE becomes 1 here; setting isTest later changes neither HTTP_MODE nor the URLs.
        if (!isTest) HTTP_MODE = 1;
    }

    public static String BASE_HTTP_URL;
    public static String BASE_WEB_URL;
    public static String BASE_HTTP_URL_UPLOAD;

    public static String URL_IMAGE;


    static {
        // Because HTTP_MODE is 1 by this point, the second branch's address set is the one chosen.
        if (HTTP_MODE == 0) {

            BASE_HTTP_URL = "http://203.0.113.13:29022/";
            BASE_WEB_URL = "http://203.0.113.13:29094/";
            BASE_HTTP_URL_UPLOAD = "http://203.0.113.13:29033/";

            URL_IMAGE = "http://img-test.example/";

        } else {
            BASE_HTTP_URL = "http://ccore.app-host.example/";
            BASE_WEB_URL = "http://qm.app-host.example/";
            BASE_HTTP_URL_UPLOAD = "http://upload.app-host.example/";
            URL_IMAGE = "http://img.example/";
        }
    }

    public static final String HTTP_NET_ERROR_MESSAGE = "网络无法连接，请稍后重试";
    public static final String HTTP_RESPONSE_ERROR_MESSAGE = "网络无法连接，请稍后重试";
    public static final String HTTP_PARSE_ERROR_MESSAGE = "服务器数据有误，请稍后重试";
}
