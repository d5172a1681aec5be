/*
 * Stand-in for the device side of the barcode scanner under Robolectric, which has no camera and no
 * Google Play services: the phone's one back camera (android.hardware.Camera), the preview surface
 * that the display gives a SurfaceView once it is on screen, and the barcode module of Play services
 * that BarcodeDetector loads (its decoder). The served CameraSource, Detector, MultiProcessor and
 * BarcodeDetector run unchanged on top of it. A run shows a code to the camera with show(code): the
 * code travels in the luminance bytes of one preview frame, CameraSource's frame thread hands the
 * frame to the detector, and the decoder reads the code back from the frame.
 * Registered for every Robolectric run (tests and the app's start) in robolectric.properties.
 */
package stubs.camera;

import android.app.Application;
import android.hardware.Camera;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(Camera.class)
public class CameraStandIn extends ShadowCamera {
    private static final long FRAME_TIMEOUT_MILLIS = 5000;

    /** The camera whose preview runs, or null. */
    private static CameraStandIn previewing;

    /** Robolectric resets no static state of an added shadow: a preview counts in its own run only. */
    private final Application run = RuntimeEnvironment.getApplication();

    /** Frame buffers that the frame receiver gave back to the camera and that no frame uses now. */
    private final Deque<byte[]> free = new ArrayDeque<>();

    /**
     * Shows the code to the camera for one preview frame and returns once the frame receiver
     * (CameraSource's frame thread, with the detector and its processor) is done with it; what the
     * processor posts to the main looper runs when the run idles it. A null or empty code shows a
     * frame without a code. Returns false, and shows nothing, while no preview runs.
     */
    public static boolean show(String code) throws InterruptedException {
        CameraStandIn camera = previewing;
        if (camera == null || camera.run != RuntimeEnvironment.getApplication()) {
            return false;
        }
        byte[] frame;
        synchronized (camera) {
            frame = camera.free.poll();
        }
        if (frame == null) {
            return false;
        }
        Arrays.fill(frame, (byte) 0);
        if (code != null) {
            byte[] text = code.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(text, 0, frame, 0, Math.min(text.length, frame.length - 1));
        }
        camera.invokePreviewCallback(frame);
        long deadline = System.currentTimeMillis() + FRAME_TIMEOUT_MILLIS;
        synchronized (camera) {
            while (!camera.free.contains(frame) && System.currentTimeMillis() < deadline) {
                camera.wait(Math.max(1, deadline - System.currentTimeMillis()));
            }
            return camera.free.contains(frame);
        }
    }

    @Implementation
    protected static int getNumberOfCameras() {
        return 1;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo cameraInfo) {
        cameraInfo.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        cameraInfo.orientation = 90;
    }

    @Override
    @Implementation
    protected void startPreview() {
        super.startPreview();
        previewing = this;
    }

    @Override
    @Implementation
    protected void stopPreview() {
        super.stopPreview();
        if (previewing == this) {
            previewing = null;
        }
    }

    @Override
    @Implementation
    protected void addCallbackBuffer(byte[] buffer) {
        super.addCallbackBuffer(buffer);
        synchronized (this) {
            free.add(buffer);
            notifyAll();
        }
    }

    /** The barcode module's decoder: reads the code that show wrote into the frame's luminance bytes. */
    @Implements(BarcodeDetector.class)
    public static class Decoder {
        @Implementation
        protected boolean isOperational() {
            return true;
        }

        @Implementation
        protected SparseArray<Barcode> detect(Frame frame) {
            ByteBuffer image = frame.getGrayscaleImageData();
            int length = 0;
            while (length < image.limit() && image.get(length) != 0) {
                length++;
            }
            SparseArray<Barcode> barcodes = new SparseArray<>();
            if (length > 0) {
                byte[] text = new byte[length];
                for (int i = 0; i < length; i++) {
                    text[i] = image.get(i);
                }
                Barcode barcode = new Barcode();
                barcode.format = Barcode.QR_CODE;
                barcode.valueFormat = Barcode.TEXT;
                barcode.rawValue = new String(text, StandardCharsets.UTF_8);
                barcode.displayValue = barcode.rawValue;
                barcodes.append(barcode.rawValue.hashCode(), barcode);
            }
            return barcodes;
        }
    }

    /** The display: a SurfaceView's surface exists while the view is attached to a window. */
    @Implements(SurfaceView.class)
    public static class PreviewSurface extends ShadowSurfaceView {
        @Override
        @Implementation
        protected void onAttachedToWindow() {
            FakeSurfaceHolder holder = getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }

        @Implementation
        protected void onDetachedFromWindow() {
            FakeSurfaceHolder holder = getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceDestroyed(holder);
            }
        }
    }
}
