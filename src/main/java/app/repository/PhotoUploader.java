/*
 * Declares one operation that turns a photo entry into an Observable upload.
 */
package app.repository;

import com.synotia.service.data.model.PhotoEntry;

import io.reactivex.Observable;

public interface PhotoUploader {
    Observable<PhotoEntry> upload(final PhotoEntry photoEntry);
}
