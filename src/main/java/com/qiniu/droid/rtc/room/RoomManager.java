/*
 * Manages this client's membership in a real-time media room. It splits the colon-separated room
 * token into app, room and user ids, fetches an access token over HTTPS that names a signaling
 * URL, opens a WebSocket channel and authenticates. It then exchanges type=JSON text messages for
 * publishing, subscribing, WebRTC offer/answer/candidate, muting, merge layout and kick control.
 * Public requests and incoming messages are posted to one dedicated HandlerThread, so the room
 * state, the remote stream list and the player list are mostly changed on that thread. Most
 * outgoing requests need the AUTHORIZED state, and several arm a shared 8-second timeout that the
 * matching reply cancels. Server errors or socket closure can schedule an automatic rejoin one
 * second later.
 */
package com.qiniu.droid.rtc.room;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qiniu.droid.rtc.media.MediaConfig;
import com.qiniu.droid.rtc.media.RtcResult;
import com.qiniu.droid.rtc.media.StreamInfo;
import com.qiniu.droid.rtc.stats.StatsReporter;
import com.qiniu.droid.rtc.utils.HttpRequest;
import com.qiniu.droid.rtc.utils.TokenUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.SessionDescription;

/**
 * Serves callers through RoomEvents and the WebSocket channel through SignalEvents, and sends
 * results back through the RoomCallback given to the constructor.
 */
public class RoomManager implements RoomEvents, SignalEvents {
    private static final String TAG = "RoomManager";
    /**
     * Milliseconds that startTimeout waits for a reply before TimeoutTask reports error 20102
     * through the callback.
     */
    private static final int SIGNAL_TIMEOUT = 8_000;

    /**
     * Must be non-null: auth-res, pub-res, sub-res, the WebRTC replies and scheduleRejoin call it
     * without checking.
     */
    private RoomCallback callback;
    /**
     * Created by connectRoom for each full join and reused by rejoin. It stays null until the
     * first access-token request succeeds, and sendMessage only logs while it is null.
     */
    private WebSocketChannel webSocketChannel;
    /**
     * Read by the synchronized isAuthorized and isActive and written mostly on the handler thread.
     * AUTHORIZED gates outgoing requests, while LEAVE and REJOIN stop onWebSocketClosed from
     * scheduling another rejoin.
     */
    private RoomState roomState;
    /**
     * Holds remote streams, because parsePublishList skips this user's own entry. The join
     * response, on-add-stream, my-subs and sub-res add entries; on-remove-stream and on-player-out
     * remove them.
     */
    private ArrayList<StreamInfo> streamList;
    /**
     * Cleared and refilled only from the join response's players array. on-player-in and
     * on-player-out notify the callback without changing it.
     */
    private ArrayList<String> playerIdList;

    /**
     * Set by pub-res or by the first my-pubs entry of a join response. It is cleared on reconnect
     * errors and on socket closure, so a later publish sends no old id.
     */
    private String streamId; // stream id published by local peer connection

    /**
     * Bound to the looper of the thread started in the constructor. Posting work to it serializes
     * signaling, and release() ends it.
     */
    private final Handler handler;

    /**
     * Taken from the access token; rejoin reconnects to this URL without fetching a new token.
     */
    private String signalingUrl;
    /**
     * A single instance, created on first use and reused, so a pending timeout reports only the
     * latest target given to startTimeout.
     */
    private TimeoutTask timeoutTask;

    /**
     * sessionId and accessToken come from the HTTPS auth step; appId, roomName and userId come
     * from the room token's third part. All stay empty until connectRoom has run.
     */
    private String sessionId;
    private String appId;
    private String roomName;
    private String accessToken;
    private String userId;
    private String roomToken;

    // reconnect token
    private int reconnectToken = 0;
    /**
     * Set true only by server error 10012. On the next closure it makes scheduleRejoin run a full
     * joinRoom instead of reconnecting to the saved signaling URL.
     */
    private boolean reconnecting = false;

    /**
     * Last audio and video choice given to sendPublish, kept for the publish stats report.
     */
    private boolean enableVideo = true;
    private boolean enableAudio = true;

    // the room has only one player (you)
    private boolean onlyOnePlayer = false;

    // stats report
    private long joinTime;
    /**
     * Each timestamp marks the last request of its kind and is passed to StatsReporter when the
     * matching reply arrives. joinTime is set just before the WebSocket connect.
     */
    private long publishTime;
    private long unpublishTime;
    private long subscribeTime;
    private long unsubscribeTime;
    private long kickTime;

    /**
     * NEW while connecting and authenticating, AUTHORIZED after auth-res, CLOSED after disconnect,
     * ERROR after a WebSocket error, REJOIN while a rejoin is pending, and LEAVE after leave() or
     * a server error that does not reconnect.
     */
    private enum RoomState {NEW, AUTHORIZED, CLOSED, ERROR, REJOIN, LEAVE}

