package image.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import app.util.BitmapScaler;

/**
 * Scales a local photo down to the screen's width, so a full-size camera picture is not shown at
 * its full size.
 */
public class ImageTransformation implements Transformation {

    private final int maxSize;

    public ImageTransformation(Context context) {
        this.maxSize = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (source.getWidth() <= maxSize && source.getHeight() <= maxSize) {
            return source;
        }
        Bitmap result = BitmapScaler.resizeBitmap(source, maxSize, maxSize, BitmapScaler.ScaleType.FIT);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "ImageTransformation(" + maxSize + ")";
    }
}
