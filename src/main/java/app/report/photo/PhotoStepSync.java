package app.report.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;

import app.report.camera.CameraHelper;
import app.report.camera.ScanHelper;
import navigation.Navigator;

/**
 * Opens the device's camera, gallery and the scan-code screen for a step, and turns their answers
 * into text for the step's fragment: the path of the photo taken or picked, or the code scanned.
 * One per step; answers with other request codes are left to other steps.
 */
public class PhotoStepSync {
    public static final int RC_CAMERA = 41;
    public static final int RC_GALLERY = 42;
    public static final int RC_SCAN = 43;

    private final Navigator navigator;
    private final CameraHelper cameraHelper;
    private final ScanHelper scanHelper;

    private File pendingPhoto;

    PhotoStepSync(Context context, Navigator navigator, CameraHelper cameraHelper, ScanHelper scanHelper) {
        this.navigator = navigator;
        this.cameraHelper = cameraHelper;
        this.scanHelper = scanHelper;
    }

    /**
     * Takes a photo with the camera into a new file.
     */
    public void start() throws IOException {
        pendingPhoto = cameraHelper.createImageFile();
        navigator.startActivityForResult(cameraHelper.captureIntent(pendingPhoto), RC_CAMERA);
    }

    /**
     * Picks a photo from the gallery.
     */
    public void stop() {
        navigator.startActivityForResult(cameraHelper.galleryIntent(), RC_GALLERY);
    }

    /**
     * Opens the scan-code screen.
     */
    public void close() {
        navigator.startActivityForResult(scanHelper.scanIntent(), RC_SCAN);
    }

    public void cancel() {
        close();
    }

    public void handleResult(int requestCode, int resultCode, Intent data, TextCallback callback) {
        if (requestCode != RC_CAMERA && requestCode != RC_GALLERY && requestCode != RC_SCAN) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callback.onFailure(null);
            return;
        }
        final String text;
        if (requestCode == RC_CAMERA) {
            text = pendingPhoto == null ? null : pendingPhoto.getAbsolutePath();
        } else if (requestCode == RC_GALLERY) {
            final File file = data == null || data.getData() == null ? null : cameraHelper.pickedFile(data.getData());
            text = file == null ? null : file.getAbsolutePath();
        } else {
            text = scanHelper.readCode(data);
        }
        if (text == null) {
            callback.onFailure(null);
        } else {
            callback.onSuccess(text);
        }
    }

    public interface TextCallback {
        void onSuccess(String text);

        void onFailure(String message);
    }
}
