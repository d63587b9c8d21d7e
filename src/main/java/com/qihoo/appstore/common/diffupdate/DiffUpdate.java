/*
 * Drives a differential update: downloadPatches fetches a base file and a patch file through the
 * shared download manager, isReady checks and verifies both on disk, and mergeApk applies a
 * downloaded patch to the installed APK of a package to produce a merged APK. One eagerly created
 * instance holds the configuration and the two readiness flags. init must run before the
 * configuration's names and directories are read, and isReady and downloadPatches call it
 * themselves. mergeApk reads neither the flags nor the configuration; it works only from the task
 * it is given and the installed package.
 */
package com.qihoo.appstore.common.diffupdate;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qihoo.appstore.common.download.DownloadManager;
import com.qihoo.appstore.common.download.StorageConfig;
import com.qihoo.appstore.common.download.model.PatchTask;
import com.qihoo.appstore.common.utils.ApkVerifier;
import com.qihoo.appstore.common.utils.AppContext;
import com.qihoo.appstore.common.utils.FileUtils2;
import com.qihoo.appstore.common.utils.Logger;
import com.qihoo.appstore.common.utils.PackageUtils;
import com.qihoo.appstore.common.utils.UrlUtils;
import com.qihoo360.mobilesafe.util.PatchUtil;

import java.io.File;

/**
 * 差分包优化逻辑实现类
 * 负责差分升级场景的下载、验证、合并及资源清理
 */
public class DiffUpdate {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static DiffUpdate instance = new DiffUpdate();

    public static DiffUpdate getInstance() {
        return instance;
    }

    String tag = DiffUpdate.class.getSimpleName();
    /**
     * Guards init so that updateConfig.init runs at most once for this instance.
     */
    private boolean initialized = false;
    UpdateConfig updateConfig = new UpdateConfig();
    Handler handler = new Handler(Looper.getMainLooper());  // 主线程Handler

    /**
     * Within this class only isReady sets these flags; once a flag is true it stays true, so later
     * calls skip the file match and verification.
     */
    public boolean baseReady; // 基础文件是否已验证就绪
    public boolean patchReady; // 补丁文件是否已验证就绪

    /**
     * 初始化更新配置（确保只执行一次）
     */
    public void init() {
        if (!initialized) {
            initialized = true;
            updateConfig.init();
        }
    }

    /**
     * 检查差分升级条件是否就绪（基础文件和补丁文件均验证通过）
     * @return true: 两者均已就绪；false: 未就绪
     */
    public boolean isReady() {
        // 初始化更新配置
        init();
        // 验证基础文件（仅首次验证时执行，避免重复开销）
        if (!baseReady && FileUtils2.fileMatches(updateConfig.baseDir, updateConfig.baseName)) {
            // Verification runs only while the flag is false and the file matches the configured
            // name, so a failed check is retried on every call to isReady.
            baseReady = ApkVerifier.verify(updateConfig.baseDir);
        }
        // 验证补丁文件（仅首次验证时执行）
        if (!patchReady && FileUtils2.fileMatches(updateConfig.patchDir, updateConfig.patchName)) {
            patchReady = ApkVerifier.verify(updateConfig.patchDir);
        }
        return baseReady && patchReady;
    }

    /**
     * merge apk
     */
    public boolean mergeApk(PatchTask patchTask) {
        // 1. 获取旧版本 APK 信息
        String oldApkPath = "";
        // When the package is not installed pkgInfo is null and oldApkPath stays empty, so the
        // merge is skipped below and the patch deleted.
        PackageInfo pkgInfo = PackageUtils.getPackageInfo(AppContext.getContext(), patchTask.packageName);
        if (pkgInfo != null) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            oldApkPath = appInfo.sourceDir;
        }
        Logger.log(tag, "mergeApk " + patchTask.title + " " + patchTask.detail + " " + patchTask.savePath);

