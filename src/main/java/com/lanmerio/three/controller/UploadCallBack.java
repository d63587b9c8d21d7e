/*
 * Listener for upload stages. QiNiuUploadTask passes the server key, which is null for errors
 * raised before a key exists.
 */
package com.lanmerio.three.controller;

public interface UploadCallBack {

    /** 回调开始上传，status：0 压缩，1 获取上传凭证，2 上传 */
    public void onStart(String filKey, int status);
    /** 回调上传进度 */
    public void onUploadProgress(String filKey, double pencent);
    /** 上传成功*/
    public void onSuccess(String filKey, String url);
    /** 上传失败*/
    public void onError(String filKey, String msg);
}
