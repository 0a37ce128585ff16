/*
 * The constructor registers this view as its own surface callback. When the surface exists,
 * surfaceCreated passes the stored camera to setCameraPreviewDisplay, which attaches the holder
 * and starts the preview. A camera given before the surface exists is therefore attached only once
 * the surface appears.
 */
package app.call.video.core.util;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows a Camera's preview. The caller opens and releases the camera; a camera handed to
 * setCameraPreviewDisplay replaces the previous one.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    /**
     * If attaching the holder throws IOException, the trace is printed and the preview is not
     * started.
     */
    public void setCameraPreviewDisplay(Camera camera) {
        this.camera = camera;
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        setCameraPreviewDisplay(camera);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Size changes and loss of the surface leave the preview running; stopping it rests with
     * whoever releases the camera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
