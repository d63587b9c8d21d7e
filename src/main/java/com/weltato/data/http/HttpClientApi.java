/*
 * Sends API requests through cached Retrofit clients and turns each raw response body into a
 * parsed result delivered to an HttpObserver. get and post build a String Observable from
 * getDefault and hand it to doRequest. doRequest composes handleResult, which runs the parser on
 * the body and maps JSON and parse failures to ParseException. createData then swaps a null result
 * for NoDataResponse. The network call runs on the io scheduler and results arrive on the Android
 * main thread. Both client holders are static fields created on first use and shared by all
 * callers.
 */
package com.weltato.data.http;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.weltato.data.UserManager;
import com.weltato.data.parser.BaseParser;
import com.weltato.data.parser.IParser;
import com.weltato.data.parser.ParseException;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 请求工具类
 */

public class HttpClientApi {


    /**
     * Built on the first getDefault call and reused afterwards; the base URL and the isTest
     * logging choice are read only at that moment, so later changes to DataConfig do not reach it.
     */
    private static ServerApi SERVICE;

    /**
     * 默认超时时间：10s
     */
    private static final int DEFAULT_TIMEOUT = 10;


    /**
     * 获得ServerApi的一个代理
     * 登录后请求会带上会话cookie
     */
    public static ServerApi getDefault() {

        if (SERVICE == null) {

            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            // Only the connect phase gets the 10 second limit; read and write keep the OkHttp
            // defaults.
            httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);


            // Login state is checked on every request, not when the client is built, so logging in
            // or out later takes effect without rebuilding SERVICE.
            httpClientBuilder.addInterceptor(new Interceptor() {

                @Override
                public Response intercept(Chain chain) throws IOException {

                    Request originalRequest = chain.request();
                    Response response;
                    if (UserManager.isLogin()) {
                        // header() replaces any existing cookie header with the session one, and
                        // the method and body are copied unchanged, so only that header differs
                        // from the original request.
                        Request compressedRequest = originalRequest.newBuilder()
                                .header("cookie", "SESSION=" + UserManager.getUser().getSessionId())
                                .method(originalRequest.method(), originalRequest.body())
                                .build();
                        response = chain.proceed(compressedRequest);
                    } else {
                        response = chain.proceed(originalRequest);
                    }
                    return response;
                }
            });


            // Added after the session interceptor, so the logged request already carries the
            // session cookie.
            if (DataConfig.isTest) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                httpClientBuilder.addInterceptor(loggingInterceptor);
            }
            // Scalars is registered before fastjson so the Observable<String> methods of ServerApi
            // receive the raw body text, which handleResult then parses itself.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(httpClientBuilder.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(DataConfig.BASE_HTTP_URL)
                    .build();