    public RoomManager(RoomCallback callback) {
        this.callback = callback;
        streamList = new ArrayList<>();
        playerIdList = new ArrayList<>();
        roomState = RoomState.NEW;

        // Each RoomManager owns its own thread, which runs until release() quits its looper.
        HandlerThread handlerThread = new HandlerThread("RoomManager");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public synchronized void joinRoom(String roomToken) {
        // Resetting these means the next auth carries no reconnect token and a later closure
        // reconnects through rejoin(), unless error 10012 sets the flag again.
        this.roomToken = roomToken;
        reconnectToken = 0;
        reconnecting = false;
        // Cleared on the caller's thread; the player list and the room state are reset later, by
        // connectRoom and handleJoinResponse on the handler thread.
        streamList.clear();
        // connectRoom waits for the HTTPS response, so it runs on the handler thread rather than
        // the caller's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                connectRoom();
            }
        });

        StatsReporter.getInstance().reportRoomToken(this.roomToken);
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public ArrayList<String> getPlayerIdList() {
        // Returns the live list, which handleJoinResponse clears and refills on the handler
        // thread.
        return playerIdList;
    }

    @Override
    public ArrayList<StreamInfo> getStreamList() {
        return streamList;
    }

    @Override
    public StreamInfo findStreamById(String streamId) {
        // Uses the exact key "streamId" that findStream recognises.
        return findStream("streamId", streamId);
    }

    @Override
    public boolean isOnlyOnePlayer() {
        // True only when the last join response listed exactly one player; player events don't
        // update it.
        return onlyOnePlayer;
    }

    @Override
    public void publish(final boolean audio, final boolean video) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendPublish(audio, video);
            }
        });
    }

    @Override
    public void unpublish() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The field is read when the task runs, not when unpublish() is called, so a
                // pub-res handled in between supplies its id.
                sendUnpublish(streamId);
            }
        });
    }

    @Override
    public void subscribe(final String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A user with no known stream gives null, and handleSubscribe then finds no entry
                // and logs the stream as lost.
                String streamId = getStreamIdByUserId(userId);
                handleSubscribe(streamId);
            }
        });
    }

    @Override
    public void unsubscribe(final String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Both ids are looked up on the handler thread; an unknown user gives null ids,
                // and jsonPut leaves those keys out of the message.
                String streamId = getStreamIdByUserId(userId);
                String connId = getConnIdByStreamId(streamId);
                sendUnsubscribe(streamId, connId);
            }
        });
    }

    @Override
    public void sendOffer(final String userId, final SessionDescription sdp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendOfferSignal(userId, sdp);
            }
        });
    }

    @Override
    public void sendCandidate(final String userId, final IceCandidate candidate) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendCandidateSignal(userId, candidate);
            }
        });
    }

    @Override
    public void muteStream(final String userId, final boolean muteAudio, final boolean muteVideo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendMuteMessage(userId, muteAudio, muteVideo);
            }
        });
    }

    @Override
    public synchronized void leave() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Read before disconnect(), which overwrites the state with CLOSED, so the leave
                // report is sent only for a room that was authorized.
                boolean isAuthorized = roomState == RoomState.AUTHORIZED;
                disconnect();
                // Set after disconnect so isActive is false and the close callback does not
                // schedule a rejoin.
                roomState = RoomState.LEAVE;
                if (isAuthorized) {
                    StatsReporter.getInstance().reportLeave(0);
                }
            }
        });
    }

    @Override
    public void kickUser(final String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendKickPlayer(userId);
            }
        });
    }

    @Override
    public void setSubscribedByUserId(String userId, boolean subscribed) {
        // Runs on the caller's thread, unlike the posted requests.
        StreamInfo streamInfo = findStream("userId", userId);
        if (streamInfo != null) {
            streamInfo.subscribed = subscribed;
        }
    }

    @Override
    public void setMergeOption(final String userId, final int x, final int y, final int z, final int w, final int h, final boolean visible) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendSetMergeOption(userId, x, y, z, w, h, visible);
            }
        });
    }

    @Override
    public void stopMerge() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendStopMerge();
            }
        });
    }

    @Override
    public void release() {
        // Quitting the looper drops queued messages, including pending timeouts and rejoins, and
        // anything posted afterwards never runs.
        handler.getLooper().quit();
    }

    private synchronized boolean isAuthorized() {
        // Outside AUTHORIZED this only logs, so callers skip their request without reporting it.
        boolean authorized = (roomState == RoomState.AUTHORIZED);
        if (!authorized) {
            Logging.e(TAG, "Error: send WebSocket message in non authorized state. state = " + roomState);
        }
        return authorized;
    }

    /**
     * A linear search that returns the first match. The key must be exactly "userId" or
     * "streamId". Any other key, or a null value, matches nothing. An entry with a null userId is
     * skipped by userId lookups; a null streamId throws NullPointerException.
     */
    private StreamInfo findStream(String key, String value) {
        if (streamList != null) {
            for (StreamInfo s : streamList) {
                if (key.equals("userId") && s.userId != null && s.userId.equals(value) || (key.equals("streamId") && s.streamId.equals(value))) {
                    return s;
                }
            }
        }
        return null;
    }

    private void upsertSubscription(String streamId, String connId) {
        // A stream not known locally, such as a my-subs item missing from the streams list, is
        // added with only its stream and connection ids and no user id.
        StreamInfo int_stream = findStream("streamId", streamId);
        if (int_stream != null) {
            int_stream.connId = connId;
        } else {
            StreamInfo stream = new StreamInfo();
            stream.streamId = streamId;
            stream.connId = connId;
            streamList.add(stream);
        }
    }

    private void upsertPublish(String streamId, String playerId, boolean enableAudio, boolean enableVideo) {
        // Updates an existing entry in place, so a repeated on-add-stream for one stream does not
        // create a duplicate.
        StreamInfo stream = findStream("streamId", streamId);
        if (stream != null) {
            stream.userId = playerId;
            stream.enableAudio = enableAudio;
            stream.enableVideo = enableVideo;
        } else {
            StreamInfo int_stream = new StreamInfo();
            int_stream.streamId = streamId;
            int_stream.userId = playerId;
            int_stream.enableAudio = enableAudio;
            int_stream.enableVideo = enableVideo;
            streamList.add(int_stream);
        }
    }

    private void setStreamSubscribed(String streamId, boolean subscribed) {
        StreamInfo stream = findStream("streamId", streamId);
        if (stream != null) {
            stream.subscribed = subscribed;
        }
    }

    private void setStreamMuted(String streamId, boolean muteAudio, boolean muteVideo) {
        StreamInfo stream = findStream("streamId", streamId);
        if (stream != null) {
            stream.muteAudio = muteAudio;
            stream.muteVideo = muteVideo;
        }
    }

    private void removeStream(String streamId) {
        // Removes at most the first entry with this id; a null id matches nothing and removes
        // nothing.
        for (Iterator<StreamInfo> iterator = streamList.iterator(); iterator.hasNext(); ) {
            StreamInfo s = iterator.next();
            if (s.streamId.equals(streamId)) {
                iterator.remove();
                break;
            }
        }
    }

    private String getStreamIdByUserId(String userId) {
        StreamInfo stream = findStream("userId", userId);
        return (stream != null) ? stream.streamId : null;
    }

    private String getConnIdByStreamId(String streamId) {
        StreamInfo stream = findStream("streamId", streamId);
        return (stream != null) ? stream.connId : null;
    }

    private String getPlayerIdByStreamId(String streamId) {
        StreamInfo stream = findStream("streamId", streamId);
        return (stream != null) ? stream.userId : null;
    }

    private void sendOfferSignal(String userId, final SessionDescription sdp) {
        // A userId equal to this client's id selects the local published stream; any other is
        // looked up among remote streams. userId must be non-null. The connection id comes from
        // streamList, so for the local stream it is normally null and jsonPut omits it.
        if (isAuthorized()) {
            String streamId = null;
            if (userId.equals(this.userId)) {
                streamId = this.streamId;
            } else {
                streamId = getStreamIdByUserId(userId);
            }
            String connId = getConnIdByStreamId(streamId);
            JSONObject json = new JSONObject();
            jsonPut(json, "streamid", streamId);
            jsonPut(json, "connid", connId);
            jsonPut(json, "sdp", sdp.description);
            sendMessage("webrtc-offer", json);
        }
    }

    private void sendCandidateSignal(String userId, final IceCandidate candidate) {
        if (isAuthorized()) {
            String streamId = null;
            if (userId.equals(this.userId)) {
                streamId = this.streamId;
            } else {
                streamId = getStreamIdByUserId(userId);
            }
            String connId = getConnIdByStreamId(streamId);
            JSONObject json = new JSONObject();
            jsonPut(json, "streamid", streamId);
            jsonPut(json, "connid", connId);
            // The candidate is nested as a JSON string rather than an object; processMessage
            // parses incoming candidates the same way.
            jsonPut(json, "candidate", candidateToJson(candidate).toString());
            sendMessage("webrtc-candidate", json);
        }
    }

    private void parsePublishList(JSONArray streams) {
        // Appends without checking for duplicates, which relies on handleJoinResponse clearing the
        // list first. Missing enable flags default to true and missing mute flags to false, and a
        // malformed entry is logged and skipped.
        if (streams == null || streams.length() == 0) {
            return;
        }
        for (int i = 0; i < streams.length(); i++) {
            try {
                JSONObject stream = streams.getJSONObject(i);
                StreamInfo int_stream = new StreamInfo();
                int_stream.streamId = stream.optString("streamid");
                int_stream.userId = stream.optString("playerid");
                int_stream.enableAudio = stream.optBoolean("enable-audio", true);
                int_stream.enableVideo = stream.optBoolean("enable-video", true);
                int_stream.muteAudio = stream.optBoolean("mute-audio");
                int_stream.muteVideo = stream.optBoolean("mute-video");
                // userId here is this client's id from the room token, not a value from the array.
                if (!int_stream.userId.equals(userId)) { // don't add your id to remote user list
                    streamList.add(int_stream);
                }
            } catch (JSONException e) {
                Logging.e(TAG, "getPublishList error: " + e.getMessage());
            }
        }
    }

    private void parsePlayerList(JSONArray players) {
        if (players == null || players.length() == 0) {
            return;
        }
        for (int i = 0; i < players.length(); i++) {
            try {
                JSONObject player = players.getJSONObject(i);
                String int_player = player.optString("playerid");
                playerIdList.add(int_player);
            } catch (JSONException e) {
                Logging.e(TAG, "getUserList error: " + e.getMessage());
            }
        }
        // Counts array entries, including any that failed to parse, so a one-entry array sets true
        // even when that entry was skipped.
        onlyOnePlayer = players.length() == 1;
    }

    private void parseSubscribeList(JSONArray subscribes) {
        if (subscribes == null || subscribes.length() == 0) {
            return;
        }
        for (int i = 0; i < subscribes.length(); i++) {
            try {
                JSONObject subscribe = subscribes.getJSONObject(i);
                String streamId = subscribe.optString("streamid");
                String connId = subscribe.optString("connid");
                // Upserting gives a known stream its connection id and adds unknown ones, so
                // handleSubscribe can send the connid when resubscribing.
                upsertSubscription(streamId, connId);
            } catch (JSONException e) {
                Logging.e(TAG, "getSubscribeList error: " + e.getMessage());
            }
        }
    }

    private void sendMuteMessage(String userId, boolean muteAudio, boolean muteVideo) {
        if (isAuthorized()) {
            // The stream id sent is always this client's published one, whatever userId names; the
            // player id is sent as given.
            String streamId = this.streamId;
            JSONObject json = new JSONObject();
            jsonPut(json, "playerid", userId);
            jsonPut(json, "streamid", streamId);
            jsonPut(json, "mute-audio", muteAudio);
            jsonPut(json, "mute-video", muteVideo);
            sendMessage("mute-stream", json);
        }
    }

    private synchronized boolean isActive() {
        // NEW, AUTHORIZED, CLOSED and ERROR all count as active, so closure in any of them
        // schedules a rejoin.
        return (roomState != RoomState.LEAVE) && (roomState != RoomState.REJOIN);
    }

    private void scheduleRejoin(final boolean joinAgain) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // REJOIN makes isActive false, so further closures before the delayed task runs
                // don't schedule a second rejoin. joinAgain true repeats the whole join with a new
                // access token; false reconnects to the saved URL with the saved token.
                roomState = RoomState.REJOIN;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (joinAgain) {
                            joinRoom(roomToken);
                        } else {
                            rejoin();
                        }
                    }
                }, 1000);
                // Fires right after the delayed task is queued, about a second before the
                // reconnect is attempted.
                callback.onReconnecting();
            }
        });
    }

    private void rejoin() {
        Logging.d(TAG, "Rejoin the room");
        if (webSocketChannel == null) {
            webSocketChannel = new WebSocketChannel(handler, this);
        }
        // Back to NEW so a failed reconnect can schedule another rejoin and TimeoutTask can report
        // an auth timeout.
        roomState = RoomState.NEW;
        webSocketChannel.connect(signalingUrl);
    }

    private RtcResult parseRoomToken(String roomToken) {
        RtcResult rtcResult;
        if (roomToken == null) {
            String msg = "parseRoomToken error: roomToken is null!";
            Logging.e(TAG, msg);
            rtcResult = new RtcResult(20108, msg);
        } else {
            // Needs exactly three colon-separated parts, and only the third is decoded. For
            // example "x:y:z" passes with z decoded, while "x:y:" splits to two parts, because
            // String.split drops trailing empty strings, and fails with 20103.
            String[] list = roomToken.split(":");
            if (list.length != 3) {
                String msg = "parseRoomToken error: roomToken does not match the rules that have been agreed!";
                Logging.e(TAG, msg);
                rtcResult = new RtcResult(20103, msg);
            } else {
                String decodedToken = TokenUtils.decode(list[2]);
                if (decodedToken == null) {
                    String msg = "parseRoomToken error: roomToken contain illegal characters!";
                    Logging.e(TAG, msg);
                    rtcResult = new RtcResult(20103, msg);
                } else {
                    try {
                        JSONObject json = new JSONObject(decodedToken);
                        // Absent fields become empty strings rather than failing, since optString
                        // is used.
                        appId = json.optString("appId");
                        roomName = json.optString("roomName");
                        userId = json.optString("userId");
                        rtcResult = new RtcResult(0, null);
                    } catch (JSONException e) {
                        String msg = "parseRoomToken error: " + e.getMessage();
                        Logging.e(TAG, msg);
                        rtcResult = new RtcResult(20104, msg);
                    }
                }
            }
        }
        return rtcResult;
    }

    private RtcResult parseAccessToken(String accessToken) {
        RtcResult rtcResult;
        if (accessToken == null) {
            String msg = "parseAccessToken error: accessToken is null!";
            Logging.e(TAG, msg);
            rtcResult = new RtcResult(20109, msg);
        } else {
            // The dot is escaped because split takes a regular expression. Only the middle of the
            // three parts is decoded and read for the signaling URL and session id.
            String[] list = accessToken.split("\\.");
            if (list.length != 3) {
                String msg = "parseAccessToken error: accessToken does not match the rules that have been agreed!";
                Logging.e(TAG, msg);
                rtcResult = new RtcResult(20103, msg);
            } else {
                String signalingInfo = TokenUtils.decode(list[1]);
                try {
                    JSONObject json = new JSONObject(signalingInfo);
                    signalingUrl = json.optString("signalingurl");
                    sessionId = json.optString("session_id");
                    rtcResult = new RtcResult(0, null);
                } catch (JSONException e) {
                    String msg = "parseAccessToken error: " + e.getMessage();
                    Logging.e(TAG, msg);
                    rtcResult = new RtcResult(20104, msg);
                }
            }
        }
        return rtcResult;
    }

    private RtcResult requestAccessToken(String appId, String roomName, String roomToken, String userId) {
        String url = "https://rtc.qiniuapi.com/v3/apps/" + appId + "/rooms/" + roomName
                + "/auth?user=" + userId + "&token=" + roomToken;
        HttpRequest httpRequest = new HttpRequest("GET", url, null);
        String responseData = httpRequest.send(false);
        RtcResult rtcResult;
        // A null body yields the request's own code and message instead of a parse error.
        if (responseData == null) {
            rtcResult = new RtcResult(httpRequest.getCode(), httpRequest.getMessage());
        } else {
            try {
                JSONObject responseJson = new JSONObject(responseData);
                // A missing field gives an empty string, which splits into one part, so
                // parseAccessToken returns 20103.
                accessToken = responseJson.optString("accessToken");
                rtcResult = parseAccessToken(accessToken);
            } catch (JSONException e) {
                String msg = "getAccessToken error: " + e.getMessage();
                Logging.e(TAG, msg);
                rtcResult = new RtcResult(20104, msg);
            }
        }
        return rtcResult;
    }

    // connect to room
    private void connectRoom() {
        // Starting in NEW lets TimeoutTask report an auth timeout for this join.
        roomState = RoomState.NEW;
        // Must come first: it fills appId, roomName and userId, which the request and the later
        // auth message use.
        RtcResult result = parseRoomToken(roomToken);
        if (result.getCode() != 0) {
            callback.onError(result.getCode(), result.getMessage());
        } else {
            StatsReporter.getInstance().reportConnectStart(userId, roomName, appId);

            Logging.d(TAG, "Connect to room: " + roomName);
            long connectStart = System.currentTimeMillis();
            // Only this request is timed for the connect report; joinTime is taken separately for
            // the join report.
            result = requestAccessToken(appId, roomName, roomToken, userId);
            long connectEnd = System.currentTimeMillis();
            if (result.getCode() == 0) {
                joinTime = System.currentTimeMillis();
                // A fresh channel for each full join; its connected callback,
                // onWebSocketConnected, sends auth.
                webSocketChannel = new WebSocketChannel(handler, this);
                webSocketChannel.connect(signalingUrl);
                StatsReporter.getInstance().setSessionId(sessionId);
            } else {
                callback.onError(result.getCode(), result.getMessage());
            }
            // Reported for success and failure alike once the room token has parsed.
            StatsReporter.getInstance().reportConnectResult(connectStart, connectEnd, result.getCode(), result.getMessage(), roomToken, accessToken);
        }
    }

    private void sendAuth(final String token, final String playerData, final int reconnToken) {
        // Unlike other requests, this one is built without the AUTHORIZED check, because it is the
        // message that obtains authorization.
        if (webSocketChannel == null) {
            Logging.e(TAG, "Error: WebSocketChannel is null!");
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject json = new JSONObject();
                    jsonPut(json, "token", token);
                    // A token of 0 or less is left out, as after joinRoom or a reconnect error
                    // reset it; a value kept from an earlier join response is sent.
                    if (reconnToken > 0) {
                        jsonPut(json, "reconntoken", reconnToken);
                    }
                    jsonPut(json, "playerdata", playerData);
                    String msg = buildMessage("auth", json);
                    webSocketChannel.sendDirect(msg);
                    // Armed after sending; auth-res, or any reply with a non-zero code, cancels
                    // it.
                    startTimeout("auth", null);
                }
            });
        }
    }

    private void sendPublish(boolean audio, boolean video) {
        if (isAuthorized()) {
            Logging.i(TAG, "Publish.");

            publishTime = System.currentTimeMillis();
            enableAudio = audio;
            enableVideo = video;
            JSONObject json = new JSONObject();
            // The stream id is sent only when one is already known, from my-pubs or an earlier
            // pub-res; otherwise pub-res supplies it.
            if (streamId != null) {
                jsonPut(json, "streamid", streamId);
            }
            jsonPut(json, "enable-audio", audio);
            jsonPut(json, "enable-video", video);
            sendMessage("pub", json);

            startTimeout("pub", null);
        }
    }

    private void sendUnpublish(String streamId) {
        if (isAuthorized()) {
            // Checks the field but sends the parameter; unpublish() passes the field, so the two
            // match.
            if (this.streamId == null || this.streamId.isEmpty()) {
                Logging.e(TAG, "Error: steam id can't be empty!");
                return;
            }
            Logging.i(TAG, "Stop publish.");

            unpublishTime = System.currentTimeMillis();
            JSONObject json = new JSONObject();
            jsonPut(json, "streamid", streamId);
            sendMessage("unpub", json);
        }
    }

    private void handleSubscribe(String streamId) {
        if (isAuthorized()) {

            // check for the stream availability
            StreamInfo stream = findStreamById(streamId);
            if (stream == null) {
                Logging.e(TAG, "The stream has been losted, so discarded! streamid = " + streamId);
                return;
            }
            if (stream.subscribed) {
                Logging.e(TAG, "The stream has been subscribed, so discarded! streamid = " + streamId);
                return;
            }
            // Marked before sending, so a repeated subscribe is discarded while this one is
            // pending. A sub-res error or the timeout clears the flag again.
            stream.subscribed = true;
            Logging.i(TAG, "Subscribe. streamId = " + streamId);

            subscribeTime = System.currentTimeMillis();
            JSONObject json = new JSONObject();
            jsonPut(json, "streamid", streamId);
            // A connection id is known when the stream was already in my-subs, for example after a
            // reconnect.
            String connId = getConnIdByStreamId(streamId);
            if (connId != null) {
                jsonPut(json, "connid", connId);
            }
            sendMessage("sub", json);

            // The timeout carries the stream id so TimeoutTask can clear exactly this stream's
            // flag.
            startTimeout("sub", streamId);
        }
    }

    private void sendUnsubscribe(String streamId, String connectionId) {
        if (isAuthorized()) {
            Logging.i(TAG, "Unsubscribe. streamId = " + streamId);

            unsubscribeTime = System.currentTimeMillis();
            JSONObject json = new JSONObject();
            jsonPut(json, "streamid", streamId);
            jsonPut(json, "connid", connectionId);
            sendMessage("unsub", json);

            // Cleared right after sending, without waiting for unsub-res, and no timeout is armed
            // for unsubscribe.
            setStreamSubscribed(streamId, false);
        }
    }

    private void disconnect() {
        Logging.i(TAG, "Disconnect. Room state: " + roomState);
        // Set before closing so isAuthorized blocks further sends. CLOSED still counts as active,
        // so closure after a reconnect error leads to a rejoin, while leave() switches to LEAVE
        // right after this to prevent one.
        roomState = RoomState.CLOSED;
        cancelTimeout();
        if (webSocketChannel != null) {
            JSONObject json = new JSONObject();
            // The close data is a normal disconnect message with code 0 and error "0", framed like
            // any other message.
            jsonPut(json, "code", 0);
            jsonPut(json, "error", "0");
            String data = buildMessage("disconnect", json);
            webSocketChannel.close(data, true);
        }
    }

    private void sendKickPlayer(String userId) {
        if (isAuthorized()) {
            Logging.i(TAG, "kick out user: " + userId);

            // The reply comes back as control-res and is handled by handleCommand; the timeout is
            // labelled kickplayer rather than control.
            kickTime = System.currentTimeMillis();
            JSONObject json = new JSONObject();
            jsonPut(json, "command", "kickplayer");
            jsonPut(json, "playerid", userId);
            sendMessage("control", json);

            startTimeout("kickplayer", userId);
        }
    }

    private void sendSetMergeOption(String userId, int x, int y, int z, int w, int h, boolean visible) {
        if (isAuthorized()) {
            // A null or empty id is rejected before any lookup. A remote user without a known
            // stream gives a null stream id, which jsonPut leaves out.
            if (TextUtils.isEmpty(userId)) {
                Logging.e(TAG, "User id is error!");
            } else {
                String streamId = null;
                if (userId.equals(this.userId)) {
                    streamId = this.streamId;
                } else {
                    streamId = getStreamIdByUserId(userId);
                }
                JSONObject json = new JSONObject();
                jsonPut(json, "streamid", streamId);
                jsonPut(json, "x", x);
                jsonPut(json, "y", y);
                jsonPut(json, "z", z);
                jsonPut(json, "w", w);
                jsonPut(json, "h", h);
                jsonPut(json, "visible", visible);
                sendMessage("set-merge-opt", json);
                Logging.i(TAG, String.format("set merge option: userId = %s, x = %d, y = %d, z = %d, w = %d, h = %d, visible = %s, streamId = %s",
                        userId, x, y, z, w, h, visible, streamId));
            }
        }
    }

    private void sendStopMerge() {
        // Unlike most requests, this one neither checks isAuthorized nor arms a timeout;
        // sendMessage only needs a channel.
        sendMessage("stop-merge", new JSONObject());
        Logging.i(TAG, "stop merge stream.");
    }

    private synchronized void reportError(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logging.e(TAG, msg);
                // Set on the handler thread. ERROR still counts as active, so a following closure
                // schedules a rejoin, but TimeoutTask stays silent in this state.
                roomState = RoomState.ERROR;
                callback.onError(20100, msg);
            }
        });
    }

    private void jsonPut(JSONObject json, String key, Object value) {
        // Failures are logged and the key is skipped, so building a message never throws; a null
        // value leaves the key absent.
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logging.e(TAG, "jsonPut error: " + e.getMessage());
        }
    }

    private JSONObject candidateToJson(IceCandidate candidate) {
        JSONObject json = new JSONObject();
        // The key names match jsonToCandidate, so outgoing and incoming candidates share one
        // layout.
        jsonPut(json, "sdpMLineIndex", candidate.sdpMLineIndex);
        jsonPut(json, "sdpMid", candidate.sdpMid);
        jsonPut(json, "candidate", candidate.sdp);
        return json;
    }

    private IceCandidate jsonToCandidate(final JSONObject json) throws JSONException {
        // getString and getInt throw JSONException on missing or mistyped keys; processMessage
        // catches it and logs.
        IceCandidate candidate = new IceCandidate(json.getString("sdpMid"), json.getInt("sdpMLineIndex"),
                json.getString("candidate"));
        return candidate;
    }

    private String buildMessage(String type, JSONObject json) {
        // For example, type "pub" with {"enable-audio":true} gives pub={"enable-audio":true};
        // processMessage splits incoming text at the first '=' the same way. Pong messages are not
        // logged.
        String data = type + "=" + json.toString();
        if (!type.equals("pong")) {
            Logging.d(TAG, "C->WSS: " + type);
        }
        return data;
    }

    private void sendMessage(String type, JSONObject json) {
        if (webSocketChannel == null) {
            Logging.e(TAG, "Error: WebSocket is null!");
        } else {
            String msg = buildMessage(type, json);
            // Not posted here; callers already run on the handler thread.
            webSocketChannel.send(msg);
        }
    }

    // send a pong packet to vdn server
    private void sendPong() {
        // Posted so the pong is sent from the handler thread, in order with other outgoing
        // messages.
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendMessage("pong", new JSONObject());
            }
        });
    }

    // handle join room response from vdn server
    private void handleJoinResponse(JSONObject json) {
        // Both lists are rebuilt from this response alone, so entries from before a reconnect do
        // not survive.
        playerIdList.clear();
        streamList.clear();

        if (json.has("streams")) {
            JSONArray streams = json.optJSONArray("streams");
            if (streams != null) {
                parsePublishList(streams);
            }
        }

        if (json.has("players")) {
            JSONArray players = json.optJSONArray("players");
            if (players != null) {
                parsePlayerList(players);
            }
        }

        if (json.has("my-pubs")) {
            JSONArray myPubs = json.optJSONArray("my-pubs");
            if (myPubs != null && myPubs.length() > 0) {
                try {
                    JSONObject pub = myPubs.getJSONObject(0);
                    // Only the first published stream is restored; a missing streamid gives null
                    // through the fallback. When my-pubs is absent or empty, the previous streamId
                    // stays.
                    streamId = pub.optString("streamid", null);
                } catch (JSONException e) {
                    Logging.e(TAG, "my-pubs error: " + e.getMessage());
                }
            }
        }

        if (json.has("my-subs")) {
            JSONArray mySubs = json.optJSONArray("my-subs");
            if (mySubs != null) {
                parseSubscribeList(mySubs);
            }
        }

        if (json.has("stun-server-addr")) {
            String stunServerAddr = json.optString("stun-server-addr");
            MediaConfig.setStunServerAddr(stunServerAddr);
        }

        // A missing reconntoken keeps the previous value, which the next auth then sends.
        reconnectToken = json.optInt("reconntoken", reconnectToken);

        StatsReporter.getInstance().reportJoin(0, "", joinTime, accessToken);
    }

    // handle command response from vdn server
    private void handleCommand(JSONObject json) {
        String command = json.optString("command");
        // An absent or empty command is reported as error 20101; commands other than kickplayer
        // are accepted silently.
        if (command.isEmpty()) {
            Logging.e(TAG, "Error message: " + json);
            if (callback != null) {
                callback.onError(20101, "unknown signal message!");
            }
        } else {
            if (command.equals("kickplayer")) {
                String playerId = json.optString("playerid");
                Logging.i(TAG, "kick out user: " + playerId + ", done");
                if (callback != null) {
                    callback.onKicked(playerId);
                }
                StatsReporter.getInstance().reportKick(playerId, kickTime);
            }
        }
    }

    // handle the incoming signal
    private void processMessage(String msg) {
        // Splits at the first '=': "auth-res={...}" gives type auth-res. Text with no '=' (index
        // -1) or starting with '=' (index 0) is dropped.
        int pos = msg.indexOf("=");
        if (pos <= 0) {
            Logging.e(TAG, "vdn msg is error!");
            return;
        }
        String type = msg.substring(0, pos);
        String data = msg.substring(pos + 1);
        if (!type.equals("ping")) {
            Logging.d(TAG, "WSS->C: msg type = " + type);
        }
        try {
            JSONObject json = new JSONObject(data);
            // optString returns an empty string for absent keys, so these three locals are never
            // null.
            String streamId = json.optString("streamid");
            String connId = json.optString("connid");
            String playerId = json.optString("playerid");
            // A non-zero code ends processing here; a code of 0, or no code, falls through to the
            // type switch.
            if (json.has("code")) { // with error
                int code = json.optInt("code");
                String errorMsg = json.optString("error");
                if (code != 0) { // handle signal processing failure
                    Logging.i(TAG, "error code = " + code + ", msg: " + errorMsg);

                    cancelTimeout();
                    // some errors require you to reconnect automatically
                    if (code == 10004 || code == 10012) {
                        reconnecting = code == 10012;
                        reconnectToken = 0;
                        this.streamId = null;
                        disconnect();
                    } else {
                        roomState = RoomState.LEAVE;
                        // A failed sub clears the flag that handleSubscribe set, so the stream can
                        // be subscribed again.
                        if (type.equals("sub-res")) {
                            setStreamSubscribed(streamId, false);
                        }
                        if (callback != null) {
                            callback.onError(code, errorMsg);
                        }
                    }
                    return;
                }
            }
            switch (type) {
                case "auth-res":
                    // The lists are rebuilt before AUTHORIZED is set and onAuthorized fires, so
                    // the callback sees the joined room's streams and players. The heartbeat
                    // starts only after auth.
                    cancelTimeout();
                    // Get stun server, player user list, stream list.
                    handleJoinResponse(json);
                    roomState = RoomState.AUTHORIZED;
                    webSocketChannel.startHeartbeat();
                    callback.onAuthorized();
                    break;
                case "pub-res":
                    cancelTimeout();
                    this.streamId = streamId;
                    if (streamId != null) {
                        callback.onPublished(streamId);
                    }

                    StatsReporter.getInstance().reportPublish(streamId, publishTime, System.currentTimeMillis(), this.enableAudio, enableVideo);
                    break;
                case "sub-res":
                    cancelTimeout();
                    // Upserting before marking means a stream unknown locally gets an entry first,
                    // so the subscribed flag has somewhere to land.
                    upsertSubscription(streamId, connId);
                    setStreamSubscribed(streamId, true);
                    if (streamId != null && connId != null) {
                        callback.onSubscribed(streamId, connId);
                    }

                    StatsReporter.getInstance().reportSubscribe(getPlayerIdByStreamId(streamId), streamId, connId, subscribeTime, System.currentTimeMillis());
                    break;
                case "unpub-res":
                    // Only stats are reported; the local stream id is kept.
                    StatsReporter.getInstance().reportUnpublish(this.streamId, unpublishTime);
                    break;

                case "unsub-res":
                    StatsReporter.getInstance().reportUnsubscribe(streamId, connId, getPlayerIdByStreamId(streamId), unsubscribeTime);
                    break;
                case "webrtc-answer":
                    String sdp = json.getString("sdp");
                    SessionDescription answer = new SessionDescription(SessionDescription.Type.fromCanonicalForm("answer"), sdp);
                    callback.onAnswer(streamId, connId, answer);
                    break;

                case "webrtc-candidate":
                    // The candidate is a JSON string inside the message, mirroring
                    // sendCandidateSignal.
                    JSONObject candidateJson = new JSONObject(json.getString("candidate"));
                    IceCandidate candidate = jsonToCandidate(candidateJson);
                    callback.onCandidate(streamId, connId, candidate);
                    break;

                case "webrtc-icestate":
                    // All three keys must be present, so the optBoolean default is never the one
                    // used.
                    if (!json.has("streamid") || !json.has("connid") || !json.has("connected")) {
                        Logging.e(TAG, "webrtc-icestate signal does not match the rules that have been agreed!");
                        return;
                    }
                    boolean connected = json.optBoolean("connected", true);
                    // The local stream is matched by id. For a remote stream, the subscribed flag
                    // is cleared on every ICE state, connected or not, and events for streams with
                    // no entry or no user id are dropped.
                    if (streamId.equals(this.streamId)) { // self
                        callback.onIceState(this.userId, streamId, connId, connected);
                    } else { // remote
                        StreamInfo stream = findStreamById(streamId);
                        if (stream != null && stream.userId != null) {
                            stream.subscribed = false;
                            callback.onIceState(stream.userId, streamId, connId, connected);
                        }
                    }
                    break;

                case "ping":
                    // Reply to the server's heartbeat ping.
                    sendPong();
                    break;
                case "on-add-stream":
                    boolean audioEnable = json.optBoolean("enable-audio", true);
                    boolean videoEnable = json.optBoolean("enable-video", true);
                    // Upserting keeps a repeated announcement from adding a second entry.
                    upsertPublish(streamId, playerId, audioEnable, videoEnable);
                    if (callback != null) {
                        callback.onStreamAdded(playerId, streamId, audioEnable, videoEnable);
                    }
                    break;
                case "on-remove-stream":
                    removeStream(streamId);
                    if (callback != null) {
                        callback.onStreamRemoved(playerId);
                    }
                    break;

                case "on-player-in":
                    if (callback != null) {
                        callback.onPlayerIn(playerId);
                    }
                    break;

                case "on-player-out":
                    // This holds the player's stream id, or null when the player has none, in
                    // which case removeStream removes nothing.
                    String userId = getStreamIdByUserId(playerId);
                    removeStream(userId);
                    if (callback != null) {
                        callback.onPlayerOut(playerId);
                    }
                    break;

                case "mute-stream":
                    boolean muteAudio = json.optBoolean("mute-audio");
                    boolean muteVideo = json.optBoolean("mute-video");
                    // The mute flags are stored only for streams already known; the callback fires
                    // either way.
                    setStreamMuted(streamId, muteAudio, muteVideo);
                    if (callback != null) {
                        callback.onStreamMuted(playerId, muteAudio, muteVideo);
                    }
                    break;

                case "control-res":
                    cancelTimeout();
                    handleCommand(json);
                    break;

                default:
                    Logging.i(TAG, "unknown msg type: " + type);
            }
        } catch (JSONException e) {
            Logging.e(TAG, "processMessage error: " + e.getMessage());
        }
    }

    private synchronized void startTimeout(String signal, String data) {
        // One task is reused, so a second request before the first reply retargets it. Because
        // removeCallbacks drops every pending post of that task, one reply then cancels both: for
        // example, after pub then sub within 8 s, a pub-res also cancels the sub timeout.
        if (timeoutTask == null) {
            timeoutTask = new TimeoutTask();
        }
        timeoutTask.setTarget(signal, data);
        handler.postDelayed(timeoutTask, SIGNAL_TIMEOUT);
    }

    private synchronized void cancelTimeout() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    /**
     * websocket callback
     */
    @Override
    public void onWebSocketMessage(final String msg) {
        // Checked on the calling thread before posting; messages arriving in any other channel
        // state are dropped.
        if (webSocketChannel.getState() != WebSocketChannel.ConnectionState.CONNECTED
                && webSocketChannel.getState() != WebSocketChannel.ConnectionState.AUTHORIZED) {
            Logging.e(TAG, "Got WebSocket message in non authorized state.");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                processMessage(msg);
            }
        });
    }

    @Override
    public void onWebSocketConnected() {
        // Runs for full joins and rejoins alike, sending the saved access token, the user id as
        // player data and the current reconnect token.
        sendAuth(accessToken, userId, reconnectToken);
    }

    @Override
    public void onWebSocketClosed(int code, String reason) {
        // isActive is false in LEAVE and REJOIN, so closure after leave(), or while a rejoin is
        // already pending, schedules nothing.
        cancelTimeout();
        if (isActive()) {
            // Cleared so the rejoined session publishes anew unless my-pubs restores the id.
            streamId = null;
            scheduleRejoin(reconnecting);
        }
    }

    @Override
    public void onWebSocketError(String msg) {
        cancelTimeout();
        // reportError sets ERROR, which silences any timeout that was about to fire.
        reportError("WebSocket error: " + msg);
    }

    private class TimeoutTask implements Runnable {
        private String signal;
        private String streamId;

        public void setTarget(String signal, String streamId) {
            this.signal = signal;
            this.streamId = streamId;
        }

        @Override
        public void run() {
            // Reports only in NEW or AUTHORIZED, so a timeout that fires after leave, after an
            // error or during a rejoin stays silent.
            if (roomState == RoomState.NEW || roomState == RoomState.AUTHORIZED) {
                // reset subscribe state so that client can subscribe this stream again
                if (signal.equals("sub") && !TextUtils.isEmpty(streamId)) {
                    setStreamSubscribed(streamId, false);
                }

                if (callback != null) {
                    callback.onError(20102, "signal: " + signal + " timeout");
                }
            }
        }
    }

}
