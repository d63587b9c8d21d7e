/*
 * Runs one audio/video room session by linking the signalling side (RoomEvents, built as
 * RoomManager) to the media side (RtcCore, which keeps one PeerSession per user id). Both report
 * back to this object: signalling through RoomManagerListener and media through
 * ConnectionListener. initialize must run before anything else, because nearly every public call
 * first passes checkInitialized. A join leads to publish or subscribe requests from signalling,
 * and each opens a peer connection. Its SDP and ICE candidates are sent back out through
 * signalling, and incoming remote streams are bound to views registered by addRemoteView. Publish
 * and ICE-connected times, keyed by stream id, feed the QosManager reports, and destroy tears
 * everything down, finishing with the EGL context.
 */
package com.qiniu.droid.rtc.media;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.qiniu.droid.rtc.QNAudioSourceCallback;
import com.qiniu.droid.rtc.QNBeautySetting;
import com.qiniu.droid.rtc.QNCameraSwitchResultCallback;
import com.qiniu.droid.rtc.QNLocalSurfaceView;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNRemoteAudioCallback;
import com.qiniu.droid.rtc.QNRemoteSurfaceView;
import com.qiniu.droid.rtc.QNRoomEventListener;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.QNStatisticsReport;
import com.qiniu.droid.rtc.util.DeviceInfo;
import com.qiniu.droid.rtc.qos.QosManager;
import com.qiniu.droid.rtc.renderer.audio.RenderManager;
import com.qiniu.droid.rtc.renderer.audio.RemoteAudioSink;
import com.qiniu.droid.rtc.renderer.video.FirstFrameCallback;
import com.qiniu.droid.rtc.renderer.video.FrameListener;
import com.qiniu.droid.rtc.renderer.video.RemoteVideoRenderer;
import com.qiniu.droid.rtc.room.RoomEvents;
import com.qiniu.droid.rtc.room.RoomManager;
import com.qiniu.droid.rtc.room.RoomManagerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.VideoRenderer;
import org.webrtc.voiceengine.WebRtcAudioRecord;
import org.webrtc.voiceengine.WebRtcAudioTrack;

/**
 * 音视频通讯主要类
 */
public class RTCManagerCore implements ConnectionListener, RoomManagerListener {
    private static final String TAG = "RTCManagerCore";

    /**
     * Given to RtcCore in initialize. It gets its target only when initLocalView runs, and
     * releaseResources detaches it again.
     */
    private FrameListener localRenderer = new FrameListener();
    /**
     * remoteViews and remoteRenderers are parallel lists: addRemoteView appends one entry to each,
     * so index i of one belongs with index i of the other. onRemoteStreamAdded depends on this
     * pairing.
     */
    private List<QNRemoteSurfaceView> remoteViews = new ArrayList<>();
    private List<RemoteVideoRenderer> remoteRenderers = new ArrayList<>();
    /**
     * Keyed by remote user id and read when a remote stream with video arrives. joinRoom clears it
     * after starting the join, so callbacks set before joinRoom are dropped.
     */
    private Map<String, QNRemoteAudioCallback> remoteAudioCallbacks = new HashMap<>();
    private RenderManager audioRenderer;

    private QNLocalSurfaceView localView;

    private RoomEvents signalClient;
    private RtcCore peerCore;
    private QNRoomEventListener roomListener; //监听

    /**
     * Written through setState, which also updates reconnecting and notifies the listener and
     * QosManager. leaveRoom is the one place that assigns it directly.
     */
    private volatile QNRoomState state;
    private QNRTCSetting setting;
    /**
     * Set by close and cleared by onRoomJoined. While it is true, onIceDisconnected does not close
     * the affected peer connection.
     */
    private volatile boolean leaving = false;
    private volatile boolean initialized;
    /**
     * Mirrors state == RECONNECTING. While it is true, onRemoteIceStateChanged ignores every
     * remote ICE report.
     */
    private boolean reconnecting;
    /**
     * The last local audio and video mute flags. They are kept so that muteStream can always send
     * both together, and so that they can be applied again when the local publish connection comes
     * up.
     */
    private boolean audioMuted;
    private boolean videoMuted;
    /**
     * One EGL context shared by the peer connection factory, the local view and all remote views.
     * It is created in the constructor and released only at the end of releaseResources.
     */
    private EglBase eglBase;

