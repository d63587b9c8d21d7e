/*
 * A process-wide singleton that turns SDK callbacks into QoS items. It routes one-off events to
 * EventRecorder, periodic statistics to TaskRecorder and feature flags to FeatureRecorder, then
 * uploads the batched reports. init must first get a non-null Context; until then isEnabled is
 * false and recording calls return without effect. Once 10 or more items are buffered, flush moves
 * the reports into the shared pending list. A background thread then posts them in order and stops
 * at the first failure. Whatever is left is written to qn_qos.log, one JSON per line, and the next
 * init reads it back. Access to pending is guarded by this instance's lock.
 */
package com.qiniu.droid.rtc.qos;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNStatisticsReport;
import com.qiniu.droid.rtc.QNVideoFormat;
import com.qiniu.droid.rtc.util.DeviceInfo;
import com.qiniu.droid.rtc.util.HttpRequest;
import com.qiniu.droid.rtc.media.PeerSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

public class QosManager {
    private static boolean enabled = true;
    private static QosManager instance = null;

    private Context context;

    /**
     * Set to -1 by init, so the first setRoomState with any other value records an event.
     */
    private int roomState;
    private String deviceId;

    private EventRecorder eventRecorder;
    private TaskRecorder taskRecorder;
    private FeatureRecorder featureRecorder;

    private List<JSONObject> pending;

    private volatile boolean uploading = false;

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public synchronized static QosManager getInstance() {
        if (instance == null) {
            instance = new QosManager();
        }
        return instance;
    }

    /**
     * context is set before the isEnabled check because isEnabled depends on it. ensureSdkId runs
     * before the recorders are built because they capture deviceId in their constructors. A second
     * init replaces the recorders and drops items they had not handed over.
     */
    public void init(Context context) {
        if (context == null) {
            Logging.e("QosManager", "Error: context is null!");
            return;
        }

        this.context = context.getApplicationContext();
        roomState = -1;

        if (!isEnabled()) {
            return;
        }

        ensureSdkId();
        eventRecorder = new EventRecorder(this.context, deviceId);
        taskRecorder = new TaskRecorder();
        featureRecorder = new FeatureRecorder(this.context, deviceId);

        pending = new ArrayList<JSONObject>();

        // restorePending assigns a new list read from disk, replacing the empty one created above.
        restorePending();

        QosItem item = new QosItem(1);
        // Recording here also runs the upload threshold check, which may flush restored reports if
        // enough items are buffered.
        recordEvent(item);
    }

    public void recordUserInfo(String userId, String roomName, String appId) {
        if (isEnabled()) {
            eventRecorder.setUserInfo(userId, roomName, appId);
            featureRecorder.setUserInfo(userId, roomName, appId);
        }
    }

    public void setSessionId(String roomToken) {
        if (isEnabled()) {
            eventRecorder.setSessionId(roomToken);
            taskRecorder.setSessionId(roomToken);
        }
    }

    public synchronized void recordFeature(String feature) {
        if (isEnabled()) {
            featureRecorder.addFeature(feature);
        }
    }

    public synchronized void saveFeatures() {
        if (isEnabled()) {
            featureRecorder.save();
        }
    }

