/*
 * Wraps a WebRTC camera capturer for local capture. openCamera enumerates devices through the
 * Camera1 enumerator, picks one whose facing matches the setting, registers this object as the
 * capturer's listener and caches the capturer's own observer. Frames then pass through
 * onFrameCaptured to an optional frame listener and on to that observer. Light, focus, mirror and
 * switch requests go to the current capturer after a null check. cameraCount is written only by
 * createCapturer and read by isWantedCamera and doSwitchCamera, so switching needs openCamera to
 * have run first.
 */
package com.qiniu.droid.rtc.camera;

import android.content.Context;

import com.qiniu.droid.rtc.QNCameraSwitchResultCallback;
import com.qiniu.droid.rtc.QNLocalSurfaceView;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.renderer.video.FrameListener;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.Logging;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;

public class CameraManager implements VideoCapturer.CapturerObserver
{
    private Context                      context;
    private CameraVideoCapturer          capturer;
    private QNLocalSurfaceView           surfaceView;
    /**
     * The capturer's own observer, which receives every accepted frame after the frame listener;
     * set by openCamera or lazily on the first frame.
     */
    private VideoCapturer.CapturerObserver captureObserver;
    private FrameListener                frameListener;
    private QNRTCSetting                 setting;
    private int                          cameraCount;
    /**
     * Kept even when no capturer exists yet, so onCapturerStarted can reapply the last requested
     * value once capture begins.
     */
    private boolean                      mirrored = false;

    public CameraManager(Context context, VideoCapturer capturer, QNRTCSetting setting)
    {
        this.context = context;
        // The cast throws ClassCastException for a non-null capturer of another type; openCamera
        // replaces this field anyway.
        this.capturer = (CameraVideoCapturer) capturer;
        this.setting = setting;
    }

    public void setSurfaceView(QNLocalSurfaceView surfaceView)
    {
        this.surfaceView = surfaceView;
    }

    public void setFrameListener(FrameListener frameListener)
    {
        this.frameListener = frameListener;
    }

    public CameraVideoCapturer openCamera()
    {
        Logging.i(CameraManager.class.getSimpleName(), "Creating capture using camera2: " + isCamera2Supported());
        // The capturer comes from a Camera1 enumerator whatever the Camera2 check above reports.
        capturer = createCapturer(new Camera1Enumerator(true));
        if (capturer == null)
        {
            Logging.e(CameraManager.class.getSimpleName(), "Failed to open camera");
            return null;
        }
        else
        {
            // Registering this object routes capture start and frame events through the overrides
            // below.
            capturer.setCaptureListener(this);
            captureObserver = capturer.getCapturerObserver();
            return capturer;
        }
    }

    public void switchCamera(final QNCameraSwitchResultCallback callback)
    {
        doSwitchCamera(callback);
    }

    public boolean turnLightOn()
    {
        if (capturer == null)
        {
            Logging.e(CameraManager.class.getSimpleName(), "turnLightOn Error: video capture is null");
            return false;
        }
        else
        {
            // The capturer's own result is returned as is, so false covers both a missing capturer
            // and a false answer from turnLight.
            return capturer.turnLight(true);
        }
    }

    public boolean turnLightOff()
    {
        if (capturer == null)
        {
            Logging.e(CameraManager.class.getSimpleName(), "turnLightOff Error: video capture is null");
            return false;
        }
        else
        {
            return capturer.turnLight(false);
        }
    }

    public void manualFocus(float x, float y, int videoViewWidth, int videoViewHeight)
    {
        if (capturer == null)
        {
            Logging.e(CameraManager.class.getSimpleName(), "manualFocus Error: video capture is null");
        }
        else
        {
            capturer.manualFocus(x, y, videoViewWidth, videoViewHeight);
        }
    }

    public void setMirror(boolean enabled)
    {
        mirrored = enabled;
        if (capturer != null)
        {
            capturer.setMirror(enabled);
        }
    }

    private boolean isCamera2Supported()
    {
        return Camera2Enumerator.isSupported(context);
    }