    // key 为 streamid
    private Map<String, Long> publishTimes = new HashMap<>();
    /**
     * Stream id mapped to the time an ICE connection was seen. It is set by
     * onRemoteIceStateChanged or by the first rendered frame, and is paired with publishTimes in
     * the QoS reports.
     */
    private Map<String, Long> iceConnectedTimes = new HashMap<>();

    public RTCManagerCore() {
        // Created at construction, so remote views can be set up with the shared context even
        // before initialize is called.
        eglBase = EglBase.create();
    }

    /**
     * 初始化 PeerConnectionFactory 等，设置配置 setting
     */
    public synchronized void initialize(Context context, QNRTCSetting setting, QNLocalSurfaceView localSurfaceView) {
        // At this point the listener is only notified if setRoomEventListener was already called;
        // QosManager receives the state either way.
        setState(QNRoomState.IDLE);

        this.setting = setting;
        // Signalling and peer core both get this object as their listener. The factory is built
        // with the shared EGL context so that frames can be drawn into the views that use it.
        signalClient = new RoomManager(this);
        peerCore = new RtcCore(context, setting, localRenderer, this);
        peerCore.createPeerConnectionFactory(getEglContext());

        localView = localSurfaceView;
        // Resets any beauty setting left on the local view from earlier use.
        localView.setBeauty(null);
        initRenderManager(context);

        // Set last, so checkInitialized only passes once signalling, peer core and audio renderer
        // all exist.
        initialized = true;
    }

    /**
     * 远端视图
     */
    public void addRemoteView(QNRemoteSurfaceView remoteView) {
        // The view must use the shared EGL context. Overlay z-order places this surface above the
        // local preview surface.
        remoteView.init(getEglContext(), null);
        remoteView.setZOrderMediaOverlay(true);
        remoteView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

        remoteViews.add(remoteView);
        // Appends a renderer that pairs by index with the view just added.
        remoteRenderers.add(new RemoteVideoRenderer());
    }

    /**
     * 设置远端音频回调
     */
    public void setRemoteAudioCallback(String userId, QNRemoteAudioCallback callback) {
        // A null callback is only logged, so this method cannot remove a registered callback.
        if (callback == null) {
            Logging.w(TAG, "Error: callback is null!");
        } else if (TextUtils.isEmpty(userId)) {
            Logging.e(TAG, "Error: userId is null!");
        } else {
            remoteAudioCallbacks.put(userId, callback);
        }
    }

    /**
     * 房间事件回调
     */
    public void setRoomEventListener(QNRoomEventListener listener) {
        roomListener = listener;
    }

    public QNRoomState getRoomState() {
        return state;
    }

    /**
     * 加入房间
     */
    public synchronized void joinRoom(String roomToken) {
        if (checkInitialized()) {
            // Only CONNECTED blocks a second join; while CONNECTING or RECONNECTING, another join
            // request is still sent.
            if (getRoomState() == QNRoomState.CONNECTED) {
                Logging.i(TAG, "Already in room!");
                return;
            }

            // Listeners see CONNECTING before the signalling join is sent.
            setState(QNRoomState.CONNECTING);
            signalClient.joinRoom(roomToken);
            remoteAudioCallbacks.clear();
        }
    }

    public ArrayList<String> getRoomUsers() {
        // Returns null, not an empty list, when signalling does not exist.
        return null != signalClient ? signalClient.getPlayerIdList() : null;
    }

    public boolean isPublished() {
        // Counts as published when the peer core holds a connection keyed by the local user id.
        return null != signalClient && null != peerCore && peerCore.hasConnection(signalClient.getUserId());
    }

    public ArrayList<String> getRemoteUserIds() {
        // Returns null when not initialized. Otherwise it holds one entry per stream, so a user
        // with several streams appears more than once.
        if (!checkInitialized()) {
            return null;
        }

        ArrayList<String> remoteUserIds = new ArrayList<>();
        for (StreamInfo streamInfo : signalClient.getStreamList()) {
            remoteUserIds.add(streamInfo.userId);
        }
        return remoteUserIds;
    }

    public void setVideoProfile(String streamId, int width, int height, int fps, int minrate, int maxrate) {
        if (checkInitialized()) {
            // Simulcast is on only when both rates are positive. For example, minrate 300 and
            // maxrate 800 give true, while minrate 0 gives false.
            boolean useSimulcast = minrate > 0 && maxrate > 0;
            signalClient.setMergeOption(streamId, width, height, fps, minrate, maxrate, useSimulcast);
        }
    }

