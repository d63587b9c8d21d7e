/*
 * Retrofit endpoints that take a URL resolved against the client's base URL and return the raw
 * body as Observable<String>; postString sends JSON with fixed headers, getString sends query
 * parameters, and postImageString sends a form body.
 */
package com.weltato.data.http;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 服务端接口
 */

public interface ServerApi {

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<String> postString(@Url String url, @Body RequestBody jsonStr);

    /**
     * Unlike postString, no headers are fixed here, so the body's own content type is sent.
     */
    @POST
    Observable<String> uploadFile(@Url String url, @Body RequestBody jsonStr);

    @GET
    Observable<String> getString(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<String> postImageString(@Url String url, @FieldMap Map<String, String> params);
}
