/*
 * Wraps one WebRTC PeerConnection for a single session and forwards its events to a
 * ConnectionListener. A private HandlerThread runs the posted work in order: queued remote
 * candidates, remote SDP application and most observer callbacks. Remote SDP is rewritten before
 * it is applied: H264 is moved first and bitrate fmtp parameters are added. Local offers only get
 * the H264 reordering. Once a remote stream arrives, a repeating timer polls getStats and turns
 * cumulative ssrc counters into per-interval bitrate and loss figures. setPeerConnection must come
 * before createOffer or addStream do anything, and close quits the thread.
 */
package com.qiniu.droid.rtc.media;

import android.os.Handler;
import android.os.HandlerThread;

import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNStatisticsReport;
import com.qiniu.droid.rtc.util.DeviceInfo;

import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;

/**
 * The session passes itself as the SdpObserver to createOffer, setLocalDescription and
 * setRemoteDescription, so onCreateSuccess, onSetSuccess and the failure callbacks serve all three
 * calls.
 */
public class PeerSession implements PeerConnection.Observer, SdpObserver {

    private static final String TAG = "RTCPeerConnection";

    private PeerConnection peerConnection;

    /**
     * Bound to the session's own HandlerThread, so runnables posted here run one at a time in
     * posting order; once close quits the looper, later posts are not run.
     */
    private Handler handler;

    private String id;

    private String userId;

    private MediaConstraints constraints = null;

    private MediaStream remoteStream;

    private MediaStream localStream;

    /**
     * Filled by addRemoteCandidate only while peerConnection is still null, and replayed by
     * addPendingCandidates after a remote description is set.
     */
    private LinkedList<IceCandidate> pendingCandidates;

    private ConnectionListener listener;

    /**
     * Created by startStatsTimer and holds the previous byte and packet counters and the time of
     * the last stats round; the stats methods dereference it, so they must only run after
     * startStatsTimer.
     */
    private StatsState statsState;

    private boolean statsEnabled = false;
    /**
     * Static, so setStatsConfig on any session changes the polling period of every session; the
     * timer reads it at each reschedule, so a change takes effect after the next poll.
     */
    private static int statsIntervalMs = 3000; // 默认三秒

    /**
     * The H264-reordered local SDP stored by onCreateSuccess and handed to the listener by
     * onSetSuccess once it has been applied.
     */
    private SessionDescription localDescription;

    private QNRTCSetting setting;

    /**
     * Each session starts its own thread here, and peerConnection stays null until
     * setPeerConnection is called.
     */
    public PeerSession(String sessionId, QNRTCSetting setting) {
        id = sessionId;
        this.setting = setting;
        pendingCandidates = new LinkedList<>();
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
        Logging.i(TAG, "new RTCPeerConnection: id = " + id);
    }

