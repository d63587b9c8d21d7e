/*
 * Checks a server for a newer app version, offers it in a dialog, downloads the package to
 * external storage with a progress dialog and hands it to the system installer. update() can first
 * replay a cached UpdateInfo, then posts the running version code. A reply with a download URL is
 * compared by judgeUpdate against the running version name, cached, and shown through
 * showUpdateDialog. The dialog's button calls downFile, which either installs an existing
 * versioned APK that passes isTrustedApk or downloads to a temp file, renames it and installs it.
 * The single shared instance holds the open dialogs and the stop flag that the download callbacks
 * read.
 */
package weltato.framework.controller;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.MyApplication;
import com.lanmerio.three.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.weltato.core.util.ActivityManager;
import com.weltato.core.util.Utils;
import com.weltato.data.cache.CacheManager;
import com.weltato.data.entity.UpdateInfo;
import com.weltato.data.http.HttpClientApi;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import weltato.framework.http.DefaultHttpObserver;
import weltato.framework.page.BaseActivity;

public class UpdateManager {

    /**
     * Created on the first getInstance call and then reused, so every caller shares its dialogs
     * and stop flag.
     */
    private static UpdateManager instance;

    /**
     * Set when the progress dialog is dismissed; the progress, completed and error callbacks check
     * it and stop acting, and downFile resets it before each new download.
     */
    private boolean isStopDownload = false;
    /**
     * Read once at construction; judgeUpdate compares server version names against this value.
     */
    private String mCurrentVersion;