            SERVICE = retrofit.create(ServerApi.class);
        }

        return SERVICE;
    }


    private static ServerApi UPLOAD_IMAGE_SERVICE;

    /**
     * 使用上传专用HOST的ServerApi
     * 上传图片没有会话请求拦截器
     */
    public static ServerApi getUploadImageService() {
        // Built like getDefault but without the session interceptor, so upload requests carry no
        // session cookie, and against the upload base URL.
        if (UPLOAD_IMAGE_SERVICE == null) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            if (DataConfig.isTest) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                httpClientBuilder.addInterceptor(loggingInterceptor);
            }

            Retrofit retrofit = new Retrofit.Builder()
                    .client(httpClientBuilder.build())
                    .addConverterFactory(ScalarsConverterFactory.create())//支持String类型
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(DataConfig.BASE_HTTP_URL_UPLOAD)//这里设置了自定义的HOST
                    .build();
            UPLOAD_IMAGE_SERVICE = retrofit.create(ServerApi.class);
        }

        return UPLOAD_IMAGE_SERVICE;
    }

    public static void get(String url, Map params, final Class aclass, final boolean isList, HttpObserver subscriber, LifecycleTransformer lifecycleTransformer) {
        // Reads the "data" field as text and binds it to aclass with fastjson. For a list, a JSON
        // null in data makes getString return "null", which yields an empty ArrayList instead of a
        // parse. A missing data field throws JSONException, which BaseParser turns into a
        // ParseException. A null result is later replaced by NoDataResponse.
        BaseParser iParser = new BaseParser() {
            @Override
            public Object parseIType(JSONObject jsonObject) throws JSONException {
                Log.i("json", jsonObject.toString());
                return isList ? (jsonObject.getString("data").equals("null") ? new ArrayList() : JSON.parseArray(jsonObject.getString("data"), aclass)) : JSON.parseObject(jsonObject.getString("data"), aclass);
            }
        };
        get(url, params, iParser, subscriber, lifecycleTransformer);
    }

    /**
     * 网络请求
     */
    public static void get(String url, Map params, IParser parser, HttpObserver subscriber, LifecycleTransformer lifecycleTransformer) {

        // With an empty or null URL no request is made: the subscriber gets null and then
        // completion at once, on the calling thread.
        if (TextUtils.isEmpty(url)) {
            subscriber.onNext(null);
            subscriber.onComplete();
        } else {
            // This fallback still checks the response code through BaseParser but yields null, so
            // a successful call reaches the subscriber as a NoDataResponse.
            if (parser == null) parser = new BaseParser() {
                @Override
                public Object parseIType(JSONObject jsonObject) throws JSONException {
                    return null;
                }
            };

            // params become the query string, and the URL is resolved against BASE_HTTP_URL.
            Observable<String> observable = getDefault().getString(url, params);

            doRequest(observable, parser, subscriber, lifecycleTransformer);
        }
    }

    public static void post(String url, Map params, final Class aclass, final boolean isList, HttpObserver subscriber, LifecycleTransformer lifecycleTransformer) {
        // Same "data" binding as the get overload that takes a class.
        BaseParser iParser = new BaseParser() {
            @Override
            public Object parseIType(JSONObject jsonObject) throws JSONException {
                Log.i("json", jsonObject.toString());
                return isList ? (jsonObject.getString("data").equals("null") ? new ArrayList() : JSON.parseArray(jsonObject.getString("data"), aclass)) : JSON.parseObject(jsonObject.getString("data"), aclass);
            }
        };
        post(url, params, iParser, subscriber, lifecycleTransformer);
    }


    public static void post(String url, Map params, IParser parser, HttpObserver subscriber, LifecycleTransformer lifecycleTransformer) {

        if (TextUtils.isEmpty(url)) {
            subscriber.onNext(null);
            subscriber.onComplete();
        } else {
            if (parser == null) parser = new BaseParser() {
                @Override
                public Object parseIType(JSONObject jsonObject) throws JSONException {
                    return null;
                }
            };
            // The whole params map is serialized by fastjson into the JSON body, so a map holding
            // id mapped to the String "5" is sent as {"id":"5"}.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JSON.toJSONString(params));
            Observable<String> observable = getDefault().postString(url, requestBody);
            doRequest(observable, parser, subscriber, lifecycleTransformer);
        }
    }

    public static void doRequest(Observable ob, IParser parser, HttpObserver subscriber, LifecycleTransformer lifecycleTransformer) {
        ObservableTransformer ot = handleResult(parser);
        Observable observable = ob.compose(ot);
        // Applied after parsing and thread switching, so disposal on a lifecycle event stops both
        // delivery to the subscriber and the pending call.
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        // Retrofit observables are cold, so with a null subscriber nothing subscribes and no
        // request is sent.
        if (subscriber != null)
            observable.subscribe(subscriber);
    }

    public static ObservableTransformer handleResult(final IParser parser) {
        ObservableTransformer ret = new ObservableTransformer() {
            @Override
            public ObservableSource apply(@NonNull Observable upstream) {
                // flatMap lets each body become either a data Observable or an error Observable,
                // so failures reach onError instead of being thrown.
                return upstream.flatMap(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) throws Exception {
                        Log.i("json", (String) o);
                        Observable observable;
                        if (o instanceof String) {
                            try {
                                Object data = parser.parse(new JSONObject((String) o));
                                observable = HttpClientApi.createData(data);
                            } catch (ParseException e) {
                                if (e != null) {
                                    e.printStackTrace();
                                }
                                observable = Observable.error(e);
                            } catch (JSONException e) {
                                if (e != null) {
                                    e.printStackTrace();
                                }
                                observable = Observable.error(new ParseException("unknow", DataConfig.HTTP_PARSE_ERROR_MESSAGE));
                            }

                        } else {
                            observable = Observable.error(new ParseException("unknow", DataConfig.HTTP_PARSE_ERROR_MESSAGE));
                        }
                        return observable;
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
        return ret;

    }

    /**
     * RxJava 2 rejects null items, so a null parse result is emitted as a NoDataResponse followed
     * by completion; an exception while emitting becomes a ParseException with code "local".
     */
    private static <T> Observable createData(final T data) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(@NonNull ObservableEmitter e) throws Exception {
                try {
                    if (data == null) {
                        e.onNext(new NoDataResponse());
                    } else {
                        e.onNext(data);
                    }
                    e.onComplete();
                } catch (Exception e1) {
                    e.onError(new ParseException("local", DataConfig.HTTP_PARSE_ERROR_MESSAGE));
                }
            }
        });
    }
}