    public String getId() {
        return id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setPeerConnection(PeerConnection pc) {
        peerConnection = pc;
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * The constraints are stored even when there is no connection yet, and in that case nothing is
     * created; the offer arrives later through onCreateSuccess or onCreateFailure.
     */
    public void createOffer(MediaConstraints constraints) {
        this.constraints = constraints;
        if (peerConnection != null) {
            Logging.i(TAG, "createOffer +");
            peerConnection.createOffer(this, this.constraints);
            Logging.i(TAG, "createOffer -");
        }
    }

    /**
     * Posted rather than applied directly, so the null check and the add run on the session
     * thread, in order with setRemoteSdpAsync and onSetSuccess.
     */
    public void addRemoteCandidate(final IceCandidate candidate) {
        Logging.i(TAG, "add candidate, user = " + userId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null) {
                    peerConnection.addIceCandidate(candidate);
                } else if (pendingCandidates != null) {
                    pendingCandidates.add(candidate);
                }
            }
        });
    }

    /**
     * The stream is remembered even without a connection, so that close can remove it.
     */
    public void addStream(MediaStream stream) {
        localStream = stream;
        if (peerConnection != null) {
            peerConnection.addStream(localStream);
        }
    }

    public void close() {
        Logging.i(TAG, "Closing peer connection: " + id + ", user: " + userId);
        // Quitting first drops runnables that are still queued, so posted callbacks and the stats
        // timer stop before the connection is disposed on the caller's thread.
        handler.getLooper().quit();
        if (peerConnection != null) {
            if (remoteStream != null) {
                peerConnection.removeStream(remoteStream);
                remoteStream = null;
            }
            if (localStream != null) {
                peerConnection.removeStream(localStream);
                localStream = null;
            }
            peerConnection.dispose();
            peerConnection = null;
        }
        Logging.i(TAG, "Close peer connection done.");
    }

    /**
     * Rewriting and applying the SDP happen on the session thread; success comes back through
     * onSetSuccess, which then flushes the queued candidates.
     */
    public void setRemoteSdpAsync(final SessionDescription sdp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setRemoteSdp(sdp);
            }
        });
    }

    /**
     * A period outside 1000–10000 ms is rejected with a warning and the previous interval is kept.
     * For example, 500 leaves 3000 in place, but the enabled flag is applied in every case.
     */
    public void setStatsConfig(boolean enabled, int periodInMilliseconds) {
        if (periodInMilliseconds < 1000 || periodInMilliseconds > 10000) {
            Logging.w(TAG, "Statistics period must be more than 1 second and less than 10 seconds.!");
        } else {
            statsIntervalMs = periodInMilliseconds;
        }
        statsEnabled = enabled;
    }

    public boolean isStatsEnabled() {
        return statsEnabled;
    }

    /**
     * Each call rebuilds the map from the report; a report without a mediaType key counts as
     * neither video nor audio.
     */
    private boolean isVideoReport(StatsReport report) {
        Map<String, String> map = DeviceInfo.toMap(report);
        String mediaType = map.get("mediaType");
        if (mediaType == null) {
            return false;
        }
        return mediaType.equals("video");
    }

    private boolean isAudioReport(StatsReport report) {
        Map<String, String> map = DeviceInfo.toMap(report);
        String mediaType = map.get("mediaType");
        if (mediaType == null) {
            return false;
        }
        return mediaType.equals("audio");
    }

    /**
     * Each call replaces StatsState, which resets all baselines, and posts a runnable that first
     * fires after 1000 ms. It then reposts itself every statsIntervalMs until the looper quits.
     */
    private void startStatsTimer() {
        statsState = new StatsState();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestStats();
                handler.postDelayed(this, statsIntervalMs);
            }
        }, 1000); // 首次延迟1秒
    }

    /**
     * Turns a byte counter into bits per second as delta bytes * 8 * 1000 / interval ms. Example:
     * 37500 new bytes over 3000 ms gives 37500 * 8000 / 3000 = 100000. If the counter stayed
     * the same, the bitrate is 0; if it went back, the whole total is used as the delta.
     */
    private int computeBitrate(long total, long previous, long intervalMs) {
        // toStatisticsReport clamps the interval to at least 1 ms, so this branch is not reached
        // from it.
        if (intervalMs <= 0) {
            return (int) (total * 8000L);
        }
        // A counter that went back is treated as restarted. For example, total 5000 after previous
        // 20000 gives a delta of 5000, not -15000.
        long bytes = (total - previous) >= 0 ? (total - previous) : total;
        return (int) (bytes * 8000L / intervalMs);
    }

    /**
     * Returns the percent of packets lost among those lost plus received in this interval. For
     * example, lost 10→15 and received 1000→1095 gives 5 lost and 95 received, so 100*5/100 = 5.
     * If both deltas are 0 the float division gives NaN, which the int cast turns into 0.
     */
    private int computePacketLostRate(long currentLost, long currentReceived, long previousLost, long previousReceived) {
        float lost = Math.max(0, (currentLost - previousLost));
        float received = currentReceived - previousReceived;
        if (received <= 0) {
            received = currentReceived;
        }
        return (int) (100 * lost / (lost + received));
    }

    /**
     * Handles one ssrc report. outgoing selects the *Sent keys and otherwise the *Received keys.
     * Returns null for a null or empty map, for a report that is neither audio nor video, or when
     * the byte counter is 0. Video and audio update separate baselines in statsState.
     */
    private QNStatisticsReport toStatisticsReport(StatsReport report, boolean outgoing) {
        if (report == null) {
            return null;
        }
        Map<String, String> map = DeviceInfo.toMap(report);
        if (map == null || map.isEmpty()) {
            return null;
        }
        // 只处理视频和音频报告
        if (isVideoReport(report) || isAudioReport(report)) {
            long packetsLost;
            QNStatisticsReport statsReport = new QNStatisticsReport();
            String statsPacketsLost = map.get("packetsLost");
            String statsPacketsReceived;
            if (outgoing) {
                statsPacketsReceived = map.get("packetsSent");
            } else {
                statsPacketsReceived = map.get("packetsReceived");
            }
            String receivedBytes;
            if (outgoing) {
                receivedBytes = map.get("bytesSent");
            } else {
                receivedBytes = map.get("bytesReceived");
            }
            long nowMs = System.currentTimeMillis();
            // The interval runs from the last completed stats round, which requestStats stamps,
            // and is at least 1 ms so computeBitrate never divides by zero.
            long intervalMs = Math.max(1, nowMs - statsState.lastTimeMs);
            if (DeviceInfo.isNumeric(receivedBytes)) {
                long receivedBytesLong = Long.parseLong(receivedBytes);
                // A zero byte counter drops the whole report, packet loss included, and leaves the
                // baselines unchanged.
                if (receivedBytesLong == 0) {
                    return null;
                }
                if (isVideoReport(report)) {
                    statsReport.videoBitrate = computeBitrate(receivedBytesLong, statsState.videoBytes, intervalMs);
                    statsState.videoBytes = receivedBytesLong;
                } else {
                    statsReport.audioBitrate = computeBitrate(receivedBytesLong, statsState.audioBytes, intervalMs);
                    statsState.audioBytes = receivedBytesLong;
                }
            }
            if (DeviceInfo.isNumeric(statsPacketsLost) && DeviceInfo.isNumeric(statsPacketsReceived)) {
                packetsLost = Long.parseLong(statsPacketsLost);
                long receiveds = Long.parseLong(statsPacketsReceived);
                if (isVideoReport(report)) {
                    statsReport.videoPacketLostRate = computePacketLostRate(packetsLost, receiveds, statsState.videoLostMax, statsState.videoReceivedLast);
                    // The loss baseline keeps the highest value seen, so a lower cumulative loss
                    // count does not lower it; computePacketLostRate also clamps a negative delta
                    // to 0.
                    if (packetsLost > statsState.videoLostMax) {
                        statsState.videoLostMax = packetsLost;
                    }
                    statsState.videoReceivedLast = receiveds;
                } else {
                    statsReport.audioPacketLostRate = computePacketLostRate(packetsLost, receiveds, statsState.audioLostMax, statsState.audioReceivedLast);
                    if (packetsLost > statsState.audioLostMax) {
                        statsState.audioLostMax = packetsLost;
                    }
                    statsState.audioReceivedLast = receiveds;
                }
            }
            // Frame rate and size are copied as reported, not as deltas; missing or non-numeric
            // values keep QNStatisticsReport's defaults.
            if (isVideoReport(report)) {
                String frameRate;
                if (outgoing) {
                    frameRate = map.get("googFrameRateSent");
                } else {
                    frameRate = map.get("googFrameRateReceived");
                }
                String frameWidth;
                if (outgoing) {
                    frameWidth = map.get("googFrameWidthSent");
                } else {
                    frameWidth = map.get("googFrameWidthReceived");
                }
                String frameHeight;
                if (outgoing) {
                    frameHeight = map.get("googFrameHeightSent");
                } else {
                    frameHeight = map.get("googFrameHeightReceived");
                }
                if (DeviceInfo.isNumeric(frameRate)) {
                    statsReport.frameRate = Integer.parseInt(frameRate);
                }
                if (DeviceInfo.isNumeric(frameWidth)) {
                    statsReport.width = Integer.parseInt(frameWidth);
                }
                if (DeviceInfo.isNumeric(frameHeight)) {
                    statsReport.height = Integer.parseInt(frameHeight);
                }
            }
            return statsReport;
        }
        return null;
    }

    /**
     * A report counts only when its type is "ssrc" and its id contains "ssrc" plus "send" or
     * "recv". Each matching video or audio sub-report overwrites the aggregate fields for its
     * kind, so the last one in the array wins. Returns null without a connection, or until
     * lastTimeMs has been set.
     */
    private QNStatisticsReport buildStatisticsReport(StatsReport[] reports) {
        if (peerConnection == null) {
            return null;
        }
        QNStatisticsReport statisticsReport = new QNStatisticsReport();
        statisticsReport.userId = userId;
        for (StatsReport report : reports) {
            // 本端发送的视频和音频报告
            boolean outgoing = (report.type.equals("ssrc") &&
                    report.id.contains("ssrc") &&
                    report.id.contains("send"));
            // 远端视频和音频的接收报告
            boolean incoming = (report.type.equals("ssrc") &&
                    report.id.contains("ssrc") &&
                    report.id.contains("recv"));
            if (outgoing || incoming) {
                QNStatisticsReport subStatisticsReport = toStatisticsReport(report, outgoing);
                if (subStatisticsReport != null) {
                    if (isVideoReport(report)) {
                        // 以本端发送或远端接收的视频报告为准
                        statisticsReport.videoBitrate = subStatisticsReport.videoBitrate;
                        statisticsReport.videoPacketLostRate = subStatisticsReport.videoPacketLostRate;
                        statisticsReport.frameRate = subStatisticsReport.frameRate;
                        statisticsReport.width = subStatisticsReport.width;
                        statisticsReport.height = subStatisticsReport.height;
                    } else {
                        // 以本端发送或远端接收的音频报告为准
                        statisticsReport.audioBitrate = subStatisticsReport.audioBitrate;
                        statisticsReport.audioPacketLostRate = subStatisticsReport.audioPacketLostRate;
                    }
                }
            }
        }
        // 首次统计只记录基准值，不上报
        if (statsState.lastTimeMs> 0) {
            return statisticsReport;
        }
        return null;
    }

    /**
     * A null selector requests stats for the whole connection; a false return only gets logged,
     * and the timer keeps polling.
     */
    private void requestStats() {
        if (peerConnection != null) {
            if (!peerConnection.getStats(new StatsObserver() {
                @Override
                public void onComplete(StatsReport[] statsReports) {
                    if (listener != null) {
                        QNStatisticsReport report = buildStatisticsReport(statsReports);
                        // Stamped after buildStatisticsReport, so the first round only stores
                        // baselines and each later delta is measured from this callback. The stamp
                        // happens only while a listener is set.
                        statsState.lastTimeMs = System.currentTimeMillis();
                        if (report != null) {
                            listener.onStatisticsReport(report, PeerSession.this);
                        }
                    }
                }
            }, null)) {
                Logging.e(TAG, "getStatisticsInfo() returns false!");
            }
        }
    }

    /**
     * Nothing is applied without a connection or setting. Codec reordering runs before bitrate
     * insertion. The video bitrate is written as given, and the audio bitrate is multiplied by
     * 1000; for example, 64 becomes maxaveragebitrate=64000.
     */
    private void setRemoteSdp(SessionDescription sdp) {
        if (peerConnection == null || setting == null) {
            return;
        }
        String sdpString = sdp.description;
        if (setting.isVideoEnabled()) {
            sdpString = preferCodec(sdpString, "H264", false);
        }
        if (setting.isVideoEnabled() && setting.getVideoBitrate() > 0) {
            sdpString = setCodecBitrate("H264", true, sdpString, setting.getVideoBitrate());
        }
        if (setting.getAudioBitrate() > 0) {
            sdpString = setCodecBitrate("OPUS", false, sdpString, setting.getAudioBitrate());
        }
        Logging.i(TAG, "Set remote SDP. type = " + sdp.type + ", id = " + id);
        SessionDescription sdpRemote = new SessionDescription(sdp.type, sdpString);
        peerConnection.setRemoteDescription(PeerSession.this, sdpRemote);
    }

    private void addPendingCandidates() {
        if (pendingCandidates != null) {
            Logging.d(TAG, "Add " + pendingCandidates.size() + " remote candidates");
            for (IceCandidate candidate : pendingCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
        }
    }

    /**
     * Only the first rtpmap line for the codec is used, and the match ignores the case of the
     * codec name. If no rtpmap matches, the input is returned
     * unchanged. Otherwise the result always ends with CRLF.
     */
    private static String setCodecBitrate(String codec, boolean isVideoCodec, String sdpDescription, int codecBitrate) {
        // The SDP is split on CRLF and later rejoined with CRLF after every line, including the
        // last.
        String[] lines = sdpDescription.split("\r\n");
        int rtpMapLineIndex = -1;
        boolean codecFound = false;
        String codecRtpMap = null;
        // Search for codec rtpmap in format:
        // a=rtpmap:<payload type> <encoding name>/<clock rate> [/<encoding parameters>]
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        Pattern codecPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < lines.length; i++) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
                rtpMapLineIndex = i;
                break;
            }
        }

        if (codecRtpMap == null) {
            Logging.i(TAG, "No rtpmap for " + codec + " codec");
            return sdpDescription;
        }
        Logging.d(TAG, "Found " + codec + " rtpmap " + codecRtpMap + " at " + lines[rtpMapLineIndex]);
        StringBuilder newSdpDescription = new StringBuilder();

        // Check if a=fmtp string already exist in remote SDP for this codec and
        // update it with new bitrate parameter.
        regex = "^a=fmtp:" + codecRtpMap + " \\w+=\\d+.*[\r]?$";
        codecPattern = Pattern.compile(regex);

        for (int i = 0; i < lines.length; i++) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                Logging.d(TAG, "Found " + codec + " " + lines[i]);
                if (isVideoCodec) {
                    lines[i] += "; x-google-start-bitrate=" + codecBitrate;
                } else {
                    lines[i] += "; maxaveragebitrate=" + codecBitrate * 1000;
                }
                Logging.d(TAG, "Update remote SDP line: " + lines[i]);
                codecFound = true;
                break;
            }
        }
        // When no fmtp line matched, a new one is inserted directly after the rtpmap line found
        // earlier.
        for (int i = 0; i < lines.length; i++) {
            newSdpDescription.append(lines[i]).append("\r\n");
            // Append new a=fmtp line if no such line exist for a codec.
            if (!codecFound && i == rtpMapLineIndex) {
                String bitrateSet;
                if (isVideoCodec) {
                    bitrateSet = "a=fmtp:" + codecRtpMap + " x-google-start-bitrate=" + codecBitrate;
                } else {
                    bitrateSet = "a=fmtp:" + codecRtpMap + " maxaveragebitrate=" + codecBitrate * 1000;
                }
                Logging.d(TAG, "Add remote SDP line: " + bitrateSet);
                newSdpDescription.append(bitrateSet).append("\r\n");
            }
        }
        return newSdpDescription.toString();
    }

    /**
     * Moves the codec's payload type to the front of the m= line's format list, which lists it
     * first in preference order. Unlike setCodecBitrate, the codec name match is case-sensitive.
     * If there is no m= line or no rtpmap for the codec, the input is returned unchanged.
     */
    private static String preferCodec(String sdpDescription, String codec, boolean isAudio) {
        String[] lines = sdpDescription.split("\r\n");
        int mLineIndex = -1;
        String codecRtpMap = null;
        // a=rtpmap:<payload type> <encoding name>/<clock rate>
        // [/<encoding parameters>]
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        Pattern codecPattern = Pattern.compile(regex);
        String mediaDescription = "m=video ";
        if (isAudio) {
            mediaDescription = "m=audio ";
        }
        // Scanning stops as soon as both an m= line of the requested kind and a matching rtpmap
        // have been seen; the index kept is the last such m= line seen before that point.
        for (int i = 0; i < lines.length && (mLineIndex == -1 || codecRtpMap == null); i++) {
            if (lines[i].startsWith(mediaDescription)) {
                mLineIndex = i;
                continue;
            }
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
            }
        }
        if (mLineIndex == -1) {
            Logging.i(TAG, "No " + mediaDescription + " line, so can't prefer " + codec);
            return sdpDescription;
        }
        if (codecRtpMap == null) {
            Logging.i(TAG, "No rtpmap for " + codec);
            return sdpDescription;
        }
        Logging.d(TAG, "Found " + codec + " rtpmap " + codecRtpMap + ", prefer at " + lines[mLineIndex]);
        String[] origLineParts = lines[mLineIndex].split(" ");
        // For example, "m=video 9 UDP/TLS/RTP/SAVPF 96 97 100" with H264 at 100 becomes "m=video 9
        // UDP/TLS/RTP/SAVPF 100 96 97". With three or fewer parts there is no format list, so the
        // line is left as it is.
        if (origLineParts.length > 3) {
            StringBuilder newMLine = new StringBuilder();
            int origPartIndex = 0;
            // Format is: m=<media> <port> <proto> <fmt> ...
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(codecRtpMap);
            for (; origPartIndex < origLineParts.length; origPartIndex++) {
                if (!origLineParts[origPartIndex].equals(codecRtpMap)) {
                    newMLine.append(" ").append(origLineParts[origPartIndex]);
                }
            }
            lines[mLineIndex] = newMLine.toString();
            Logging.d(TAG, "Change media description: " + lines[mLineIndex]);
        } else {
            Logging.e(TAG, "Wrong SDP media description format: " + lines[mLineIndex]);
        }
        StringBuilder newSdpDescription = new StringBuilder();
        for (String line : lines) {
            newSdpDescription.append(line).append("\r\n");
        }
        return newSdpDescription.toString();
    }

    // PeerConnection.Observer.
    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        Logging.d(TAG, "SignalingState: " + signalingState);
    }

    /**
     * Forwarded directly on the calling thread, unlike the candidate and stream callbacks, which
     * are posted to the session thread.
     */
    @Override
    public void onIceConnectionChange(final PeerConnection.IceConnectionState newState) {
        Logging.d(TAG, "IceConnectionState: " + newState + ", id = " + id + ", user = " + userId);
        if (listener != null) {
            listener.onIceConnectionStateChanged(newState, this);
        }
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
        Logging.d(TAG, "IceConnectionReceiving changed to " + receiving);
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        Logging.d(TAG, "IceGatheringState: " + newState);
    }

    /**
     * Posted so the listener receives local candidates on the session thread, in order with the
     * other posted work.
     */
    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onIceCandidate(candidate, PeerSession.this);
                }
            }
        });
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onIceCandidatesRemoved(candidates, PeerSession.this);
                }
            }
        });
    }

    @Override
    public void onAddStream(final MediaStream stream) {
        // Stored immediately on the callback thread, not in the posted task, so close can remove
        // the stream even if the task never runs.
        this.remoteStream = stream;// 保存远端流，关闭时移除
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logging.i(TAG, "onAddStream from remote");
                if (peerConnection == null) {
                    return;
                }
                // A stream with more than one audio or video track is reported through onPeerError
                // and does not start the stats timer.
                if (stream.audioTracks.size() > 1 || stream.videoTracks.size() > 1) {
                    if (listener != null) {
                        listener.onPeerError("Weird-looking stream: " + stream, PeerSession.this);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onRemoteStreamAdded(stream, PeerSession.this);
                }
                // Stats start only after the listener has been told about the stream; each added
                // stream calls this again.
                startStatsTimer();
            }
        });
    }

    /**
     * Applies the same track-count check as onAddStream, but remoteStream is not cleared here.
     */
    @Override
    public void onRemoveStream(final MediaStream stream) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (peerConnection == null) {
                    return;
                }
                if (stream.audioTracks.size() > 1 || stream.videoTracks.size() > 1) {
                    if (listener != null) {
                        listener.onPeerError("Weird-looking stream: " + stream, PeerSession.this);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onRemoteStreamRemoved(stream, PeerSession.this);
                }
            }
        });
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        // ignore
    }

    @Override
    public void onRenegotiationNeeded() {

    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        Logging.d(TAG, "onAddTrack");
    }

    // SdpObserver.
    @Override
    public void onCreateSuccess(final SessionDescription sdp) {
        assert (localDescription != null);
        String sdpDescription = sdp.description;
        if (setting.isVideoEnabled()) {
            sdpDescription = preferCodec(sdpDescription, "H264", false);
        }
        final SessionDescription localSdp = new SessionDescription(sdp.type, sdpDescription);
        localDescription = localSdp;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null) {
                    Logging.i(TAG, "Set local SDP from " + localSdp.type);
                    peerConnection.setLocalDescription(PeerSession.this, localSdp);
                }
            }
        });
    }

    /**
     * Local and remote completions are told apart by whether a remote description exists. On the
     * offering side the local offer is set first, so the listener receives it for signaling; after
     * the remote answer is set, the queued candidates are added.
     */
    @Override
    public void onSetSuccess() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null) {
                    if (peerConnection.getRemoteDescription() == null) {
                        Logging.i(TAG, "Local SDP set succesfully");
                        if (listener != null) {
                            listener.onSessionDescription(localDescription, PeerSession.this);
                        }
                    } else {
                        Logging.i(TAG, "Remote SDP set succesfully");
                        addPendingCandidates();
                    }
                }
            }
        });
    }

    /**
     * Creation and set failures both go straight to onPeerError on the calling thread, without
     * posting.
     */
    @Override
    public void onCreateFailure(final String s) {
        if (listener != null) {
            listener.onPeerError(s, this);
        }
    }

    @Override
    public void onSetFailure(final String s) {
        if (listener != null) {
            listener.onPeerError(s, this);
        }
    }

}