    public void stopPublishing() {
        if (checkInitialized()) {
            signalClient.stopMerge();
        }
    }

    public synchronized void publish() {
        if (checkInitialized()) {
            // Publishes with the audio and video switches from the setting given to initialize.
            signalClient.publish(setting.isAudioEnabled(), setting.isVideoEnabled());
        }
    }

    public synchronized void leaveRoom() {
        if (checkInitialized()) {
            // With IDLE set, a later local ICE disconnect falls into the else branch of
            // onIceDisconnected instead of publishing again.
            state = QNRoomState.IDLE;
            signalClient.unpublish();
        }
    }

    public synchronized void unpublishStream(String userId) {
        if (checkInitialized()) {
            // If a session exists for this user, it is closed, its view tag is cleared and the
            // user is marked not subscribed. A subscribe request for the user is then sent whether
            // or not a session existed.
            if (peerCore.hasConnection(userId)) {
                closePeerConnection(userId);
                clearViewTag(userId);
                signalClient.setSubscribedByUserId(userId, false);
            }
            signalClient.subscribe(userId);
        }
    }

    public synchronized void unsubscribe(String userId) {
        if (checkInitialized()) {
            signalClient.unsubscribe(userId);
        }
    }

    public synchronized void close() {
        if (checkInitialized()) {
            // Set before leaving, so ICE disconnects caused by the teardown do not trigger
            // closePeerConnection.
            leaving = true;
            signalClient.leave();

            peerCore.releaseConnections();
            setState(QNRoomState.IDLE);
        }
    }

    /**
     * 销毁，相当于onDestory
     */
    public synchronized void destroy() {
        if (initialized) {
            Logging.i(TAG, "destroy +");

            // Cleared first, so any gated method or callback that arrives during or after destroy
            // returns early.
            initialized = false;

            if (null != signalClient) {
                signalClient.leave();
                // Leaves the room before releasing signalling. The field is nulled so
                // checkInitialized also fails on the null check.
                signalClient.release();
                signalClient = null;
            }
            if (roomListener != null) {
                roomListener = null;
            }

            // Releases views and the peer core first, then posts the audio renderer release to the
            // main thread, then saves QoS features.
            releaseResources();
            releaseRenderManager();
            QosManager.getInstance().saveFeatures();

            Logging.i(TAG, "destroy -");
        }
    }

    /**
     * 切换摄像头
     */
    public void switchCamera(QNCameraSwitchResultCallback cb) {
        if (!checkInitialized()) {
            return;
        }

        peerCore.switchCamera(cb);
    }

    public boolean isCameraAvailable() {
        return !checkInitialized() ? false : peerCore.isAudioEnabled();
    }

    public boolean isFlashOn() {
        return !checkInitialized() ? false : peerCore.isVideoEnabled();
    }

    /**
     * 打开 / 关闭摄像头
     *
     * @param enable true: 打开，false: 关闭
     */
    public void setCameraEnabled(boolean enable) {
        if (checkInitialized()) {
            peerCore.setVideoEnabled(enable);
        }
    }

    /**
     * 本地预览镜像
     */
    public void setLocalMirror(boolean mirror) {
        if (checkInitialized() && null != localView) {
            localView.setMirror(mirror);
        }
    }

    public void setFocusPoint(float cx, float cy, int displayWidth, int displayHeight) {
        if (checkInitialized()) {
            peerCore.setRenderRect(cx, cy, displayWidth, displayHeight);
            QosManager.getInstance().recordFeature("manual_focus");
        }
    }

    /**
     * 设置扬声器静音
     */
    public void setSpeakerMute(boolean enable) {
        // Static call on WebRtcAudioTrack with no initialization check, so it can be used before
        // initialize.
        WebRtcAudioTrack.setSpeakerMute(enable);
    }

    public void setAudioMute(boolean enable) {
        if (checkInitialized()) {
            // Applies the mute locally and stores it, then sends both stored flags so remote peers
            // see the combined audio and video state.
            peerCore.setAudioMuted(enable);
            audioMuted = enable;
            signalClient.muteStream(signalClient.getUserId(), audioMuted, videoMuted);
            QosManager.getInstance().reportMuteAudio(enable);
        }
    }

