/*
 * Coordinates a WebRTC call on Android. It builds the peer connection factory, a peer connection
 * manager and a media manager, then sends signaling and camera or audio controls on to them.
 * Setup, connect, preview, connection release and full release are posted to one handler thread,
 * so they run in the order they were posted. init must run before connect, preview or the device
 * controls, because those use the managers that init creates. handleAnswer, addIceCandidate,
 * removeConnection and the device controls run on the caller's thread and call the managers
 * directly.
 */
package com.qiniu.droid.rtc.media;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.qiniu.droid.rtc.QNCameraSwitchResultCallback;
import com.qiniu.droid.rtc.QNLocalSurfaceView;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.renderer.video.FrameListener;

import java.util.Collection;
import java.util.LinkedList;

import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.VideoRenderer;
import org.webrtc.voiceengine.WebRtcAudioManager;
import org.webrtc.voiceengine.WebRtcAudioTrack;

public class RtcCore {
    private static final String TAG = "RTCCore";
    /**
     * Static, so every instance shares it; createConnection hands it to each new connection, and
     * releaseConnections empties it.
     */
    private static LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<PeerConnection.IceServer>();
    /**
     * Static lock held around factory creation and around teardown, so across all instances one
     * cannot run while the other is in progress.
     */
    private static Object lock = new Object();
    private Handler handler;
    private PeerConnectionManager peerManager;
    private MediaManager mediaEngine;
    private ConnectionListener listener;
    private PeerConnectionFactory peerConnectionFactory;
    /**
     * Never assigned in this class, so the factory is always built with default options.
     */
    private PeerConnectionFactory.Options factoryOptions = null;
    private Context appContext;
    private QNLocalSurfaceView localSurfaceView;
    private QNRTCSetting setting;
    private EglBase.Context eglContext;
    /**
     * Set only after the factory and both managers exist.
     */
    private boolean initialized = false;
    private FrameListener renderer;

