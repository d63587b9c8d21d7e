/*
 * Builds and controls the local media for a WebRTC session from a shared PeerConnectionFactory.
 * The expected order is initVideo, which opens a camera through CameraManager or a screen capturer
 * and creates a video source, then createTracks, which wraps that source and an audio source in a
 * local stream, then startCapture. startCapture, mute, camera switch and remote renderer
 * attachment are posted to a private handler thread and run one at a time in posting order. Light,
 * focus, mirror and local view calls run on the caller's thread. release stops that thread and
 * disposes the stream, sources and capturer.
 */
package com.qiniu.droid.rtc.media;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.qiniu.droid.rtc.QNCameraSwitchResultCallback;
import com.qiniu.droid.rtc.QNLocalSurfaceView;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNVideoFormat;
import com.qiniu.droid.rtc.camera.CameraManager;
import com.qiniu.droid.rtc.renderer.video.FrameListener;
import com.qiniu.droid.rtc.renderer.video.RemoteRenderer;
import com.qiniu.droid.rtc.screen.ScreenCapture;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

final class MediaManager
{
    private PeerConnectionFactory factory;
    private MediaStream       localStream;
    private VideoCapturer     videoCapturer;
    private VideoSource       videoSource;
    private AudioSource       audioSource;
    private QNRTCSetting      setting;
    /**
     * Set by stopVideoCapture and cleared by startVideoCapture, so stopping twice issues only one
     * stopCapture call.
     */
    private boolean           capturePaused;
    private RemoteRenderer    rendererFactory;
    private Handler           handler;   // All tasks are carried out here
    private CameraManager     cameraManager;

    private MediaConstraints  sdpConstraints;
    /**
     * Stays null until resetConstraints runs; createTracks passes it to createAudioSource.
     */
    private MediaConstraints  audioConstraints;

    private VideoTrack        videoTrack;
    private AudioTrack        audioTrack;

    public MediaManager(Context context, QNRTCSetting setting, PeerConnectionFactory factory)
    {
        this.setting = setting;
        this.localStream = null;
        this.factory = factory;

        // With screen capture enabled no CameraManager is made, so each camera call below only
        // logs or returns false.
        if (!setting.isScreenCaptureEnabled())
        {
            cameraManager = new CameraManager(context, videoCapturer, setting);
        }

        rendererFactory = new RemoteRenderer();

        // Each instance starts its own thread, and only release quits its looper.
        HandlerThread mediaThread = new HandlerThread("MediaManagerCore");
        mediaThread.start();
        handler = new Handler(mediaThread.getLooper());
    }

    /**
     * Both constraint sets are replaced with empty ones; the two flags are not read.
     */
    public void resetConstraints(boolean videoEnabled, boolean audioEnabled)
    {
        sdpConstraints = new MediaConstraints();
        audioConstraints = new MediaConstraints();
    }

    public MediaConstraints getSdpConstraints()
    {
        return sdpConstraints;
    }