    private void doSwitchCamera(final QNCameraSwitchResultCallback callback)
    {
        if (capturer == null)
        {
            // In this case and the next, only a log line is written and the callback is never
            // called.
            Logging.e(CameraManager.class.getSimpleName(), "Failed to switch camera. video capture is null");
        }
        else if (cameraCount < 2)
        {
            Logging.e(CameraManager.class.getSimpleName(), "Failed to switch camera. The number of camera is less than 2");
        }
        else
        {
            Logging.i(CameraManager.class.getSimpleName(), "Switch camera");
            // The switch uses this local copy, so it acts on the capturer present at call time
            // even if the field changes before the switch completes.
            final CameraVideoCapturer switchCameraCapturer = capturer;
            switchCameraCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler()
            {
                @Override
                public void onCameraSwitchDone(boolean isFrontCamera)
                {
                    if (callback != null)
                    {
                        callback.onCameraSwitchDone(isFrontCamera);
                    }
                }

                @Override
                public void onCameraSwitchError(String errorDescription)
                {
                    if (callback != null)
                    {
                        callback.onCameraSwitchError(errorDescription);
                    }
                }
            });
        }
    }

    @Override
    public void onCapturerStarted(boolean success)
    {
        // Reapplies the stored mirror flag once capture starts, covering setMirror calls made
        // before the capturer existed; success is not checked, so this also runs after a failed
        // start.
        setMirror(mirrored);
    }

    @Override
    public void onCapturerStopped()
    {

    }

    @Override
    public void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timeStamp)
    {

    }

    @Override
    public void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix, int rotation, long timestamp)
    {

    }

    @Override
    public void onFrameCaptured(VideoFrame frame)
    {
        // With no surface view set, frames are dropped here and reach neither the listener nor the
        // observer.
        if (surfaceView == null)
        {
            return;
        }
        if (frameListener != null)
        {
            frameListener.onFrame(frame);
        }
        if (captureObserver == null)
        {
            // Covers frames that arrive before openCamera has cached the observer.
            captureObserver = capturer.getCapturerObserver();
        }
        captureObserver.onFrameCaptured(frame);
    }

    private boolean isWantedCamera(final CameraEnumerator cameraEnumerator, final String deviceName)
    {
        // Example: on a device with a single camera this accepts it even when its facing differs
        // from the setting.
        if (cameraCount == 1)
        {
            return true;    // Select the first camera if there is only one camera device
        }

        // With one back and one front device and FRONT requested, the back name is rejected and
        // the front one accepted; any other setting value selects a non-front device.
        if (setting.getCameraID() == QNRTCSetting.CAMERA_FACING_ID.FRONT)
        {
            if (cameraEnumerator.isFrontFacing(deviceName))
            {
                return true;    // Return true if we want to open front camera, and front camera device found
            }
        }
        else
        {
            if (!cameraEnumerator.isFrontFacing(deviceName))
            {
                return true;    // Return true if we want to open back camera, and back camera device found
            }
        }

        return false;
    }

    private CameraVideoCapturer createCapturer(final CameraEnumerator cameraEnumerator)
    {
        final String[] deviceNames = cameraEnumerator.getDeviceNames();
        // Stored for isWantedCamera and doSwitchCamera; it counts all enumerated devices, not only
        // those with the requested facing.
        cameraCount = deviceNames.length;

        if (cameraCount == 0)
        {
            Logging.e(CameraManager.class.getSimpleName(), "Error: no camera!");
            return null;
        }

        Logging.d(CameraManager.class.getSimpleName(), "Looking for cameras.");
        for (String deviceName : deviceNames)
        {
            if (isWantedCamera(cameraEnumerator, deviceName))
            {
                Logging.i(CameraManager.class.getSimpleName(), "Creating camera capturer.");
                // No events handler is passed. A null capturer moves the loop on to the next
                // matching name, and null is returned when none succeeds.
                final CameraVideoCapturer videoCapturer = cameraEnumerator.createCapturer(deviceName, null);
                if (videoCapturer != null)
                {
                    return videoCapturer;
                }
            }
        }
        return null;
    }
}
