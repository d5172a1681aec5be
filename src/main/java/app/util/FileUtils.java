package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;

/**
 * Photo files of the app: they live in its pictures folder and are shared through its FileProvider.
 */
public final class FileUtils {

    public static File createImageFile(Context context, String prefix) throws IOException {
        return File.createTempFile(prefix + "_" + System.currentTimeMillis() + "_", ".jpg", picturesDir(context));
    }

    /**
     * The file behind a plain path, a file:// URI or a content:// URI of the given FileProvider
     * authority (whose last segment names the file in the pictures folder); null for any other URI.
     */
    public static File getFile(Context context, Uri uri, String authority) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return new File(uri.getPath());
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) && authority.equals(uri.getAuthority())) {
            return new File(picturesDir(context), uri.getLastPathSegment());
        }
        return null;
    }

    /**
     * May be null when neither the content resolver nor the file extension tell the type.
     */
    public static String getMimeType(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    private static File picturesDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }
}