    public RtcCore(Context context, QNRTCSetting setting, FrameListener renderer, ConnectionListener listener) {
        this.appContext = context;
        this.renderer = renderer;
        this.listener = listener;
        this.setting = setting;
        // iceServers is static and shared, so servers added through addIceServer before this
        // point are kept, and addIceServer works before any instance exists.
        // All init, connect, preview and release work runs in order on this one handler thread.
        HandlerThread handlerThread = new HandlerThread("RTCCore");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /**
     * The work runs later on the handler thread. A surface view set before init is kept in the
     * field and handed to the new media manager, and onLocalViewReady fires only after that.
     */
    synchronized public void init(final EglBase.Context eglContext) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                RtcCore.this.eglContext = eglContext;
                createPeerConnectionFactory(appContext);
                peerManager = new PeerConnectionManager(setting, peerConnectionFactory);
                mediaEngine = new MediaManager(appContext, setting, peerConnectionFactory);
                setLocalSurfaceView(localSurfaceView);
                initialized = true;
                listener.onLocalViewReady();
                Logging.i(TAG, "RTCCore initialized!");
            }
        });
    }

    /**
     * Returns the session peerManager already holds for id, or creates one with the shared ICE
     * servers; a null id is logged and gives null. Constraints are reset only while no local
     * stream exists, so the first caller's audio and video flags stay in force for later
     * connections.
     */
    public PeerSession createConnection(String id, boolean person, boolean audioEnabled, boolean videoEnabled) {
        PeerSession connection = null;
        if (id == null) {
            Logging.e(TAG, "error: connection id is null!");
        } else {
            if (mediaEngine.getLocalStream() == null) {
                mediaEngine.resetConstraints(audioEnabled, videoEnabled);
            }
            // Example: person false creates no local tracks, and the new connection gets no local
            // stream, so it only receives.
            if (person) {
                startCapture();
            }
            connection = peerManager.getConnection(id);
            if (connection == null) {
                connection = peerManager.createConnection(iceServers, mediaEngine.getSdpConstraints(), id);
                connection.setListener(listener);
                // The local stream is added only to a freshly created connection; a reused one
                // keeps the streams it already has.
                if (person) {
                    connection.addStream(mediaEngine.getLocalStream());
                }
            }
        }
        return connection;
    }

    /**
     * Matches on the user id that ConnectTask sets, not on the connection id, and returns the
     * first match. It returns null before init, or before ConnectTask has tagged the session.
     */
    public PeerSession getConnection(String id) {
        PeerSession session = null;
        if (peerManager != null) {
            Collection<PeerSession> coll = peerManager.getConnections();
            if (coll != null) {
                for (PeerSession s : coll) {
                    if (s != null && s.getUserId() != null && s.getUserId().equals(id)) {
                        session = s;
                        break;
                    }
                }
            }
        }
        return session;
    }

    public boolean hasConnection(String id) {
        return getConnection(id) != null;
    }

    /**
     * Returns at once; creating the connection and the offer happens later on the handler thread.
     */
    public void connect(String userId, String id, boolean person, boolean audioEnabled, boolean videoEnabled) {
        handler.post(new ConnectTask(userId, id, person, audioEnabled, videoEnabled));
    }

    /**
     * Runs on the caller's thread; an answer for an unknown id is reported through onPeerError
     * instead of being applied.
     */
    public void handleAnswer(SessionDescription sdp, String id) {
        PeerSession connection = peerManager.getConnection(id);
        if (connection != null) {
            connection.setRemoteSdpAsync(sdp);
        } else {
            listener.onPeerError("processAnswer: Connection for id " + id + " cannot be found!", connection);
        }
    }

    /**
     * A candidate for an unknown id is dropped without notice.
     */
    public void addIceCandidate(IceCandidate candidate, String id) {
        PeerSession connection = peerManager.getConnection(id);
        if (connection != null) {
            connection.addRemoteCandidate(candidate);
        }
    }

    /**
     * Returns true as soon as the task is posted, not when capture starts; it returns false only
     * while init has not yet created the media manager.
     */
    public boolean startPreview() {
        boolean ok = false;
        if (mediaEngine != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setupPreview();
                }
            });
            ok = true;
        }
        return ok;
    }

    public void addRemoteRenderer(VideoRenderer.Callbacks renderer, MediaStream remoteStream) {
        mediaEngine.attachRemoteRenderer(renderer, remoteStream);
    }

    public void switchCamera(QNCameraSwitchResultCallback callback) {
        mediaEngine.switchCamera(callback);
    }

    public boolean turnLightOn() {
        return mediaEngine.turnLightOn();
    }

    public boolean turnLightOff() {
        return mediaEngine.turnLightOff();
    }

    public void manualFocus(float x, float y, int vw, int vh) {
        mediaEngine.manualFocus(x, y, vw, vh);
    }

    public void setMirror(boolean mirror) {
        mediaEngine.setMirror(mirror);
    }

    public void setVideoMute(boolean mute) {
        mediaEngine.setVideoMute(mute);
    }

    public void setAudioMute(boolean mute) {
        mediaEngine.setAudioMute(mute);
    }

    /**
     * Not posted, so it closes the connection on the caller's thread, possibly while
     * handler-thread tasks are still running.
     */
    synchronized public void removeConnection(String connectionId) {
        if (peerManager.getConnection(connectionId) != null) {
            peerManager.closeConnection(connectionId);
        }
    }

    /**
     * Posted, so it runs after any connect tasks already queued. It also clears the shared ICE
     * list, so addIceServer must be called again before new connections.
     */
    synchronized public void releaseConnections() {
        if (peerManager != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    peerManager.closeAll();
                    iceServers.clear();
                }
            });
        }
    }

    /**
     * Quitting the looper first stops any tasks posted later from running, while this task still
     * finishes its teardown. Nulling the fields makes getConnection and startPreview see no
     * managers afterwards.
     */
    synchronized public void release() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    Logging.i(TAG, "RTCCore closing...");
                    handler.getLooper().quit();
                    peerManager.closeAll();
                    mediaEngine.release();
                    peerConnectionFactory.dispose();
                    peerManager = null;
                    mediaEngine = null;
                    peerConnectionFactory = null;
                    PeerConnectionFactory.stopInternalTracingCapture();
                    PeerConnectionFactory.shutdownInternalTracer();
                    Logging.i(TAG, "RTCCore closed");
                }
            }
        });
    }

    /**
     * Can be called before init; the view is stored and applied once the media manager exists.
     */
    public void setLocalSurfaceView(QNLocalSurfaceView localSurfaceView) {
        this.localSurfaceView = localSurfaceView;
        if (mediaEngine != null)
            mediaEngine.setLocalView(localSurfaceView);
    }

    /**
     * Static and unsynchronized; it only appends, so adding the same URL twice stores two entries.
     */
    public static void addIceServer(String url) {
        iceServers.add(new PeerConnection.IceServer(url));
    }

    /**
     * Runs on the handler thread; it builds the video pipeline with the stored EGL context and
     * frame listener before starting capture.
     */
    private boolean setupPreview() {
        boolean ok = false;
        if (mediaEngine != null) {
            mediaEngine.initVideo(eglContext, renderer);
            mediaEngine.startCapture();
            ok = true;
        }
        return ok;
    }

    /**
     * Creates local tracks only once: it is skipped while a local stream already exists.
     */
    private boolean startCapture() {
        boolean ok = false;
        if (mediaEngine != null && mediaEngine.getLocalStream() == null) {
            mediaEngine.createTracks();
            ok = true;
        }
        return ok;
    }

    /**
     * Sets process-wide WebRTC state under the static lock; hardware video acceleration follows
     * setting.isHWCodecEnabled().
     */
    private void createPeerConnectionFactory(Context context) {
        synchronized (lock) {
            Logging.i(TAG, "Peer connection factory creating...");
            // WebRTC field trials are name/value pairs, each ended by '/', joined into one string.
            String fieldTrials = "";
            fieldTrials += "VideoFrameEmit/Enabled/";
            fieldTrials += "WebRTC-Video-MaintainResolutionDegradation/Enabled/";
            // Makes WebRTC skip OpenSL ES for audio on the device and makes sure the speaker is
            // not muted.
            WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(true);
            WebRtcAudioTrack.setSpeakerMute(false);

            PeerConnectionFactory.InitializationOptions.Builder builder = PeerConnectionFactory.InitializationOptions.builder(context);
            builder.setEnableInternalTracer(false);
            builder.setFieldTrials(fieldTrials);
            builder.setEnableVideoHwAcceleration(setting.isHWCodecEnabled());
            PeerConnectionFactory.initialize(builder.createInitializationOptions());
            peerConnectionFactory = new PeerConnectionFactory(factoryOptions);
            Logging.i(TAG, "Peer connection factory created.");
        }
    }

    // Creates (or reuses) the connection on the handler thread, tags it with the user id and starts negotiation.
    private class ConnectTask implements Runnable {
        private String connectionId;
        private String userId;
        private boolean audioEnabled;
        private boolean videoEnabled;
        private boolean person;

        private ConnectTask(String userId, String id, boolean person, boolean audioEnabled, boolean videoEnabled) {
            this.connectionId = id;
            this.userId = userId;
            this.person = person;
            this.audioEnabled = audioEnabled;
            this.videoEnabled = videoEnabled;
        }

        @Override
        public void run() {
            PeerSession connection = createConnection(connectionId, person, audioEnabled, videoEnabled);
            if (connection != null) {
                // The user id is set before the offer, so getConnection can find this session by
                // user id from then on.
                connection.setUserId(userId);

                // The offer constraints use this task's flags, which can differ from the
                // constraints that were in force when an earlier connection created the local
                // stream.
                connection.createOffer(mediaEngine.createSdpConstraints(audioEnabled, videoEnabled));
            }
        }
    }
}
