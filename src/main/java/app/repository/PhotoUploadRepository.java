/*
 * Uploads a photo entry's image as a multipart request after shrinking and re-encoding it as JPEG.
 * upload does the file work and builds the Retrofit call at once on the calling thread. It then
 * returns an Observable whose subscription runs executeUpload and whose disposal runs cancelCall.
 * The PhotoEntry passed in is mutated through its status, image id and comment, and that same
 * instance is what gets emitted.
 */
package app.repository;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandler;
import com.synotia.service.data.model.PhotoEntry;

import app.util.BitmapScaler;
import app.util.FileUtils;
import app.util.RotationUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class PhotoUploadRepository implements PhotoUploader {

    private final Context context;

    private final ServiceApi serviceApi;

    private final ErrorHandler responseMapper;

    public PhotoUploadRepository(Context context, ServiceApi serviceApi, ErrorHandler responseMapper) {
        this.context = context;
        this.serviceApi = serviceApi;
        this.responseMapper = responseMapper;
    }

    /**
     * Executes the prepared call synchronously. When the response body is non-null, the server's
     * image id and comment are copied onto the caller's entry before it is marked complete and
     * emitted.
     */
    private void executeUpload(Call<PhotoEntry> call, PhotoEntry attachment, ObservableEmitter<PhotoEntry> emitter) throws Exception {
        try {
            Response<PhotoEntry> executeResponse = call.execute();
            responseMapper.handleError(executeResponse);

            PhotoEntry response = executeResponse.body();

            if (response != null) {
                attachment.setImageId(response.getImageId());
                attachment.setComment(response.getComment());
            }

            attachment.setStatus(PhotoEntry.Status.COMPLETE);
            emitter.onNext(attachment);
            emitter.onComplete();
        } catch (IOException e) {
            // The entry is marked rejected even when the error is then dropped; exceptions other
            // than IOException skip this branch and leave the status at UPLOADING, as set by
            // upload.
            attachment.setStatus(PhotoEntry.Status.REJECTED);
            // When emitter.isDisposed() is true the IOException is dropped instead of being passed to
            // emitter.a.
            if (emitter.isDisposed())
                return;

            emitter.onError(e);
        }
    }

    /**
     * Cancels only a call that has started executing; disposal before execution does nothing here.
     */
    private static void cancelCall(Call<PhotoEntry> call) throws Exception {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    /**
     * Returns sourceUri when no output file was written, including after any Throwable before that
     * point. The output file's path is returned only when the compressed image was written.
     */
    private Uri compressImage(File sourceFile, Uri sourceUri, int resultWidth, int resultHeight,
                              int compressionQuality, boolean fixOrientation) {
        final String imagePath = sourceFile.getPath();
        String destinationPath = null;
        try {
            final BitmapScaler.ScaleType scaleType = BitmapScaler.ScaleType.FIT;
            // Load image and resize immediately to save memory
            Bitmap result = BitmapScaler.decodeSampledBitmap(imagePath, resultWidth, resultHeight, scaleType);
            // Decoding may still exceed the bounds, so a second resize runs only when needed. For
            // example, a decoded 2000x1500 bitmap exceeds the 1600 width and is resized, while
            // 1600x1200 is kept. The replaced bitmap is recycled.
            if (result.getWidth() > resultWidth || result.getHeight() > resultHeight) {
                Bitmap resizedResult = BitmapScaler.resizeBitmap(result, resultWidth, resultHeight, scaleType);
                result.recycle();
                result = resizedResult;
            }

            // Only camera photos get their EXIF rotation applied, as chosen by upload.
            if (fixOrientation) {
                // Check image rotation
                final File originalFile = sourceFile.getAbsoluteFile();
                int rotation = RotationUtils.getExifRotation(originalFile);
                result = RotationUtils.rotateBitmap(result, rotation);
            }

            // Create file to store compressed image
            final File outputFile = FileUtils.createImageFile(context, "UPLOAD");
            // Set before writing so the inner catch can reset it. A failed compress throws into
            // that catch, and the method then falls back to sourceUri.
            destinationPath = outputFile.getAbsolutePath();
            try (FileOutputStream outStream = new FileOutputStream(outputFile)) {
                if (!result.compress(Bitmap.CompressFormat.JPEG, compressionQuality, outStream)) {
                    throw new IOException("Could not compress original image");
                }
                outStream.flush();
            } catch (Exception e) {
                destinationPath = null;
                Log.e("FilesRepository", "Could not compress original image", e);
            }
            result.recycle();
        } catch (Throwable th) {
            Log.e("FilesRepository", "Could not create result image file", th);
        }

        if (destinationPath == null) {
            return sourceUri;
        } else {
            // The absolute path is parsed directly, giving a URI without a scheme, which upload
            // resolves back to a file through FileUtils.getFile.
            return Uri.parse(destinationPath);
        }
    }

    @Override
    public Observable<PhotoEntry> upload(final PhotoEntry photoEntry) {
        photoEntry.setStatus(PhotoEntry.Status.UPLOADING);
        Uri sourceUri = Uri.parse(photoEntry.getImageFilePath());

        final File sourceFile = FileUtils.getFile(context, sourceUri, "com.rosenberger.telematics.service.android.fileprovider");
        // Bounds are 1600 by 1600 at JPEG quality 75; on any compression failure sourceUri comes
        // back unchanged and the original file is uploaded.
        sourceUri = compressImage(sourceFile, sourceUri, 1600, 1600, 75, PhotoEntry.Source.CAMERA.equals(photoEntry.getSource()));

        final File file = FileUtils.getFile(context, sourceUri, "com.rosenberger.telematics.service.android.fileprovider");
        final String mimeType = FileUtils.getMimeType(context, sourceUri);
        // When the MIME type cannot be determined, the body is created with a null media type.
        RequestBody requestFile = RequestBody.create(
                mimeType != null ? MediaType.parse(mimeType) : null,
                file
        );
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // One call is created per upload invocation and executed on subscription; since a Retrofit
        // Call can be executed only once, each returned Observable should be subscribed once.
        Call<PhotoEntry> call = serviceApi.uploadPhoto(body);

         return Observable
                 .<PhotoEntry>create(e -> executeUpload(call, photoEntry, e))
                 .doOnDispose(() -> cancelCall(call));
    }
}
