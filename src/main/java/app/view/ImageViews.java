/*
 * Loads pictures into ImageViews with Picasso, either a server file by name through FileUrls or a
 * local content Uri resolved to a file; a null name with a null Uri leaves the view untouched.
 */
package app.view;

import android.net.Uri;
import android.widget.ImageView;

import app.service.FileUrls;
import app.util.FileUtils;
import com.squareup.picasso.Picasso;
import image.transform.ImageTransformation;

public class ImageViews {

    public static void loadImage(ImageView imageView, String filename) {
        if (filename == null) {
            return;
        }

        Picasso.with(imageView.getContext())
                .load(FileUrls.getMediumFileUrl(filename))
                .into(imageView);
    }

    public static void loadImageOrUri(ImageView imageView, String filename, String uri) {
        if (filename != null) {
            loadImage(imageView, filename);
        }
        else if (uri != null) {
            // The name wins when both are given; a Uri is resolved through FileUtils with a fixed
            // file provider authority and passed through ImageTransformation before display.
            Uri fileUri = Uri.parse(uri);
            Picasso.with(imageView.getContext())
                    .load(FileUtils.getFile(imageView.getContext(), fileUri,
                            "com.rosenberger.telematics.service.android.fileprovider"))
                    .transform(new ImageTransformation(imageView.getContext()))
                    .into(imageView);
        }
    }
}
