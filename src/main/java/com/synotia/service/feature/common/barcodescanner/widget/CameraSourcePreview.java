/*
 * Shows a Google Vision CameraSource preview inside a ViewGroup that holds a single SurfaceView.
 * The camera starts only when a start was requested and the surface exists; start, surfaceCreated
 * and onLayout each check both flags through startIfReady, so the call order between them does not
 * matter. A request is cleared once the camera starts, so it starts only once. stop and pause keep
 * the source for a later start, while release frees it and drops it.
 */
package com.synotia.service.feature.common.barcodescanner.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Preview the camera image in the screen.
 */
public class CameraSourcePreview extends ViewGroup {
    private final Context context;
    private SurfaceView surfaceView;
    /**
     * Set by start and cleared once the camera has started or the source is released.
     */
    private boolean startRequested;
    /**
     * Tracks whether the SurfaceView's surface exists, through the holder callback.
     */
    private boolean surfaceReady;
    private com.google.android.gms.vision.CameraSource cameraSource;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        startRequested = false;
        surfaceReady = false;

        this.context = context;
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolderCallback());
        addView(surfaceView);
    }

    private boolean isPortrait() {
        int orientation = context.getResources().getConfiguration().orientation;
        return (orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    private void startIfReady() throws IOException, SecurityException {
        // Example: start called before the surface exists only sets the request; surfaceCreated
        // later starts the camera.
        if (startRequested && surfaceReady) {
            startRequested = false;
            cameraSource.start(surfaceView.getHolder());
        }
    }

    public void release() {
        if (cameraSource == null) return;

        cameraSource.release();
        cameraSource = null;
        startRequested = false;
    }

    public void start(com.google.android.gms.vision.CameraSource cameraSource) throws IOException, SecurityException {
        if (cameraSource == null) {
            return;
        }

        this.cameraSource = cameraSource;
        startRequested = true;
        startIfReady();
    }

    public void stop() {
        if (cameraSource == null) return;
        cameraSource.stop();
    }

    /**
     * Pausing stops the camera and keeps the source, so start can run it again.
     */
    public void pause() {
        stop();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Fallback size used when there is no source yet or it has no preview size.
        int width = 320;
        int height = 240;

        if (cameraSource != null) {
            com.google.android.gms.common.images.Size size = cameraSource.getPreviewSize();
            if (size != null) {
                width = size.getWidth();
                height = size.getHeight();
            }
        }

        // Swap width and height sizes when in portrait, since it will be rotated 90 degrees
        if (isPortrait()) {
            int tmp = width;
            //noinspection SuspiciousNameCombination
            width = height;
            height = tmp;
        }

        final int layoutWidth = r - l;
        final int layoutHeight = b - t;

        // Scales the preview to fill the layout and centers the part that overflows.
        float widthRatio = (float) layoutWidth / (float) width;
        float heightRatio = (float) layoutHeight / (float) height;

        int childWidth = layoutWidth;
        int childHeight = layoutHeight;
        int childXOffset = 0;
        int childYOffset = 0;

        // The larger ratio wins, so the child covers the whole layout and overflows along one axis
        // only.
        if (widthRatio > heightRatio) {
            childHeight = (int) (height * widthRatio);
            childYOffset = (childHeight - layoutHeight) / 2;
        } else {
            childWidth = (int) (width * heightRatio);
            childXOffset = (childWidth - layoutWidth) / 2;
        }

        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).layout(
                    childXOffset * -1, childYOffset * -1,
                    childWidth - childXOffset, childHeight - childYOffset);
        }

        // Layout can come after the surface is ready, so the start is tried again here; a failure
        // here is dropped and not reported to any caller.
        try {
            startIfReady();
        } catch (SecurityException | IOException ignored) {
        }
    }

    private class SurfaceHolderCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceReady = true;
            try {
                startIfReady();
            } catch (SecurityException | IOException ignored) {
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Later start requests wait until a new surface is created.
            surfaceReady = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }
}
