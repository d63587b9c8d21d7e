/*
 * Uploads a local file or image to Qiniu storage through one shared UploadManager that the static
 * initializer builds once. A call to uploadImage or uploadFile first checks the file with
 * judgeFile and picks a server key, a UUID plus the original extension; images can first pass
 * through the Compress AsyncTask. The file then goes to getUploadToken, which fetches a token over
 * HTTP, and on to doUploadFile, which hands file, key and token to the manager. Each stage and the
 * final result reach an UploadCallBack. Per instance, isExecute makes a second overlapping call
 * throw, and isCanceled is checked in each stage to stop further work and callbacks after
 * setCanceled(true).
 */
package com.lanmerio.three.controller;

import android.os.AsyncTask;

import com.lanmerio.three.MyApplication;
import com.weltato.core.util.FileUtils;
import com.weltato.core.util.Utils;
import com.weltato.data.http.DataConfig;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseImageParser;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.UrlConverter;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;

import weltato.framework.http.DefaultHttpObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class QiNiuUploadTask {
    /**
     * Static, so the recorder and configuration are set up once per class load and every instance
     * uploads through the same manager.
     */
    private static UploadManager uploadManager;

    static {
        String dirPath = MyApplication.getInstance().getCacheDir().getAbsolutePath();
        FileRecorder fileRecorder = null;
        // If the FileRecorder constructor throws, the exception is swallowed and null is passed to
        // recorder() below.
        try {
            fileRecorder = new FileRecorder(dirPath);
        } catch (Exception e) {
        }
        KeyGenerator keyGen = new KeyGenerator() {
            public String gen(String key, java.io.File file) {
                // The record key is the upload key, the separator _._ and the reversed absolute
                // path; for example, key a.jpg and path /sdcard/x.jpg give a.jpg_._gpj.x/dracds/.
                return key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
            }
        };
        // Setting "qiniu.upload.host": a fixed upload host (all requests sent there, as the SDK's mkfile
        // URL drops the port); unset, Qiniu's own zone lookup.
        final String upHost = System.getProperty("qiniu.upload.host", "").replaceFirst("/$", "");
        // 256 * 512 is 131072 bytes, used both as the chunk size and as the threshold for
        // switching to chunked upload.
        Configuration config = new Configuration.Builder().
                chunkSize(256 * 512)         // 分片上传时，每片的大小
                .putThreshhold(256 * 512)   // 启用分片上传阀值
                .connectTimeout(10)            // 链接超时（秒）
                .responseTimeout(60)           // 服务器响应超时（秒）
                .recorder(fileRecorder, keyGen)        // recorder分片上传时，已上传片记录器
                .zone(upHost.isEmpty() ? Zone.httpAutoZone : new FixedZone(new ServiceAddress(upHost), new ServiceAddress(upHost)))     // 设置区域
                .urlConverter(upHost.isEmpty() ? null : new UrlConverter() {
                    public String convert(String url) {
                        int pathStart = url.indexOf('/', url.indexOf("//") + 2);
                        return upHost + (pathStart < 0 ? "" : url.substring(pathStart));
                    }
                })
                .build();
// 重用uploadManager
        uploadManager = new UploadManager(config);
    }

    /**
     * Compresses the image off the main thread, then, in onPostExecute, passes the result to
     * uploadFile under the key that uploadImage already chose and returned.
     */
    public static class Compress extends AsyncTask {
        private final UploadCallBack callBack;
        private final File file;
        private final QiNiuUploadTask qiNiuHelper;
        private final String key;
        private final boolean isPrivate;

        public Compress(QiNiuUploadTask qiNiuHelper, File file, String key, boolean isPrivate, UploadCallBack callBack) {
            this.callBack = callBack;
            this.file = file;
            this.qiNiuHelper = qiNiuHelper;
            this.key = key;
            this.isPrivate = isPrivate;
        }

        @Override
        protected void onPreExecute() {
            // Reports status 0 before compression begins; this callback is not gated by
            // isCanceled.
            if (callBack != null) {
                callBack.onStart(key, 0);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            File newFile = null;
            try {
                // The limits 2500, 2500 and 800 go to FileUtils.compressImage unchanged. Any
                // exception leaves newFile null, which onPostExecute reports as a compression
                // failure.
                String path = FileUtils.compressImage(MyApplication.getInstance(), file.getAbsolutePath(),
                        2500, 2500, 800);
                newFile = new File(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return newFile;
        }

        @Override
        protected void onPostExecute(Object o) {
            // A cancel during compression drops the result with no callback at all.
            if (qiNiuHelper.isCanceled) {
                return;
            }
            if (o != null) {
                // uploadImage leaves isExecute true while compressing; it has to be cleared here,
                // or uploadFile's state check would throw.
                qiNiuHelper.isExecute = false;
                qiNiuHelper.uploadFile((File) o, key, isPrivate, callBack);
            } else {
                if (callBack != null) {
                    callBack.onError(key, "压缩图片失败");
                }
            }
        }
    }

    /**
     * Set through setCanceled; read by the compress result, the token request, the progress,
     * cancel and completion handlers, and doUploadFile.
     */
    private boolean isCanceled = false;
    /**
     * True while a public entry point is setting up an upload; each entry throws RuntimeException
     * if it is already true.
     */
    private boolean isExecute = false;

    public UploadManager getUploadManager() {
        return uploadManager;
    }

    /**
     * @param localFilePath 本地文件路径
     * @param isCompress    true:需要压缩 false:不许啊压缩
     * @param isPrivate     是否私有空间
     * @param callBack      回调
     * @return 服务器上的文件名称
     */
    public String uploadImage(String localFilePath, boolean isCompress, final boolean isPrivate, final UploadCallBack callBack) {
        if (isExecute) {
            throw new RuntimeException("状态异常，请重新初始化对象");
        }
        isExecute = true;
        File file = null;

        try {
            file = new File(localFilePath);
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onError(null, "未找到文件");
            }
            return null;
        }
        // Cleared before delegating, so the File overload's own isExecute check passes.
        isExecute = false;
        return uploadImage(file, isCompress, isPrivate, callBack);
    }

    /**
     * Returns the server key at once, before compression or upload finishes, or null when
     * judgeFile rejects the file; judgeFile has already sent the error to callBack.
     */
    public String uploadImage(final File file, boolean isCompress, final boolean isPrivate, final UploadCallBack callBack) {
        if (isExecute) {
            throw new RuntimeException("状态异常，请重新初始化对象");
        }
        isExecute = true;
        boolean isJudge = judgeFile(file, callBack);
        final String ret;
        if (isJudge) {
            ret = createServerFileName(file.getName());
            if (isCompress) {
                // THREAD_POOL_EXECUTOR lets compressions run in parallel instead of on AsyncTask's
                // serial default executor; isExecute stays true until onPostExecute.
                new Compress(this, file, ret, isPrivate, callBack).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // Cleared so the uploadFile call below passes its state check.
                isExecute = false;
                uploadFile(file, ret, isPrivate, callBack);
            }
        } else {
            ret = null;
        }
        return ret;
    }


    /**
     * 上传文件，   文件不压缩
     *
     * @param localFilePath 本地文件路径
     * @param callBack      回调
     */
    public String uploadFile(String localFilePath, final boolean isPrivate, final UploadCallBack callBack) {
        if (isExecute) {
            throw new RuntimeException("状态异常，请重新初始化对象");
        }
        isExecute = true;
        File file = null;
        try {
            file = new File(localFilePath);
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onError(null, "未找到文件");
            }
            return null;
        }
        // Cleared before delegating, so the File overload's own state check passes.
        isExecute = false;

        // A null key makes the File overload generate one from the file name.
        return uploadFile(file, null, isPrivate, callBack);
    }

    /**
     * Returns the key in use, given or generated, as soon as the token request starts; the upload
     * result arrives later through callBack.
     */
    public String uploadFile(final File file, String key, final boolean isPrivate, final UploadCallBack callBack) {
        if (isExecute) {
            throw new RuntimeException("状态异常，请重新初始化对象");
        }
        isExecute = true;
        boolean isJudge = judgeFile(file, callBack);
        final String ret;
        if (isJudge) {
            ret = key == null ? createServerFileName(file.getName()) : key;
            getUploadToken(file, ret, callBack);
        } else {
            ret = null;
        }
        return ret;
    }

    public void setCanceled(boolean canceled) {
        isCanceled = canceled;
    }

    /**
     * Final stage: reports status 2, then starts the put unless cancelled.
     */
    private void doUploadFile(final File file, String token, final String key, final UploadCallBack callBack) {
        if (callBack != null) {
            callBack.onStart(key, 2);
        }
        if (isCanceled) {
            return;
        }
        try {
            // The UploadOptions arguments are: no extra params; a MIME type looked up from the
            // file name in URLConnection's name map, which may be null for unknown extensions;
            // true for the third flag; the progress handler; and the cancel signal.
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            // 设置可选项
            UploadOptions options =
                    new UploadOptions(null, fileNameMap.getContentTypeFor(file.getName()), true,
                            new UpProgressHandler() {
                                public void progress(String key, double percent) {
                                    if (isCanceled) {
                                        return;
                                    }
                                    if (callBack != null) {
                                        callBack.onUploadProgress(key, percent);
                                    }
                                }
                            }, new UpCancellationSignal() {
                        @Override
                        public boolean isCancelled() {
                            // Polled by the SDK, so setCanceled(true) can stop a put that is
                            // already running.
                            return isCanceled;
                        }
                    });
            // 重用uploadManager
            uploadManager.put(file, key, token,
                    new UpCompletionHandler() {
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (isCanceled) {
                                return;
                            }
                            // The success URL is DataConfig.URL_IMAGE followed by the key, for
                            // example the base plus uuid.jpg.
                            if (info.isOK()) {
                                if (callBack != null) {
                                    callBack.onSuccess(key, DataConfig.URL_IMAGE + key);
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onError(key, "上传文件失败");
                                }
                            }
                        }
                    }, options);
        } catch (Exception e) {
            // Exceptions thrown while building the options or starting the put are reported with
            // the same message as a failed response.
            e.printStackTrace();
            if (callBack != null) {
                callBack.onError(key, "上传文件失败");
            }
        }
    }

    /**
     * Middle stage: posts an empty parameter map to upload/getToken.do, takes the JSON data string
     * as the token, and passes it to doUploadFile.
     */
    private void getUploadToken(final File file, final String key, final UploadCallBack callBack) {
        if (isCanceled) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        HttpClientApi.doRequest(HttpClientApi.getUploadImageService().postImageString("upload/getToken.do", map),
                new BaseImageParser() {
                    @Override
                    public Object parseIType(JSONObject iJson) throws JSONException {
                        // getString throws JSONException when data is missing.
                        String ret = iJson.getString("data");
                        return ret;
                    }
                }, new DefaultHttpObserver(null) {
                    @Override
                    public void onStart(Disposable d) {
                        super.onStart(d);
                        // super.onStart runs before the cancel check, so the base observer always
                        // sees the subscription; status 1 is reported only when not cancelled.
                        if (isCanceled) {
                            return;
                        }
                        if (callBack != null) {
                            callBack.onStart(key, 1);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (isCanceled) {
                            return;
                        }
                        // The parser above returns a String, so this cast matches what parseIType
                        // produces.
                        String token = (String) o;
                        doUploadFile(file, token, key, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e, boolean isLocalError) {
                        // The base observer handles the error first; the caller's callback is
                        // skipped if cancelled.
                        super.onError(e, isLocalError);
                        if (isCanceled) {
                            return;
                        }
                        if (callBack != null) {
                            callBack.onError(key, "获取上传凭证失败");
                        }
                    }
                }, null);
    }


    /**
     * Builds a unique key from a UUID plus everything from the last dot onward. For example,
     * photo.tar.gz gives the UUID plus .gz, .bashrc gives the UUID plus .bashrc, and a name with
     * no dot gives the bare UUID.
     */
    private String createServerFileName(String fileName) {
        String ext = Utils.getUUID();
        int ext_i = fileName.lastIndexOf(".");
        if (ext_i >= 0) {
            ext += fileName.substring(ext_i, fileName.length());
        }
        return ext;
    }


    public boolean judgeFile(File file, UploadCallBack callBack) {
        // Requires an existing regular file. A directory or missing path reports 未找到文件, and an
        // unreadable file reports 文件不可读, both with a null key.
        boolean isJudge = file.isFile() && file.exists();
        if (isJudge) {
            if (file.canRead()) {
                return true;
            } else {
                if (callBack != null) {
                    callBack.onError(null, "文件不可读");
                }
                return false;
            }
        } else {
            if (callBack != null) {
                callBack.onError(null, "未找到文件");
            }
            return false;
        }
    }
}
