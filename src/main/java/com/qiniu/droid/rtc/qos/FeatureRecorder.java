/*
 * Keeps a flat JSON object of feature flags, with every used feature key set to 1, plus header and
 * user fields. It persists them in the app-private file qn_feature.log under the files directory.
 * On construction an existing file is loaded, its modification time is kept, and uploadIfNeeded
 * may post it on a background thread. A successful post deletes the file and starts a fresh
 * object. save overwrites the file with the current object. The uploading flag keeps a second
 * upload from starting while one is running.
 */
package com.qiniu.droid.rtc.qos;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

import com.qiniu.droid.rtc.util.DeviceInfo;
import com.qiniu.droid.rtc.util.HttpRequest;

public class FeatureRecorder {
    private final static String TAG = "FeatureRecorder";

    private static boolean uploadEnabled = false;
    private JSONObject features;
    private Context context;
    private String deviceId;
    private long lastModified;
    private volatile boolean uploading = false;

    public FeatureRecorder(Context context, String sdkId) {
        this.context = context;
        this.deviceId = sdkId;

        // Order matters: the file is loaded first so its time is known to uploadIfNeeded. features
        // is only reset when no file exists or loading returned null.
        if (fileExists()) {
            features = loadFromFile();
            // A successful upload runs reset on the upload thread and replaces features, so flags
            // added after loading and before the post ends start over.
            uploadIfNeeded();
        }
        if (features == null) {
            reset();
        }
    }

    public synchronized void addFeature(String feature) {
        // Each flag is stored as 1, so recording the same feature again changes nothing.
        putSafely(features, feature, 1);
    }

    public synchronized void save() {
        // The whole object is written, replacing the file contents. After reset the common fields
        // make length() non-zero, so a save always writes.
        if (features != null && features.length() > 0) {
            writeToFile(features.toString());
            Logging.i("FeatureRecorder", "save feature: " + features.toString());
        }
    }

    public synchronized void setUserInfo(String userId, String roomName, String appId) {
        putSafely(features, "user_id", userId);
        putSafely(features, "room_name", roomName);
        putSafely(features, "app_id", appId);
    }

    private void addCommonFields(JSONObject json) {
        putSafely(json, "qos_version", "1.0");

        putSafely(json, "device_id", deviceId);
        putSafely(json, "bundle_id", DeviceInfo.getBundleId(context));
        putSafely(json, "app_version", DeviceInfo.getAppVersion(context));
        putSafely(json, "sdk_version", "1.0.0");
        putSafely(json, "device_model", DeviceInfo.getDeviceModel());
        putSafely(json, "os_platform", "Android");
        putSafely(json, "os_version", DeviceInfo.getOsVersion());
    }

    private synchronized void uploadIfNeeded() {
        // Skips when uploads are off or one is running. Also skips when lastModified is 0, which
        // File.lastModified returns for a missing or unreadable file, or when DeviceInfo.isExpired
        // reports the file time as expired.
        if (!uploadEnabled || uploading || lastModified == 0 || DeviceInfo.isExpired(lastModified)) {
            return;
        }

        // The flag is set before the thread starts, so a call made meanwhile returns early. The
        // thread clears it after upload whatever the result.
        uploading = true;

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
                uploading = false;
            }
        });
        t.start();
    }

    private void upload() {
        if (features == null || features.length() == 0) {
            return;
        }

        String hostAddress = "https://telemetry.example";
        String content = features.toString();

        HttpRequest request = new HttpRequest("POST",
                hostAddress + "/v1/rtcfeature",
                content);

        request.setContentType("application/x-gzip");
        // A null response counts as failure. The file and features then stay as they are for a
        // later attempt.
        String response = request.send(true);
        if (response != null) {
            deleteFile();
            reset();
        }
    }

    private void reset() {
        features = new JSONObject();
        addCommonFields(features);
    }

    /**
     * The file is read whole, joined with newlines, and parsed as one JSON object. lastModified is
     * taken even if parsing later fails. A read or parse error returns null, which makes the
     * constructor reset.
     */
    private JSONObject loadFromFile() {
        String fileName = "qn_feature.log";
        File file = new File(context.getFilesDir().getPath() + "/" + fileName);
        lastModified = file.lastModified();

        JSONObject json = null;

        try {
            StringBuilder builder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
                builder.append("\n");
            }

            bufferedReader.close();

            json = new JSONObject(builder.toString());
            Logging.i("FeatureRecorder", "feature: " + json.toString());
        } catch (IOException | JSONException e) {
            Logging.e(TAG, e.getMessage());
        }
        return json;
    }

    private synchronized void writeToFile(String content) {
        try {
            // openFileOutput with MODE_PRIVATE replaces the file. It lands at the same filesDir
            // path that fileExists, loadFromFile and deleteFile build by hand, so the name must
            // match in all of them.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("qn_feature.log", Context.MODE_PRIVATE));
            outputStreamWriter.write(content);
            outputStreamWriter.close();
        } catch (IOException e) {
            Logging.e(TAG, "Error on saving json data");
        }
    }

    private synchronized void deleteFile() {
        if (fileExists()) {
            String fileName = "qn_feature.log";
            File file = new File(context.getFilesDir().getPath() + "/" + fileName);
            file.delete();
        }
    }

    private boolean fileExists() {
        String fileName = "qn_feature.log";
        File dir = new File(context.getFilesDir().getPath() + "/" + fileName);
        return dir.exists();
    }

    private void putSafely(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logging.e("FeatureRecorder", "jsonPut error: " + e.getMessage());
        }
    }
}
