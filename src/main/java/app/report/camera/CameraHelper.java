package app.report.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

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

    /**
     * A picture of another app (the gallery's content URI) is copied into a new file of the app;
     * null when it can't be read.
     */
    public File pickedFile(Uri uri) {
        final File file = FileUtils.getFile(context, uri, AUTHORITY);
        if (file != null) {
            return file;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            final File copy = createImageFile();
            try (OutputStream out = new FileOutputStream(copy)) {
                final byte[] buffer = new byte[8192];
                for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                    out.write(buffer, 0, read);
                }
            }
            return copy;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