        int mergeResult = 0;
        boolean mergeResultTemp = true;
        if (!TextUtils.isEmpty(oldApkPath)) {
            File patchFile = new File(patchTask.savePath);
            String parent = patchFile.getParent();
            String newApkPath = patchFile.getName();
            // Example: a savePath of /sdcard/dl/app.patch gives /sdcard/dl/merged_app.patch here,
            // which is then passed through uniquePath with the .apk suffix.
            newApkPath = parent + "/merged_" + newApkPath;
            newApkPath = FileUtils2.uniquePath(newApkPath, ".apk");
            // A patch version of 0 selects the old patch format; any other value selects the new
            // one.
            int patchVersion = PatchUtil.getPatchVersion(patchTask.savePath);
            String mergePath = patchTask.savePath;
            // 2. 旧补丁策略
            if (patchVersion == 0) {
                mergeResult = PatchUtil.applyOldPatch(oldApkPath, newApkPath, mergePath);
                Logger.log(tag, "oldPatch error " + mergeResult + " " + patchTask.title + " " + patchTask.savePath);
            }
            // 3. 新补丁策略
            else {
                long[] mergResult = PatchUtil.applyNewPatch(oldApkPath, newApkPath, mergePath);
                // Only element 0 of the returned array is used as the result code; the log below
                // reads six elements, so the array must hold at least six.
                mergeResult = (int) mergResult[0];
                Logger.log(tag, "newPatch error " + mergResult[0] + " " + mergResult[1] + " " + mergResult[2] + " " + mergResult[3] + " " + mergResult[4] + " " + mergResult[5] + " " + patchTask.title + " " + patchTask.savePath);
            }
            // PatchUtil decides success from the patch version together with the result code, not
            // from the code alone.
            mergeResultTemp = PatchUtil.isMergeSuccess(patchVersion, mergeResult);
            Logger.log(tag, "mergeApk mergeResult: " + mergeResultTemp);
            if (mergeResultTemp && FileUtils2.exists(patchTask.savePath)) {
                // On success the task is repointed to the merged APK, so callers read the output
                // through patchTask.savePath; on failure savePath keeps the old patch path.
                patchTask.savePath = newApkPath;
            } else {
                FileUtils2.deleteFile(patchTask.savePath);
            }
            // Runs on both outcomes, so the patch file and the patch_merged_ directories beside it
            // are removed whether or not the merge worked.
            cleanMergedFiles(mergePath);
        } else {
            // With no installed APK there is nothing to patch, so the downloaded patch is
            // discarded and false is returned.
            FileUtils2.deleteFile(patchTask.savePath);
            mergeResultTemp = false;
        }
        return mergeResultTemp;
    }
    /**
     * Deletes the patch, then every directory in its parent folder whose absolute path starts with
     * <parent>/patch_merged_<patch name>, so suffixed variants sharing that prefix go too, then
     * the exact prefix path itself.
     */
    private void cleanMergedFiles(String mergePath) {
        // 清理补丁文件及相关合并目录
        FileUtils2.deleteFile(mergePath);
        String patchFileName = FileUtils2.getFileName(mergePath);
        File mergeDir = new File(mergePath);
        File parentDir = mergeDir.getParentFile();
        String mergeFileDir = parentDir.getAbsolutePath() + "/patch_merged_" + patchFileName;

        File mergeDirFile = parentDir;
        File[] allFiles = mergeDirFile.listFiles();
        // listFiles returns null when the parent is not a readable directory; then only the final
        // deleteDir runs.
        if (allFiles != null) {
            for (File dirFile : allFiles) {
                if (dirFile.isDirectory()) {
                    String dirPath = dirFile.getAbsolutePath();
                    if (dirPath.startsWith(mergeFileDir)) {
                        // 递归删除匹配的目录
                        FileUtils2.deleteDir(dirFile.getAbsolutePath());
                    }
                }
            }
        }

        // 删除合并目录
        FileUtils2.deleteDir(mergeFileDir);
    }

    /**
     * 下载基础文件和补丁文件（内部会调用downloadFile）
     * @param baseUrl 基础文件下载地址
     * @param patchUrl 补丁文件下载地址
     */
    public void downloadPatches(String baseUrl, String patchUrl) {
        init();  // 确保配置初始化
        // The base download is issued before the patch download; downloadFile skips either one
        // when the URL's name already equals the configured file name.
        downloadFile(baseUrl, updateConfig.baseName, true);
        downloadFile(patchUrl, updateConfig.patchName, false);
    }

    public void downloadFile(String downloadUrl, String targetFileName, boolean isBase) {
        String urlName = UrlUtils.getNameFromUrl(downloadUrl);
        // 基础规则：URL名称与目标文件名一致则跳过（已下载）
        if (TextUtils.isEmpty(urlName) || urlName.equalsIgnoreCase(targetFileName)) {
            // Example: with a configured name of base.apk, a URL whose extracted name is BASE.APK
            // returns here without downloading, because the comparison ignores case.
            return;
        }
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        // 下载路径规划
        String downloadDir = StorageConfig.getInstance().getDownloadDir();
        String targetPath = downloadDir + "/" + UrlUtils.getFileNameFromUrl(downloadUrl);
        // The target name comes from getFileNameFromUrl, not from urlName; any file already at
        // that path is removed so the download starts from an empty target.
        FileUtils2.deleteFile(targetPath);  // 删除同名旧文件，避免冲突

        // 创建下载回调
        DownloadCallback callback = new DownloadCallback(this,urlName, isBase);

        // 发起下载请求（调用DownloadManager统一下载）
        DownloadManager.getInstance().download(downloadUrl, targetPath, callback);
    }
}
