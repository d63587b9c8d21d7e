/*
 * Batches periodic statistics samples into a JSON report holding a session id and an "items"
 * array, with none of the header fields the event report has. addItem throttles per stream. A
 * sample is kept only if it has a non-empty String stream_id and is either the stream's first or
 * at least intervalMs after the last kept one. getData returns null when nothing was kept since
 * the last reset. reset clears items and the session id but keeps the per-stream times, so
 * throttling carries across batches.
 */
package com.qiniu.droid.rtc.qos;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

public class TaskRecorder {
    private JSONObject data;
    private JSONArray items;
    /**
     * Maps stream id to the timestamp of its last kept sample. It is never cleared, so it holds
     * one entry per stream seen.
     */
    private Map<String, Long> lastTimeByStream;
    /**
     * Default 10000 ms. setInterval may change it within 10000 to 120000.
     */
    private int intervalMs = 10 * 1000;

    public TaskRecorder() {
        lastTimeByStream = new HashMap<String, Long>();

        reset();
    }

    public synchronized JSONObject getData() {
        // Returning null rather than an empty report lets the caller skip queuing a task report.
        if (items == null || items.length() == 0) {
            return null;
        }

        putSafely(data, "items", items);
        return data;
    }

    public synchronized void reset() {
        Logging.i("TaskRecorder", "reset data");
        data = new JSONObject();
        items = null;
    }

    public synchronized boolean addItem(QosItem item) {
        if (!shouldRecord(item)) {
            return false;
        }

        JSONObject json = new JSONObject();
        putSafely(json, "timestamp", item.timestamp);

        if (item.params != null && !item.params.isEmpty()) {
            Iterator<Map.Entry<String, Object>> it = item.params.entrySet().iterator();
            Map.Entry<String, Object> entry;

            while (it.hasNext()) {
                entry = it.next();
                putSafely(json, entry.getKey(), entry.getValue());
            }
        }

        if (items == null) {
            items = new JSONArray();
        }
        items.put(json);
        // The throttle clock moves only when a sample is kept, not when one is rejected.
        lastTimeByStream.put((String) item.params.get("stream_id"), item.timestamp);

        Logging.d("TaskRecorder", "new item: " + json.toString());
        return true;
    }

    public int getItemCount() {
        return (items != null ? items.length() : 0);
    }

    public synchronized void setSessionId(String roomToken) {
        putSafely(data, "session_id", roomToken);
    }

    public void setInterval(int interval) {
        // Both bounds are inclusive. An out-of-range value is logged and the current interval
        // stays.
        if (interval > 120000 || interval < 10000) {
            Logging.e("TaskRecorder", "The recording interval must be more than 10 seconds and less than 120 seconds.");
        } else {
            intervalMs = interval;
        }
    }

    // Samples of one stream are kept at most once per interval
    private boolean shouldRecord(QosItem item) {
        boolean retVal = false;
        if (item == null) {
            Logging.e("TaskRecorder", "task item is null!");
            return false;
        }

        // stream_id must be a String because of the cast. Items without one are never recorded.
        String key = item.params != null ? (String) item.params.get("stream_id") : null;
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        if (!lastTimeByStream.containsKey(key)) {
            retVal = true;
        } else {
            long lastTime = lastTimeByStream.get(key);
            // E.g. with intervalMs 10000 and a sample kept at 1000, one at 9000 is rejected (8000
            // < 10000) and one at 11000 is kept (10000 >= 10000).
            if (item.timestamp - lastTime >= intervalMs) {
                retVal = true;
            }
        }

        return retVal;
    }

    private void putSafely(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logging.e("TaskRecorder", "jsonPut error: " + e.getMessage());
        }
    }
}