    private UpdateManager() {
        mCurrentVersion = Utils.getCurrentVersionName(MyApplication.getInstance());
    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * Last update dialog shown; showUpdateDialog dismisses it before opening a new one, and
     * onSuccess dismisses it when the server reports no URL.
     */
    private Dialog mUpdateDialog;

    /**
     * 获取最新版本号
     *
     * @param baseActivity
     */
    public void update(BaseActivity baseActivity, boolean isShowLoading, boolean isUseCache) {
        //检查缓存
        if (isUseCache) {
            // JSON stored at the end of an earlier successful check, so a dialog can appear before
            // the network reply; if the reply also qualifies, showUpdateDialog replaces this
            // dialog.
            String cacheContent = CacheManager.getInstance().get(false, "updateInfo", null);
            if (cacheContent != null) {
                UpdateInfo info = JSON.parseObject(cacheContent, UpdateInfo.class);
                if (judgeUpdate(info)) {
                    showUpdateDialog(info);
                }
            }
        }
        //检查更新
        HashMap params = new HashMap();
        // The server receives the numeric version code, while judgeUpdate later compares version
        // names.
        params.put("vcode", Utils.getCurrentVersionCode(MyApplication.getInstance()));
        HttpClientApi.post(null, params, UpdateInfo.class, false, new DefaultHttpObserver<UpdateInfo>(baseActivity) {

            @Override
            public void onStart(Disposable disposable) {
                // The waiting dialog and toasts appear only for checks with isShowLoading set; the
                // disposable is handed to the dialog together with it.
                if (isShowLoading)
                    baseActivity.showWaitingDialog(null, disposable);
            }

            @Override
            public void onSuccess(UpdateInfo info) {
                // An empty download URL means there is no update, so a dialog already opened from
                // the cache is closed.
                if (TextUtils.isEmpty(info.getVurl())) {
                    if (mUpdateDialog != null)
                        mUpdateDialog.dismiss();
                    if (isShowLoading)
                        baseActivity.showToastMsg("已是最新版本");
                } else {
                    if (judgeUpdate(info)) {
                        showUpdateDialog(info);
                    } else {
                        if (isShowLoading)
                            baseActivity.showToastMsg("已是最新版本");
                    }
                    // The cache is written for every reply with a URL, whether or not it is newer
                    // than the running version.
                    CacheManager.getInstance().put(false, "updateInfo", JSON.toJSONString(info));
                }
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isLocalError) {
                // The base observer's error handling runs first, then the message is shown only
                // for visible checks.
                super.onError(e, isLocalError);
                if (isShowLoading)
                    baseActivity.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {
                // Closes the waiting dialog that onStart opened under the same flag.
                if (isShowLoading)
                    baseActivity.dismissWaitingDialog();
            }
        }, null);
    }

    /**
     * Returns true only when the server name is greater, part by part after splitting on dots. For
     * server "1.10.0" against running "1.9.2", part 0 matches and 10 > 9 gives true. Equal
     * prefixes favour the longer name: "1.2.1" against "1.2" is true, and the reverse is false.
     * Equal names give false, and a part that is not a number ends in the catch and gives false.
     */
    private boolean judgeUpdate(UpdateInfo info) {
        if (!info.getVname().equals(mCurrentVersion)) {
            String[] infoStr = info.getVname().split("\\.");
            String[] versionStr = mCurrentVersion.split("\\.");
            try {
                int size = Math.max(infoStr.length, versionStr.length);
                for (int i = 0; i < size; i++) {
                    // Reached only when every shared part has compared equal, so the longer name
                    // decides.
                    if (i >= infoStr.length || i >= versionStr.length) {
                        if (i >= infoStr.length && i < versionStr.length)
                            return false;
                        else
                            return true;
                    }
                    // Strings can differ while numbers match, as with "01" and "1"; then t1 == t2
                    // and the loop moves to the next part.
                    if (!infoStr[i].equals(versionStr[i])) {
                        long t1 = Long.parseLong(infoStr[i]);
                        long t2 = Long.parseLong(versionStr[i]);
                        if (t1 != t2) {
                            if (t1 > t2) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * @param info
     */
    public void showUpdateDialog(final UpdateInfo info) {
        //防止弹出冲突
        if (mUpdateDialog != null)
            mUpdateDialog.dismiss();

        // The dialog is attached to the current foreground activity, not the one passed to update.
        final BaseActivity activity = (BaseActivity) ActivityManager.getInstance().getCurrentActivity();
        final Dialog dialog = new Dialog(activity, R.style.My_dialog);

        // 填充对话框的布局
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_update_layout, null);

        TextView title = contentView.findViewById(com.weltato.R.id.title);
        title.setText(String.format("发现有你%s版本", info.getVname()));

        TextView content = contentView.findViewById(R.id.content);
        content.setText(info.getVdesc());

        Button left = contentView.findViewById(com.weltato.R.id.left);

        // The download starts only while external storage is mounted; otherwise a toast is shown.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否插入SD卡
                boolean isHasSdCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                if (isHasSdCard) {
                    downFile(info, activity);
                } else {
                    if (activity != null)
                        activity.showToastMsg("SD卡不可用，请插入SD卡");
                }
            }
        });
        View closeDialog = contentView.findViewById(R.id.closeDialog);
        // A visup of 0 marks an optional update: the close button shows and back or outside taps
        // cancel. Any other value hides and disables all three.
        closeDialog.setVisibility(info.getVisup() == 0 ? View.VISIBLE : View.GONE);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(info.getVisup() == 0);
        dialog.setCancelable(info.getVisup() == 0);
        dialog.setContentView(contentView);
        // Kept so that later checks and downFile can dismiss this dialog.
        mUpdateDialog = dialog;
        mUpdateDialog.show();
    }

    /**
     * Created per download in downFile and read by the download listener callbacks.
     */
    private ProgressDialog mProgressDialog;

    /**
     * 开发开下载安装文件
     *
     * @param info
     * @param activity
     */
    private void downFile(final UpdateInfo info, final BaseActivity activity) {
        // The version name sets both the temp and the final file names.
        final String versionName = info.getVname();
        String url;
        if (TextUtils.isEmpty(info.getVurl())) {
            url = "";
        } else {
            url = info.getVurl();
        }
        final File apkFile = new File(Environment
                .getExternalStorageDirectory(), versionName + ".apk");

        // An APK already at the versioned path is installed directly only if isTrustedApk accepts
        // it; otherwise it is downloaded again.
        if (apkFile.exists() && isTrustedApk(apkFile)) {
            install(apkFile);
        } else {
            mUpdateDialog.dismiss();
            isStopDownload = false;
            mProgressDialog = new ProgressDialog(activity, R.style.My_dialog);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setTitle("正在下载");
            mProgressDialog.setMessage("请稍候...");
            mProgressDialog.setProgress(0);
            // As with the update dialog, only an optional update lets the user cancel the
            // download.
            mProgressDialog.setCancelable(info.getVisup() == 0);
            // The download writes to a separate temp name, so a partial file is never found at
            // apkFile by a later call.
            final File tempFile = new File(Environment
                    .getExternalStorageDirectory(), versionName + "temp.apk");
            BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(tempFile.getAbsolutePath())
                    .setListener(new FileDownloadSampleListener() {
                        @Override
                        protected void started(final BaseDownloadTask task) {
                            super.started(task);
                            // Attached once the task starts, so any dismissal, including a back
                            // press on an optional update, pauses the task and raises the stop
                            // flag.
                            mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    dialog.dismiss();
                                    task.pause();
                                    isStopDownload = true;
                                }
                            });
                            mProgressDialog.show();
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            super.progress(task, soFarBytes, totalBytes);
                            // After a stop, later progress events only pause again and leave the
                            // dialog untouched.
                            if (isStopDownload && task != null) {
                                task.pause();
                                return;
                            }
                            // Max and progress are both in bytes, so the bar fills as soFarBytes
                            // approaches totalBytes.
                            mProgressDialog.setMax(totalBytes);
                            mProgressDialog.setProgress(soFarBytes);
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            super.completed(task);
                            if (isStopDownload) {
                                return;
                            }
                            final BaseActivity activity = (BaseActivity) ActivityManager.getInstance().getCurrentActivity();
                            // For a forced update the progress dialog stays open through the
                            // hand-off to the installer. For an optional one, this dismissal
                            // triggers the listener and raises the flag, which downFile clears
                            // before the next download.
                            if (info.getVisup() == 0)
                                mProgressDialog.dismiss(); // 结束掉进度条对话框
                            File file = new File(task.getTargetFilePath());
                            if (!file.exists()) {
                                if (activity != null)
                                    activity.showToastMsg("安装文件丢失");
                                return;
                            }
                            // Moving the file to the versioned name lets a later downFile reuse it
                            // without downloading.
                            file.renameTo(apkFile);
                            install(apkFile);
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            super.error(task, e);
                            // Errors after a user stop produce no toast.
                            if (isStopDownload) {
                                return;
                            }
                            mProgressDialog.dismiss();
                            BaseActivity activity = (BaseActivity) ActivityManager.getInstance().getCurrentActivity();
                            if (activity != null)
                                activity.showToastMsg("下载安装文件失败");
                        }
                    });
            task.start();
        }
    }

    /**
     * Reads the archive's package info with signatures and compares it with the installed app. It
     * returns true only when the package names match and the signature arrays are equal element by
     * element. A file that cannot be parsed gives a null archive and false, as does
     * NameNotFoundException.
     */
    private boolean isTrustedApk(File file) {
        Context context = MyApplication.getInstance();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo self = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, self.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装应用程序
     *
     * @param file
     */
    private void install(File file) {
        // The application context is used, so installing does not depend on any activity; that is
        // why FLAG_ACTIVITY_NEW_TASK is added below.
        Context context = MyApplication.getInstance();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file:// URI may not leave the app: the installer gets a content URI.
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                        : Uri.fromFile(file),
                "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI produced by FileProvider.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