    public void setVideoMute(boolean enable) {
        if (checkInitialized()) {
            videoMuted = enable;

            // Same order as setAudioMute: apply locally, then send both stored flags through
            // signalling.
            peerCore.setVideoMuted(videoMuted);
            signalClient.muteStream(signalClient.getUserId(), audioMuted, videoMuted);
            QosManager.getInstance().reportMuteVideo(enable);
        }
    }

    public void setLocalRendering(boolean enable) {
        if (checkInitialized()) {
            localRenderer.setRenderingEnabled(enable);
        }
    }

    public void setBeautySetting(QNBeautySetting beauty) {
        if (checkInitialized()) {
            localView.setBeauty(beauty);
        }
    }

    public void setAudioSourceCallback(QNAudioSourceCallback audioSourceCallback) {
        // Static call on WebRtcAudioRecord with no initialization check.
        WebRtcAudioRecord.setAudioSourceCallback(audioSourceCallback);
    }

    /**
     * 是否接受统计报告
     */
    public void setStatisticsEnabled(String userId, boolean enable, int period) {
        if (checkInitialized()) {
            // Stats are configured only if a session exists for this user, but the period is
            // reported to QosManager in every case.
            PeerSession sc = peerCore.getConnection(userId);
            if (null != sc) {
                sc.setStatsConfig(enable, period);
            }
            QosManager.getInstance().reportSamplePeriod(period);
        }
    }

    /**
     * 踢用户
     */
    public void kickOutUser(String userId) {
        if (checkInitialized()) {
            signalClient.kickUser(userId);
            QosManager.getInstance().recordFeature("kickout_user");
        }
    }

    /**
     * 判断是否都正确初始化
     */
    private boolean checkInitialized() {
        // Fails if initialize never ran or destroy has run, since destroy clears the flag and
        // nulls both components.
        boolean flag = initialized && null != signalClient && null != peerCore;

        if (!flag) {
            Logging.e(TAG, "Error: Something is null! please initialize first!");
        }
        return flag;
    }

    private EglBase.Context getEglContext() {
        return eglBase.getEglBaseContext();
    }

