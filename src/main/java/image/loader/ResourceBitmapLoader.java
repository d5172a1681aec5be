/*
 * Decodes images from app resources. canHandleRequest accepts a request that names a resource id
 * or an android.resource URI. load resolves the Resources and id through Utils, decodes the
 * bitmap, and reports it as loaded from disk.
 */
package image.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/** Loads images from local resources. */
class ResourceBitmapLoader extends RequestHandler {
  private final Context context;

  ResourceBitmapLoader(final Context context) {
    this.context = context;
  }

  private static Bitmap decodeResource(
      Resources resources, int id, Request request) {
    BitmapFactory.Options options = RequestHandler.createBitmapOptions(request);
    // When downsampling is required, the first decode only fills the options for
    // calculateInSampleSize and its bitmap is discarded. The second decode then uses the adjusted
    // options.
    if (RequestHandler.requiresInSampleSize(options)) {
      BitmapFactory.decodeResource(resources, id, options);
      RequestHandler.calculateInSampleSize(request.targetWidth, request.targetHeight, options, request);
    }
    return BitmapFactory.decodeResource(resources, id, options);
  }

  @Override
  public boolean canHandleRequest(final Request data) {
    // A non-zero resourceId wins without looking at the URI; when the id is 0, uri must be
    // non-null.
    if (data.resourceId != 0) return true;

    return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(data.uri.getScheme());
  }

  @Override
  public Result load(final Request data, final int networkPolicy)
      throws IOException {
    Resources res = Utils.getResources(context, data);
    int id = Utils.getResourceId(res, data);
    return new Result(decodeResource(res, id, data), Picasso.LoadedFrom.DISK);
  }
}
