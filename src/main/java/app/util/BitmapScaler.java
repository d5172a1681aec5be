package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapScaler {

    public enum ScaleType {
        /** The whole image inside the bounds, aspect ratio kept. */
        FIT
    }

    /**
     * Decodes the file at a power-of-two sample size that keeps it at least as large as the bounds.
     */
    public static Bitmap decodeSampledBitmap(String path, int width, int height, ScaleType scaleType) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height, ScaleType scaleType) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