    /**
     * Reports restored from disk sit in pending too, so a flush resends them along with newly
     * collected ones. While an upload thread is running, the call returns without collecting.
     */
    public synchronized void flush() {
        if (!isEnabled() || uploading) {
            return;
        }

        collectPending();

        if (pending.size() > 0) {
            // The upload runs off the caller's thread, so network I/O never happens while the
            // recording lock is held.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        uploadPending();
                    } catch (Exception e) {
                        Logging.e("QosManager", e.getMessage());
                    }
                }
            });
            t.start();
        }
    }

    public void reportRoomToken(String roomToken) {
        QosItem item = new QosItem(3);
        item.params.put("room_token", roomToken);
        recordEvent(item);
    }

    public void setUserInfo(String userId, String roomName, String appId) {
        recordUserInfo(userId, roomName, appId);
    }

    public void startSession(String roomToken) {
        // An empty or null token is replaced by the current time in milliseconds, so a session id
        // is always set.
        roomToken = TextUtils.isEmpty(roomToken) ?
                Long.toString(System.currentTimeMillis())
                : roomToken;
        setSessionId(roomToken);
    }

    /**
     * DNS time and server IP are fixed as 0 and empty, and the message is blanked when errorCode
     * is 0. Take time is endTime - startTime, e.g. 1500 and 1820 give 320. room_token is added
     * only when non-null, and reportJoinFailure passes null.
     */
    public void fillAuthFields(QosItem item, long startTime, long endTime,
                               int errorCode, String errorMessage,
                               String roomToken, String token) {
        item.params.put("auth_start_time", startTime);
        item.params.put("auth_dns_time", 0);
        item.params.put("auth_server_ip", "");
        item.params.put("auth_error_code", errorCode);
        item.params.put("auth_error_message",
                (errorCode == 0) ? "" : errorMessage);
        item.params.put("auth_take_time", endTime - startTime);
        if (roomToken != null) {
            item.params.put("room_token", roomToken);
        }
        item.params.put("access_token", token);
    }

    public void reportAuth(long startTime, long endTime,
                           int errorCode, String errorMessage,
                           String roomToken, String token) {
        QosItem item = new QosItem(4);
        fillAuthFields(item, startTime, endTime, errorCode, errorMessage, roomToken, token);
        recordEvent(item);
    }

    public void reportJoinFailure(int errorCode, String errorMessage,
                                  long startTime, String token) {
        QosItem item = new QosItem(5);
        // The end time of a join failure is the moment of reporting.
        fillAuthFields(item, startTime, System.currentTimeMillis(),
                errorCode, errorMessage, null, token);
        recordEvent(item);
    }

    public void reportPublishStart(String streamId,
                                   long startTime, long endTime,
                                   boolean isPubAudio,
                                   boolean isPubVideo) {
        QosItem item = new QosItem(7);
        item.params.put("enable_audio", isPubAudio ? 1 : 0);
        item.params.put("enable_video", isPubVideo ? 1 : 0);
        item.params.put("result_code", 0);
        item.params.put("stream_id", streamId);
        item.params.put("signal_take_time", endTime - startTime);
        recordEvent(item);
    }

    public void reportSubscribeStart(String userId, String streamId,
                                     String connId, long startTime, long endTime) {
        QosItem item = new QosItem(10);
        item.params.put("user_id", userId);
        item.params.put("result_code", 0);
        item.params.put("stream_id", streamId);
        item.params.put("conn_id", connId);
        item.params.put("signal_take_time", endTime - startTime);
        recordEvent(item);
    }

    public void reportLeave(int reason) {
        QosItem item = new QosItem(6);
        item.params.put("leave_reason_code", reason);
        recordEvent(item);

        // Leaving forces a flush at once instead of waiting for the 10-item threshold, unless an
        // upload is already running.
        flush();
    }

    public void reportUnpublish(String streamId, long startTime) {
        QosItem item = new QosItem(9);
        item.params.put("result_code", 0);
        item.params.put("stream_id", streamId);
        item.params.put("signal_take_time", System.currentTimeMillis() - startTime);
        recordEvent(item);
    }

    public void reportUnsubscribe(String streamId, String connId,
                                  String userId, long startTime) {
        QosItem item = new QosItem(12);
        item.params.put("user_id", userId);
        item.params.put("result_code", 0);
        item.params.put("stream_id", streamId);
        item.params.put("conn_id", connId);
        item.params.put("signal_take_time", System.currentTimeMillis() - startTime);
        recordEvent(item);
    }

    public void reportUserLeave(String userId, long startTime) {
        QosItem item = new QosItem(16);
        item.params.put("user_id", userId);
        item.params.put("result_code", 0);
        item.params.put("signal_take_time", System.currentTimeMillis() - startTime);
        recordEvent(item);
    }

    public void reportMediaSetting(String streamId, int iceState,
                                   long publishTime, long connectedTime,
                                   QNRTCSetting setting) {
        // ICE time runs from publish to connected, e.g. publish at 2000 and connected at 2600 give
        // 600.
        long iceTakeTime = connectedTime - publishTime;

        QosItem item = new QosItem(8);
        item.params.put("stream_id", streamId);
        item.params.put("audio_device_id", "");
        item.params.put("video_device_id", setting.getCameraID().toString());
        QNVideoFormat previewFormat = setting.getVideoPreviewFormat();
        item.params.put("preview_video_width", previewFormat.width);
        item.params.put("preview_video_height", previewFormat.height);
        item.params.put("preview_video_fps", previewFormat.frameRate);
        QNVideoFormat encodeFormat = setting.getVideoEncodeFormat();
        item.params.put("encode_video_width", encodeFormat.width);
        item.params.put("encode_video_height", encodeFormat.height);
        item.params.put("encode_video_fps", encodeFormat.frameRate);
        item.params.put("video_bitrate", setting.getVideoBitrate());
        item.params.put("ice_take_time", iceTakeTime);
        item.params.put("ice_connect_state", iceState);

        recordEvent(item);
    }

    public void reportFirstPlay(String userId, String streamId,
                                String connId, int iceState,
                                long subscribeTime, long connectedTime) {
        // First-play time runs to now, ICE time to connection. E.g. subscribe at 1000, connected
        // at 1400 and now 2100 give ice_take_time 400 and first_play_take_time 1100.
        long firstPlayTakeTime = System.currentTimeMillis() - subscribeTime;
        long iceTakeTime = connectedTime - subscribeTime;

        QosItem item = new QosItem(11);
        item.params.put("user_id", userId);
        item.params.put("stream_id", streamId);
        item.params.put("conn_id", connId);
        item.params.put("ice_take_time", iceTakeTime);
        item.params.put("ice_connect_state", iceState);
        item.params.put("first_play_take_time", firstPlayTakeTime);

        recordEvent(item);
    }

    public void reportMuteAudio(boolean isMute) {
        QosItem item = new QosItem(13);
        item.params.put("mute_flag", (isMute ? 1 : 0));
        recordEvent(item);

        // Mute calls record both an event and a feature flag. The flag is only persisted when
        // saveFeatures is called.
        recordFeature("mute_audio");
    }

    public void reportMuteVideo(boolean isMute) {
        QosItem item = new QosItem(14);
        item.params.put("mute_flag", (isMute ? 1 : 0));
        recordEvent(item);

        recordFeature("mute_video");
    }

    public void reportSamplePeriod(int period) {
        QosItem item = new QosItem(15);
        item.params.put("period_ms", period);
        recordEvent(item);
    }

    public void setRoomState(int newState) {
        // Repeats of the current state are ignored. The new state is stored after the event is
        // recorded, even when recording is disabled.
        if (newState == roomState) {
            return;
        }

        QosItem item = new QosItem(17);
        item.params.put("room_state", newState);
        recordEvent(item);

        roomState = newState;
    }

    public void reportStatistics(QNStatisticsReport report, PeerSession ps,
                                 String ownId) {
        // The session id is split at "-": the first part is the stream id and the second, if any,
        // the connection id. E.g. "abc-42" gives stream "abc" and conn "42", while "abc" gives
        // conn "". Any further parts are ignored.
        String[] sessionId = ps.getId().split("-");
        QosItem item = new QosItem(0);
        String streamId = sessionId[0];
        String connId = (sessionId.length > 1) ? sessionId[1] : "";
        // The remote user id is left empty when the report is about the local user.
        String userId = ownId.equals(report.userId) ? "" : report.userId;

        item.params.put("local_user_id", ownId);
        item.params.put("remote_user_id", userId);
        item.params.put("stream_id", streamId);
        item.params.put("conn_id", connId);
        item.params.put("vfps", report.frameRate);
        item.params.put("abps", report.audioBitrate);
        item.params.put("vbps", report.videoBitrate);
        // Loss rates are divided by 100 as floats, e.g. 250 becomes 2.5.
        item.params.put("audio_packet_loss_rate", report.audioPacketLostRate / 100f);
        item.params.put("video_packet_loss_rate", report.videoPacketLostRate / 100f);
        // Statistics go to the task recorder, which keeps at most one sample per stream per
        // interval.
        recordTask(item);
    }

    public void reportError(int errorCode, String errorMessage) {
        QosItem item = new QosItem(20);
        item.params.put("error_code", errorCode);
        item.params.put("error_msg", errorMessage);
        recordEvent(item);
    }

    private boolean isEnabled() {
        return enabled && (context != null);
    }

    /**
     * Adding the item and checking the threshold happen under the same lock that flush takes, so a
     * collect cannot slip in between them.
     */
    private synchronized void recordEvent(QosItem item) {
        if (!isEnabled()) {
            return;
        }

        eventRecorder.addItem(item);
        checkUploadThreshold();
    }

    private synchronized void recordTask(QosItem item) {
        if (!isEnabled()) {
            return;
        }

        taskRecorder.addItem(item);
        checkUploadThreshold();
    }

    // The server may answer with a new sampling interval in seconds
    private void applySampleInterval(String response) {
        // The response must contain the key as a substring before parsing is tried. A missing or
        // non-integer value falls back to 10. The seconds are turned into milliseconds, and
        // setInterval ignores values outside 10000 to 120000. E.g. 30 becomes 30000 and is
        // applied, while 5 becomes 5000 and is ignored. Every upload response, event or task,
        // passes through here.
        if (TextUtils.isEmpty(response)
                || !response.contains("sampleInterval")) {
            return;
        }

        int interval = 10;
        JSONObject json;
        try {
            json = new JSONObject(response);
            interval = json.optInt("sampleInterval", 10);

            taskRecorder.setInterval(interval * 1000);
        } catch (JSONException e) {
            Logging.e("QosManager", e.getMessage());
        }
    }

    /**
     * Only the head of pending is read under the lock, and the post runs outside it, so recording
     * is not blocked during network I/O. The head is removed only after a successful post, and the
     * first failure ends the loop, so reports keep their order and none is lost. Null or empty
     * entries are dropped without a post.
     */
    private void uploadPending() {
        JSONObject json;
        boolean isOk;
        StringBuilder builder;
        uploading = true;

        Logging.d("QosManager", "qos session size = " + pending.size());
        while (true) {
            synchronized (this) {
                if (pending.size() == 0) {
                    break;
                }
                json = pending.get(0);
                if (json == null || json.length() == 0) {
                    pending.remove(0);
                    continue;
                }
            }

            ReportType type = getType(json);
            String hostAddress = "https://telemetry.example";
            // getType picks the endpoint by whether the report carries the header fields.
            String uploadAddress = hostAddress +
                    ((type == ReportType.EVENT) ? "/v1/rtcevent" : "/v1/rtctask");
            isOk = upload(uploadAddress, json.toString());
            Logging.d("QosManager", "uploadReport: type = " +
                    ((type == ReportType.EVENT) ? "EVENT" : "TASK") + ", isOk = " + isOk);

            if (!isOk) {
                break;
            }
            synchronized (this) {
                if (pending.size() > 0) {
                    // collectPending only appends, so index 0 is still the report just sent.
                    pending.remove(0);
                }
            }
        }

        // Reports that could not be uploaded are kept on disk for the next attempt
        synchronized (this) {
            builder = new StringBuilder();
            // JSONObject.toString output has no line breaks, so one report per line is what
            // readPendingFile parses back line by line.
            for (int i = 0; i < pending.size(); i++) {
                builder.append(pending.get(i).toString());
                builder.append("\n");
            }
            if (builder.length() > 0) {
                Logging.d("QosManager", "write: " + pending.size() + " reports");
                writePendingFile(builder.toString());
            } else {
                // With nothing left, the file is deleted so the next init restores nothing.
                deletePendingFile();
            }
        }

        uploading = false;
    }

    /**
     * Empty address or content fails without a request. Otherwise success means the response was
     * non-null.
     */
    private boolean upload(String hostAddress, String content) {
        boolean isOk = true;

        if (TextUtils.isEmpty(hostAddress) || TextUtils.isEmpty(content)) {
            Logging.e("QosManager", "something is null!");
            return false;
        }

        HttpRequest request = new HttpRequest("POST",
                hostAddress, content);

        request.setContentType("application/x-gzip");
        String response = request.send(true);
        applySampleInterval(response);

        if (response == null) {
            isOk = false;
        }
        return isOk;
    }

    // Only event reports carry the common header fields
    private ReportType getType(JSONObject data) {
        return data.has("qos_version") ? ReportType.EVENT : ReportType.TASK;
    }

    private synchronized void restorePending() {
        pending = readPendingFile();
    }

    private synchronized void deletePendingFile() {
        if (pendingFileExists()) {
            String fileName = "qn_qos.log";
            File file = new File(context.getFilesDir().getPath() + "/" + fileName);
            file.delete();
        }
    }

    /**
     * Each line is parsed as one report. The first unreadable line ends reading and keeps the
     * reports read before it. The file is not deleted here; the next uploadPending rewrites or
     * deletes it.
     */
    private synchronized List readPendingFile() {
        List list = new ArrayList<JSONObject>();
        String fileName = "qn_qos.log";
        File file = new File(context.getFilesDir().getPath() + "/" + fileName);

        if (file.exists()) {
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                String line;

                while ((line = bufferedReader.readLine()) != null) {
                    JSONObject json = new JSONObject(line);
                    list.add(json);
                }

                bufferedReader.close();
            } catch (IOException | JSONException e) {
                Logging.e("QosManager", "Error on reading json file");
            }
        }
        Logging.d("QosManager", "recover data: " + list.size());
        return list;
    }

    private synchronized void writePendingFile(String content) {
        try {
            // MODE_PRIVATE replaces the whole file, so every caller writes the full pending list.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("qn_qos.log", Context.MODE_PRIVATE));
            outputStreamWriter.write(content);
            outputStreamWriter.close();
        } catch (IOException e) {
            Logging.e("QosManager", "Error on saving json data");
        }
    }

    private void collectPending() {
        // The event header is non-empty even without items, so every collect queues an event
        // report. The task recorder returns null when empty, so nothing is queued from it then.
        JSONObject events = eventRecorder.getData();
        if (events != null && events.length() > 0) {
            pending.add(events);
            // Each recorder is reset after handing over its report, so the queued object is not
            // changed further. This also clears session_id, and on the event side the user fields
            // too.
            eventRecorder.reset();
        }

        JSONObject tasks = taskRecorder.getData();
        if (tasks != null && tasks.length() > 0) {
            pending.add(tasks);
            taskRecorder.reset();
        }
    }

    private void checkUploadThreshold() {
        // Below 10 items nothing happens, and from 10 to 199 a flush starts. Since every flush
        // empties both recorders, a count of 200 or more is reached only while an upload is
        // running and flush returns early. The reports are then collected into pending and the
        // whole list is written to disk, so they are not lost. The running upload rewrites the
        // file from pending when it finishes.
        int count = eventRecorder.getItemCount()
                + taskRecorder.getItemCount();
        if (count < 10) {
            return;
        }

        if (count < 200) {
            flush();
        } else {
            collectPending();

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < pending.size(); i++) {
                builder.append(pending.get(i).toString());
                builder.append("\n");
            }
            if (builder.length() > 0) {
                writePendingFile(builder.toString());
            }
        }
    }

    private boolean pendingFileExists() {
        String fileName = "qn_qos.log";
        File dir = new File(context.getFilesDir().getPath() + "/" + fileName);
        return dir.exists();
    }

    private void ensureSdkId() {
        // The id is generated once and kept in the "rtc_qos" preferences under "SDK_ID", so later
        // launches reuse it. apply writes it asynchronously.
        if (!TextUtils.isEmpty(deviceId)) {
            return;
        }

        SharedPreferences sharedPrefs = context.getSharedPreferences("rtc_qos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();

        String savedId = sharedPrefs.getString("SDK_ID", null);
        if (savedId != null) {
            deviceId = savedId;
        } else {
            deviceId = DeviceInfo.generateSdkId();
            editor.putString("SDK_ID", deviceId);
            editor.apply();
        }
    }
}