    /**
     * Example: audio true and video false yield mandatory OfferToReceiveAudio "true" and
     * OfferToReceiveVideo "false", plus optional DtlsSrtpKeyAgreement "true".
     */
    public MediaConstraints createSdpConstraints(boolean audio, boolean video)
    {
        Logging.d("MediaManagerCore", "sdp: audio = " + audio + ", video = " + video);
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", audio ? "true" : "false"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", video ? "true" : "false"));
        constraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        return constraints;
    }

    public MediaStream getLocalStream()
    {
        return localStream;
    }

    public void startCapture()
    {
        // Capture starts on the handler thread, so startCapture returns before the capturer is
        // running.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                startVideoCapture();
            }
        });
    }

    public void initVideo(Object sharedEglContext, FrameListener listener)
    {
        if (factory == null)
        {
            Logging.e("MediaManagerCore", "Peerconnection mFactory is not created");
            return;
        }

        // For HW encoder
        if (setting.isVideoEnabled())
        {
            // The same EGL context is passed as both arguments; the cast fails for an object that
            // is not an EglBase.Context.
            factory.setVideoHwAccelerationOptions((EglBase.Context) sharedEglContext, (EglBase.Context) sharedEglContext);
        }

        if (setting.isVideoEnabled())
        {
            // Open video capture
            if (setting.isScreenCaptureEnabled())
            {
                videoCapturer = ScreenCapture.createCapturer();
            }
            else
            {
                videoCapturer = cameraManager.openCamera();
                // The listener only receives frames once setLocalView has given CameraManager a
                // surface view, since frames are dropped without one.
                cameraManager.setFrameListener(listener);
            }

            // A failed capturer leaves videoSource null, and createTracks then returns before
            // making any stream.
            if (videoCapturer == null)
            {
                Logging.e("MediaManagerCore", "Error while opening camera");
                return;
            }

            // Create video source
            QNVideoFormat videoFormat = setting.getVideoEncodeFormat();
            videoSource = factory.createVideoSource(videoCapturer);
            // The source adapts frames to the encode format, while startVideoCapture opens the
            // capturer at the preview format, so the two sizes can differ.
            videoSource.adaptOutputFormat(videoFormat.width, videoFormat.height, videoFormat.frameRate);
        }
    }

    public void createTracks()
    {
        if (factory == null)
        {
            Logging.e("MediaManagerCore", "Peerconnection mFactory is not created");
            return;
        }

        // Video sessions require a video capturer, since this check returns before any tracks are
        // made.
        if (setting.isVideoEnabled() && videoCapturer == null)
        {
            Logging.e("MediaManagerCore", "Error while opening camera");
            return;
        }

        // Create a MediaStream and add the tracks
        localStream = factory.createLocalMediaStream("ARDAMS");

        // Add video track
        if (setting.isVideoEnabled())
        {
            // This point is reached only with a capturer, so initVideo has already created
            // videoSource.
            videoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
            videoTrack.setEnabled(setting.isVideoEnabled());
            localStream.addTrack(videoTrack);
        }

        // Add audio track
        if (setting.isAudioEnabled())
        {
            // The audio source depends on audioConstraints, which only resetConstraints fills.
            audioSource = factory.createAudioSource(audioConstraints);
            audioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
            localStream.addTrack(audioTrack);
        }
    }

    public void attachRemoteRenderer(final VideoRenderer.Callbacks callBacks, final MediaStream remoteMediaStream)
    {
        Logging.d("MediaManagerCore", "Schedule attaching VideoRenderer to remote stream (" + remoteMediaStream + ")");

        // The attach task is built now but runs on the handler thread after any work posted
        // earlier.
        handler.post(rendererFactory.createAttachTask(callBacks, remoteMediaStream));
    }

    public void setVideoMute(boolean mute)
    {
        final boolean muteTemp = mute;
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs on the handler thread; a mute posted before createTracks finds no track and
                // has no effect.
                applyVideoMute(muteTemp);
            }
        });
    }

    public void setAudioMute(boolean mute)
    {
        final boolean muteTemp = mute;
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                applyAudioMute(muteTemp);
            }
        });
    }

    public void switchCamera(QNCameraSwitchResultCallback callback)
    {
        final QNCameraSwitchResultCallback cb = callback;
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (cameraManager != null)
                {
                    // The null check happens on the handler thread; the callback is never called
                    // when no CameraManager exists.
                    cameraManager.switchCamera(cb);
                }
            }
        });
    }

    public boolean turnLightOn()
    {
        return cameraManager == null ? false : cameraManager.turnLightOn();
    }

    public boolean turnLightOff()
    {
        return cameraManager == null ? false : cameraManager.turnLightOff();
    }

    public void manualFocus(float x, float y, int videoViewWidth, int videoViewHeight)
    {
        if (cameraManager == null)
        {
            Logging.w("MediaManagerCore", "manualFocus error: mCameraManager is null, please initialize first!");
        }
        else
        {
            cameraManager.manualFocus(x, y, videoViewWidth, videoViewHeight);
        }
    }

    public void setMirror(boolean isMirror)
    {
        if (cameraManager == null)
        {
            Logging.w("MediaManagerCore", "setMirror error: mCameraManager is null, please initialize first!");
        }
        else
        {
            cameraManager.setMirror(isMirror);
        }
    }

    public void release()
    {
        // quit drops messages still queued, so posted mute, switch or capture tasks that have not
        // run are discarded; the disposal below runs on the caller's thread.
        handler.getLooper().quit();
        if (localStream != null)
        {
            // The stream is disposed before the sources it wraps, and capture is stopped before
            // the capturer is disposed.
            localStream.dispose();
            localStream = null;
            Logging.i("MediaManagerCore", "MediaStream closed");
        }
        if (audioSource != null)
        {
            audioSource.dispose();
            audioSource = null;
            Logging.i("MediaManagerCore", "AudioSource closed");
        }
        if (videoCapturer != null)
        {
            // stopVideoCapture does nothing here when capture was already paused.
            stopVideoCapture();
            videoCapturer.dispose();
            videoCapturer = null;
            Logging.i("MediaManagerCore", "VideoCapturer closed");
        }
        if (videoSource != null)
        {
            videoSource.dispose();
            videoSource = null;
            Logging.i("MediaManagerCore", "VideoSource closed");
        }
    }

    public void setLocalView(QNLocalSurfaceView localSurfaceView)
    {
        if (cameraManager == null)
        {
            Logging.e("MediaManagerCore", "Error: CameraManager is null!");
            return;
        }
        cameraManager.setSurfaceView(localSurfaceView);
    }

    private void startVideoCapture()
    {
        // Clears the pause flag whenever a video source exists, even if no capturer is present
        // below.
        if (videoSource != null && capturePaused)
        {
            capturePaused = false;
        }

        if (videoCapturer != null && setting != null)
        {
            Logging.i("MediaManagerCore", "Start video capture.");

            // Get video format by setting
            QNVideoFormat format = setting.getVideoPreviewFormat();

            // Start video capture
            videoCapturer.startCapture(format.width, format.height, format.frameRate);
            capturePaused = false;
        }
    }

    private void stopVideoCapture()
    {
        if (videoCapturer != null && !capturePaused)
        {
            Logging.i("MediaManagerCore", "Stop video capture.");
            try
            {
                // An interruption is ignored, and capture still counts as paused afterwards.
                videoCapturer.stopCapture();
            }
            catch (InterruptedException e)
            {
            }
            capturePaused = true;
        }
    }

    private void applyVideoMute(boolean mute)
    {
        if (videoTrack != null)
        {
            // Muting disables the track rather than stopping capture, so the capturer keeps
            // running.
            videoTrack.setEnabled(!mute);
        }
    }

    private void applyAudioMute(boolean mute)
    {
        if (audioTrack != null)
        {
            audioTrack.setEnabled(!mute);
        }
    }
}
