/*
 * Collects one-off QoS events into a single JSON report. The report is a header of device and app
 * fields that reset rebuilds, plus optional session and user fields. An "items" array gets one
 * object per event passed to addItem. getData attaches the array to the header and hands back that
 * same object; the caller then calls reset, which starts a new header and leaves the returned
 * report with its holder. All methods but getItemCount synchronize on the instance.
 */
package com.qiniu.droid.rtc.qos;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

import com.qiniu.droid.rtc.util.DeviceInfo;

public class EventRecorder {
    private JSONObject data;
    private JSONArray items;
    private Context context;
    private String deviceId;

    public EventRecorder(Context context, String sdkId) {
        this.context = context.getApplicationContext();
        this.deviceId = sdkId;

        // reset builds the first header, so data is non-null from construction on.
        reset();
    }

    public synchronized JSONObject getData() {
        // With no items since the last reset, the header goes back without an "items" key, yet it
        // is still non-empty because of the common fields.
        if (items != null && items.length() > 0) {
            putSafely(data, "items", items);
        }
        return data;
    }

    public synchronized void reset() {
        Logging.i("EventRecorder", "reset data");
        // A new object is made rather than clearing the old one, so a report already returned by
        // getData is not touched. Session and user fields set before are dropped and must be set
        // again.
        data = new JSONObject();
        addCommonFields(data);
        items = null;
    }

    public synchronized boolean addItem(QosItem item) {
        if (item == null) {
            Logging.e("EventRecorder", "event item is null!");
            return false;
        }

        JSONObject json = new JSONObject();

        putSafely(json, "timestamp", item.timestamp);
        // An event id of 0 or less is left out of the item.
        if (item.eventId > 0) {
            putSafely(json, "event_id", item.eventId);
        }

        // Each param becomes a top-level key of the item. A value JSONObject rejects, such as a
        // NaN or infinite number, is logged by putSafely and skipped, so the rest of the item is
        // still kept.
        if (item.params != null && !item.params.isEmpty()) {
            Iterator<Map.Entry<String, Object>> it = item.params.entrySet().iterator();
            Map.Entry<String, Object> entry;

            while (it.hasNext()) {
                entry = it.next();
                putSafely(json, entry.getKey(), entry.getValue());
            }
        }

        // The array is created lazily, so after reset getItemCount reports 0 and getData omits
        // "items".
        if (items == null) {
            items = new JSONArray();
        }
        items.put(json);

        // Item contents may hold room and access tokens, so only the event id is logged
        Logging.d("EventRecorder", "new item: event_id = " + item.eventId);

        return true;
    }

    public int getItemCount() {
        return items != null ? items.length() : 0;
    }

    public synchronized void setSessionId(String roomToken) {
        putSafely(data, "session_id", roomToken);
    }

    public synchronized void setUserInfo(String userId, String roomName, String appId) {
        putSafely(data, "user_id", userId);
        putSafely(data, "room_name", roomName);
        putSafely(data, "app_id", appId);
    }

    /**
     * Runs on every reset, so each report gets a fresh copy of these header fields.
     */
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

    /**
     * Put failures are logged and swallowed, so one bad field never aborts building an item or
     * header.
     */
    private void putSafely(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logging.e("EventRecorder", "jsonPut error: " + e.getMessage());
        }
    }
}