    private void initLocalView(final QNLocalSurfaceView view) {
        // Posted to the main looper so the view is set up on the UI thread. It is reached only
        // from onLocalViewReady, after initialize has stored the view.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.init(getEglContext(), null);
                view.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                localView = view;
                // The local renderer starts drawing into this view before preview starts, so the
                // first preview frames have a target.
                localRenderer.setTarget(view);

                peerCore.startPreview();
                peerCore.setLocalSurfaceView(view);
            }
        });
    }

    /**
     * Works in this order: detach the local target, detach and drop all remote renderers, release
     * the peer core, then release the views and the EGL context on a new background thread.
     */
    private void releaseResources() {
        // Rendering
        localRenderer.setTarget(null);

        for (RemoteVideoRenderer renderer : remoteRenderers) {
            renderer.setCallbacks((VideoRenderer.Callbacks) null);
        }
        remoteRenderers.clear();

        if (null != peerCore) {
            Logging.i(TAG, "stop RTCPeerCore +");
            peerCore.release();

            peerCore = null;
            Logging.i(TAG, "stop RTCPeerCore -");
        }

        // This thread runs only the single posted task; its looper is quit at the end of that
        // task.
        HandlerThread thread = new HandlerThread("RTCManagerCore");
        thread.start();
        final Handler handler = new Handler(thread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Release SurfaceView-s after peer connection.
                localView.release();
                Logging.i(TAG, "stop remote render +");
                for (QNRemoteSurfaceView view : remoteViews) {
                    view.release();
                }
                remoteViews.clear();
                Logging.i(TAG, "stop remote render -");

                // EGL is released after every view that used its context has been released.
                eglBase.release();
                handler.getLooper().quit();
            }
        });
    }

    private void initRenderManager(Context context) {
        // Created and started in initialize and kept until destroy.
        audioRenderer = RenderManager.create(context);
        audioRenderer.start();
    }

    private void releaseRenderManager() {
        if (null != audioRenderer) {
            // The release is posted to the main looper, and the field is nulled inside the posted
            // task rather than right away.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    audioRenderer.release();
                    audioRenderer = null;
                }
            });
        }
    }

    /**
     * 加入房间
     */
    private void onRoomJoined() {
        // Entering CONNECTED also clears leaving, so ICE disconnects in the new session close
        // their connections again.
        setState(QNRoomState.CONNECTED);
        leaving = false;

        // onJoinedRoom fires only when no local publish session exists yet, so a join while
        // already publishing does not report it.
        if (roomListener != null && !peerCore.hasConnection(signalClient.getUserId())) {
            roomListener.onJoinedRoom();
        }
    }

    /**
     * 设置当前房间状态
     */
    private void setState(QNRoomState s) {
        this.state = s;
        // Derived on every state change, so leaving RECONNECTING clears the flag.
        reconnecting = (state == QNRoomState.RECONNECTING);

        if (roomListener != null) {
            roomListener.onStateChanged(state);
        }
        // QosManager receives the enum ordinal, not the enum.
        QosManager.getInstance().setRoomState(s.ordinal());
    }

    private void bindRemoteRenderer(final RemoteVideoRenderer remoteRenderer, final QNRemoteSurfaceView remoteView, final StreamInfo info) {
        // Binds the view, then adds a first-frame hook for QoS. Example: if publishTimes holds
        // stream s1 at t0 and no ICE time exists, the hook stores the current time for s1 and
        // reports first play with t0 and that time.
        if (checkInitialized()) {
            // 绑定到对应view上
            Logging.i(TAG, "setRenderTarget: streamid = " + info.streamId);
            remoteRenderer.bindView(remoteView);
            remoteRenderer.setFirstFrameCallback(new FirstFrameCallback() {
                @Override
                public void onFirstFrame() {
                    Logging.i(TAG, "first frame rendering, remote userid = " + info.userId);

                    // First play is reported only for streams that went through a publish or
                    // subscribe request, since only those have a publish time.
                    if (publishTimes.containsKey(info.streamId)) {
                        // An ICE time already recorded by onRemoteIceStateChanged is kept, not
                        // overwritten.
                        if (!iceConnectedTimes.containsKey(info.streamId)) {
                            iceConnectedTimes.put(info.streamId, System.currentTimeMillis());
                        }
                        QosManager.getInstance().reportFirstPlay(info.userId, info.streamId, info.connectionId,
                                PeerConnection.IceConnectionState.CONNECTED.ordinal(),
                                publishTimes.get(info.streamId), iceConnectedTimes.get(info.streamId));
                    }
                }
            });
        }
    }

    private boolean isLocalUser(PeerSession peer) {
        // TextUtils.equals compares as two nulls equal, and also handles one null.
        return TextUtils.equals(peer.getUserId(), signalClient.getUserId());
    }

    /**
     * ice连接成功
     */
    private void onIceConnected(PeerSession peer) {
        if (checkInitialized()) {
            Logging.d(TAG, "ICE connected" + ", user = " + peer.getUserId());
        }
    }

    /**
     * ice连接断开/失败
     * 未在离开房间时关闭这路peerconnection；
     * 本地推流用户在房间未空闲时重新发布流，否则清除订阅状态。
     */
    private void onIceDisconnected(PeerSession peer, boolean failed) {
        if (checkInitialized()) {
            String userId = peer.getUserId();
            // Failure is logged and reported with code 20200; a plain disconnect is not reported
            // as an error.
            if (failed) {
                String msg = "ICE connection failed, userid = " + userId;
                Logging.e(TAG, msg);
                QosManager.getInstance().reportError(20200, msg);
            }
            // Skipped while close is tearing the room down, since releaseConnections handles the
            // sessions then.
            if (!leaving)
                closePeerConnection(userId);

            // The local session is published again unless the room is IDLE. Any other case,
            // including the local session in an IDLE room, only clears the view tag and the
            // subscription flag.
            if (isLocalUser(peer) && state != QNRoomState.IDLE) {
                publish();
            } else {
                clearViewTag(userId);
                signalClient.setSubscribedByUserId(userId, false);
                Logging.i(TAG, "this is a subscribed stream, doesn't have to deal with it here.");
            }
        }
    }

    private void onIceClosed(PeerSession peer) {
        // Only remote sessions produce onRemoteStreamRemoved; closing the local session tells the
        // listener nothing.
        if (checkInitialized() && roomListener != null) {
            if (!isLocalUser(peer))
                roomListener.onRemoteStreamRemoved(peer.getUserId());
        }
    }

    /**
     * 清除视图标识
     */
    private void clearViewTag(String userId) {
        // Tags hold user ids, as set in onRemoteStreamAdded. Only the first matching view is
        // cleared.
        for (QNRemoteSurfaceView remoteView : remoteViews) {
            if (remoteView.getTag() != null && remoteView.getTag().toString().equals(userId)) {
                remoteView.setTag(null);
                break;
            }
        }
    }

    /**
     * 关闭某用户连接
     */
    private void closePeerConnection(String userId) {
        if (checkInitialized()) {
            // Looks up the session by user id but removes it by its own session id.
            PeerSession peer = peerCore.getConnection(userId);
            if (null != peer) {
                Logging.d(TAG, "close peerconnection: userid = " + userId);
                peerCore.removeConnection(peer.getId());
            }
        }
    }

    /*
     * callbacks from RTCPeerCore
     */
    @Override
    public void onLocalViewReady() {
        // Uses the view stored in initialize, which must therefore have run first.
        initLocalView(localView);
    }

    /**
     * 发送本地会话描述
     */
    @Override
    public void onSessionDescription(SessionDescription sdp, PeerSession peer) {
        if (checkInitialized()) {
            // Every local description is sent through sendOffer, addressed by the session's user
            // id.
            signalClient.sendOffer(peer.getUserId(), sdp);
        }
    }

    @Override
    public void onIceCandidate(IceCandidate candidate, PeerSession peer) {
        if (checkInitialized()) {
            signalClient.sendCandidate(peer.getUserId(), candidate);
        }
    }

    /**
     * Removed candidates are ignored; nothing is sent to signalling.
     */
    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates, PeerSession peer) {
    }

    @Override
    public void onIceConnectionStateChanged(PeerConnection.IceConnectionState newState, PeerSession peer) {
        Logging.d(TAG, "IceConnectionState: " + newState + ", id = " + peer.getId() + ", user = " + peer.getUserId());
        // Handles CONNECTED, DISCONNECTED, FAILED and CLOSED; other states are only logged. FAILED
        // and DISCONNECTED share one handler and differ only in the error report.
        switch (newState) {
            case CONNECTED:
                onIceConnected(peer);
                break;
            case DISCONNECTED:
                onIceDisconnected(peer, false);
                break;
            case CLOSED:
                onIceClosed(peer);
                break;
            case FAILED:
                onIceDisconnected(peer, true);
                break;
            default:
                break;
        }
    }

    /**
     * 远端流连接回调（订阅的流）
     */
    @Override
    public void onRemoteStreamAdded(final MediaStream remoteStream, PeerSession peer) {
        Logging.i(TAG, "onRemoteStreamAdded from RTCPeerConnection: " + peer.getId());

        // The local user's own stream is ignored. The first stream entry whose user id matches the
        // session supplies the flags passed to the listener.
        if (checkInitialized() && !isLocalUser(peer)) {
            StreamInfo info = null;
            for (StreamInfo streamInfo : signalClient.getStreamList()) {
                if (streamInfo.userId.equals(peer.getUserId())) {
                    info = streamInfo;
                    break;
                }
            }
            if (info == null) {
                Logging.d(TAG, "no RTCStreamInfo !!!");
                return;
            }

            String userId = peer.getUserId();
            // A stream without video stops here after notifying the listener, before any remote
            // audio callback is attached.
            if (remoteStream.videoTracks.size() == 0) {
                Logging.d(TAG, "no video track: user = " + userId);
                if (roomListener != null)
                    roomListener.onRemoteStreamAdded(peer.getUserId(),
                            info.audioEnabled, info.videoEnabled, info.audioMuted, info.videoMuted);
                return;
            }

            // A registered audio callback is attached to the first audio track only.
            if (remoteStream.audioTracks.size() > 0 && remoteAudioCallbacks.containsKey(userId)) {
                QNRemoteAudioCallback remoteAudioCallback = remoteAudioCallbacks.get(userId);
                if (null != remoteAudioCallback) {
                    RemoteAudioSink audioSink = new RemoteAudioSink(userId, remoteAudioCallback);
                    remoteStream.audioTracks.get(0).addSink(audioSink);
                }
            }

            if (roomListener != null) {
                // The listener chooses the view. Returning null leaves the stream unrendered.
                QNRemoteSurfaceView remoteView = roomListener.onRemoteStreamAdded(peer.getUserId(),
                        info.audioEnabled, info.videoEnabled, info.audioMuted, info.videoMuted);
                if (null == remoteView) {
                    Logging.d(TAG, "surface view is null !!!");
                    return;
                }
                // The view must have been registered through addRemoteView, because its renderer
                // is looked up by the same index.
                int index = remoteViews.indexOf(remoteView);
                RemoteVideoRenderer remoteRenderer = remoteRenderers.get(index);
                // 添加远程流
                peerCore.addRemoteRenderer(remoteRenderer, remoteStream);
                bindRemoteRenderer(remoteRenderer, remoteView, info);
                // The tag lets clearViewTag find this view when the user leaves, unpublishes or
                // disconnects.
                remoteView.setTag(peer.getUserId());
            }
        }
    }

    @Override
    public void onRemoteStreamRemoved(MediaStream stream, PeerSession peer) {
        Logging.i(TAG, "onRemoteStreamRemoved from RTCPeerConnection: " + peer.getId());
    }

    @Override
    public void onPeerError(String error, PeerSession peer) {
        // With a session, the message reads "<error>, userId = u1, id = <session id>"; without one
        // it is just the error.
        String msg = peer != null ? (error + ", userId = " + peer.getUserId() + ", id = " + peer.getId()) : error;
        if (roomListener != null)
            roomListener.onError(20300, msg);

        QosManager.getInstance().reportError(20300, msg);
    }

    @Override
    public void onStatisticsReport(final QNStatisticsReport report, PeerSession peer) {
        if (checkInitialized() && null != report) {
            // The listener gets reports only for sessions with stats enabled, while QosManager
            // receives all of them.
            if (roomListener != null && peer.isStatsEnabled()) {
                roomListener.onStatisticsUpdated(report);
            }
            QosManager.getInstance().reportStatistics(report, peer, signalClient.getUserId());
        }
    }

    /**
     * 回调管理
     */
    @Override
    public void onJoinedRoom() {
        onRoomJoined();
    }

    /**
     * 发布流
     */
    @Override
    public void onPublishRequest(String streamId) {
        // Ignored while a local session exists, so repeated publish requests do not open a second
        // connection.
        if (peerCore.hasConnection(signalClient.getUserId())) {
            Logging.i(TAG, "stream has already existed.");
            return;
        }
        publishTimes.put(streamId, System.currentTimeMillis());
        // The connection id is built from the stream id and an empty user part. The flag true here
        // differs from the false used for subscriptions.
        peerCore.connect(signalClient.getUserId(), DeviceInfo.buildConnectionId(streamId, ""),
                true, setting.isAudioEnabled(), setting.isVideoEnabled());
    }

    /**
     * 订阅流
     */
    @Override
    public void onSubscribeRequest(String streamId, String userId) {
        if (null != signalClient) {
            // The connection is keyed by the stream owner's user id, while its connection id
            // combines the stream id with the userId given in the request.
            StreamInfo info = signalClient.findStreamById(streamId);
            String remoteUserId = info.userId;
            boolean audioEnabled = info.audioEnabled;
            boolean videoEnabled = info.videoEnabled;

            if (peerCore.hasConnection(remoteUserId)) {
                Logging.i(TAG, "stream has already existed.");
                return;
            }
            // Records a publish time for the subscribed stream, which later makes first-frame
            // reports possible.
            publishTimes.put(streamId, System.currentTimeMillis());
            peerCore.connect(remoteUserId, DeviceInfo.buildConnectionId(streamId, userId),
                    false, audioEnabled, videoEnabled);
        }
    }

    /**
     * 发布流通知
     */
    @Override
    public void onRemoteStreamPublished(String userId, String streamId, boolean audioEnabled, boolean videoEnabled) {
        if (roomListener != null) {
            roomListener.onRemotePublished(userId, audioEnabled, videoEnabled);
        }
    }

    /**
     * 远端会话描述
     */
    @Override
    public void onRemoteSdp(String userId, String sessionId, SessionDescription sdp) {
        // Routes the answer to the session whose connection id is built from user id and session
        // id.
        peerCore.handleAnswer(sdp, DeviceInfo.buildConnectionId(userId, sessionId));
    }

    @Override
    public void onRemoteIceCandidate(String userId, String sessionId, IceCandidate candidate) {
        if (peerCore == null) {
            Logging.e(TAG, "Received ICE candidate for a non-initialized peer connection.");
            return;
        }
        peerCore.addIceCandidate(candidate, DeviceInfo.buildConnectionId(userId, sessionId));
    }

    @Override
    public void onRemoteIceStateChanged(String userId, String streamId, String connectionId, boolean enabled) {
        Logging.i(TAG, "remote ice state: userId = "
                + userId + ", streamId = " + streamId + ", connId = " + connectionId + ", isConnected = " + enabled);
        if (!checkInitialized()) return;
        // Ignored while reconnecting. Otherwise connect or disconnect handling would run during
        // reconnection.
        if (reconnecting) return;

        if (TextUtils.isEmpty(userId)) {
            Logging.e(TAG, "userId is null!");
            return;
        }
        if (TextUtils.isEmpty(streamId)) {
            Logging.e(TAG, "streamId is null!");
            return;
        }

        boolean isUserLocal = userId.equals(signalClient.getUserId());
        // Overwritten on every report, whether connected or not.
        iceConnectedTimes.put(streamId, System.currentTimeMillis());
        if (enabled) {
            if (isUserLocal) {
                // Applies the stored mute flags to the new connection and announces them, so the
                // mute state persists through republishing.
                peerCore.setAudioMuted(audioMuted);
                peerCore.setVideoMuted(videoMuted);
                signalClient.muteStream(userId, audioMuted, videoMuted);

                QosManager.getInstance().reportMediaSetting(streamId, PeerConnection.IceConnectionState.CONNECTED.ordinal(),
                        publishTimes.get(streamId), iceConnectedTimes.get(streamId), setting);
            }
            if (roomListener != null) {
                if (isUserLocal)
                    roomListener.onLocalPublished();
                else
                    roomListener.onSubscribed(userId);
            }
        } else {
            // The session is closed first. The local user then publishes again, while a remote
            // user goes through unpublishStream, which requests a new subscription.
            closePeerConnection(userId);
            // This local variable shadows the state field and holds only the ICE state ordinal
            // used in the reports.
            int state = PeerConnection.IceConnectionState.DISCONNECTED.ordinal();
            if (isUserLocal) {
                publish();
                QosManager.getInstance().reportMediaSetting(streamId, state,
                        publishTimes.get(streamId), iceConnectedTimes.get(streamId), setting);
            } else {
                unpublishStream(userId);
                QosManager.getInstance().reportFirstPlay(userId, streamId, connectionId,
                        state, publishTimes.get(streamId), iceConnectedTimes.get(streamId));
            }
        }
    }

    @Override
    public void onUserJoined(String userId) {
        if (roomListener != null) {
            roomListener.onRemoteUserJoined(userId);
        }
    }

    @Override
    public void onUserLeft(String userId) {
        // The view tag is cleared and the session closed before the listener is told the user
        // left.
        clearViewTag(userId);
        closePeerConnection(userId);
        if (roomListener != null) {
            roomListener.onRemoteUserLeaved(userId);
        }
    }

    @Override
    public void onUserUnpublished(String userId) {
        // Same cleanup as onUserLeft, but the listener receives an unpublish event instead.
        clearViewTag(userId);
        closePeerConnection(userId);
        if (roomListener != null) {
            roomListener.onRemoteUnpublished(userId);
        }
    }

    @Override
    public void onRemoteMuteChanged(String userId, boolean audioMuted, boolean videoMuted) {
        if (roomListener != null) {
            roomListener.onRemoteMute(userId, audioMuted, videoMuted);
        }
    }

    @Override
    public void onUserKickedOut(String userId) {
        if (roomListener != null) {
            roomListener.onUserKickedOut(userId);
        }
    }

    @Override
    public void onReconnecting() {
        // setState already notifies the listener, and then the listener is notified once more
        // directly.
        setState(QNRoomState.RECONNECTING);
        if (roomListener != null) {
            roomListener.onStateChanged(QNRoomState.RECONNECTING);
        }
    }

    @Override
    public void onError(int code, String message) {
        // Errors go to the listener if one is set and to QosManager in every case.
        if (null != roomListener) {
            roomListener.onError(code, message);
        }
        QosManager.getInstance().reportError(code, message);
    }
}
