package photo;

import com.synotia.service.data.model.PhotoEntry;

import base.BasePresenter;

/**
 * Presenter of a photo step: it takes photos from the camera or the gallery (startSync, stopSync),
 * uploads them and saves the step once no upload is pending.
 */
public interface PhotoStepPresenterContract extends BasePresenter<PhotoStepView> {

    void startSync();

    void stopSync();

    void addPhoto(String filePath, boolean isFromCamera);

    void onUploadDone(PhotoEntry entry);

    void showEntry(PhotoEntry entry);

    void retryEntry(PhotoEntry entry);

    void removePhoto(PhotoEntry entry);
}
