package app.report.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import app.util.FileUtils;

/**
 * The device's camera and gallery: an intent that takes a picture into a new file of the app, one
 * that picks a picture, and the file a picked picture stands for.
 */
public class CameraHelper {
    public static final String AUTHORITY = "com.rosenberger.telematics.service.android.fileprovider";

    private final Context context;

    public CameraHelper(Context context) {
        this.context = context;
    }

    public File createImageFile() throws IOException {
        return FileUtils.createImageFile(context, "photo");
    }

    public Intent captureIntent(File file) {
        final Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public Intent galleryIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    public File pickedFile(Uri uri) {
        return FileUtils.getFile(context, uri, AUTHORITY);
    }
}
