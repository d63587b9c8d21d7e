/*
 * Creates and tracks WebRTC peer connections, one per remote user id, in a concurrent map.
 * createConnection builds a fixed configuration, creates the connection with a new PeerSession as
 * its observer, applies bitrate limits from the setting and stores the session. The remaining
 * methods look sessions up or close and remove them.
 */
package com.qiniu.droid.rtc.media;

import com.qiniu.droid.rtc.QNRTCSetting;

import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

/**
 * Tracks one peer session per remote user id; a repeated id closes and replaces the earlier map
 * entry.
 */
final class PeerConnectionManager
{
    private PeerConnectionFactory               factory;
    private ConcurrentHashMap<String, PeerSession> connections;
    private QNRTCSetting                          setting;

    public PeerConnectionManager(QNRTCSetting setting, PeerConnectionFactory factory)
    {
        this.setting = setting;
        this.factory = factory;
        this.connections = new ConcurrentHashMap<>();
    }

    public PeerSession createConnection(LinkedList<PeerConnection.IceServer> iceServers, MediaConstraints peerConnectionConstraints, String remoteUserID)
    {
        // iceServers is not checked here and goes straight into the configuration.
        if (peerConnectionConstraints == null || remoteUserID == null)
        {
            Logging.e(PeerConnectionManager.class.getSimpleName(), "error: params is null");
            return null;
        }

        Logging.d(PeerConnectionManager.class.getSimpleName(), "Create peer connection." + "\nPCConstraints: " + peerConnectionConstraints.toString());

        PeerConnection.RTCConfiguration conf = new PeerConnection.RTCConfiguration(iceServers);
        // Together these settings give no TCP candidates, a single bundled transport with RTCP
        // multiplexed on it, ECDSA certificates and every ICE transport type.
        conf.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED; // Disable tcp
        conf.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        conf.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        conf.keyType = PeerConnection.KeyType.ECDSA;
        conf.iceTransportsType = PeerConnection.IceTransportsType.ALL;

        // Max bit rate is the sum of the configured video and audio bit rates
        int maxVideoBps = setting.getVideoBitrate();
        int maxAudioBps = setting.getAudioBitrate();
        // Example: a video bitrate of 800000 and an audio bitrate of 64000 give 864000, passed
        // between the configured minimum and maximum in setBitrate.
        int maxBps = maxVideoBps + maxAudioBps;

        PeerSession remoteSession = new PeerSession(remoteUserID, setting);
        // The session is the connection's observer from creation, before setPeerConnection
        // attaches the connection to it.
        PeerConnection connection = factory.createPeerConnection(conf, peerConnectionConstraints, remoteSession);
        connection.setBitrate(setting.getMinBitrate(), maxBps, setting.getMaxBitrate());

        remoteSession.setPeerConnection(connection);
        // The map holds the replacement before the earlier session for the same id is closed.
        PeerSession previousSession = connections.put(remoteUserID, remoteSession);
        if (previousSession != null)
        {
            previousSession.close();
        }

        Logging.i(PeerConnectionManager.class.getSimpleName(), "Peer connection created.");

        return remoteSession;
    }

    public PeerSession getConnection(String userID)
    {
        return connections.get(userID);
    }

    public Collection<PeerSession> getConnections()
    {
        // This is a live view of the map, so later additions and removals show through it.
        return connections.values();
    }

    public void closeConnection(String userId)
    {
        // An unknown user id is ignored, since remove returns null.
        PeerSession session = connections.remove(userId);
        if (session != null)
        {
            session.close();
        }
    }

    public void closeAll()
    {
        for (PeerSession peerSession : connections.values())
        {
            peerSession.close();
            Logging.i(PeerConnectionManager.class.getSimpleName(), "peerconnection close: " + peerSession.getRemoteUserId());
        }
        // Every session is closed first, and the map is emptied afterwards.
        connections.clear();
    }
}
