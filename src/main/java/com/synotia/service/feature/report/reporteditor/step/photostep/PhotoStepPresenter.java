/*
 * Manages a photo step screen. New photos are added to the step and uploaded at once, with each
 * pending upload tracked in uploadStates. The step is reloaded through PhotoStepUseCase only when
 * no upload is pending and no load is running. Load results replace the held step, and both
 * observers redraw the view and report errors through the error mapper. Resume renders the draft
 * and subscribes to its changes; destroy disposes both use cases and that subscription. The view
 * must be attached before any of these calls.
 */
package com.synotia.service.feature.report.reporteditor.step.photostep;

import io.reactivex.observers.DisposableObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.DisposableUtils;

import app.error.ErrorMapper;

import com.synotia.service.data.model.PhotoEntry;
import com.synotia.service.data.model.PhotoStep;
import com.synotia.service.data.model.ReportDraft;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import usecase.PhotoStepUseCase;
import usecase.UseCaseResult;

import app.report.photo.PhotoStepSync;

import io.reactivex.disposables.Disposable;

import photo.PhotoStepPresenterContract;
import photo.PhotoStepView;

/**
 * Presenter for the Photo step.
 * It is responsible to load all the registered photos, start the upload for recently captured ones
 * and notify the completion of the upload to refresh status.
 */
public class PhotoStepPresenter implements PhotoStepPresenterContract {

    private final PhotoStepUseCase useCase;
    private final PhotoUploadUseCase uploadUseCase;
    private final ErrorMapper errorMapper;
    private final ReportDraft draft;
    private final PhotoStepSync photoStepSync;
    private PhotoStepView view;
    /**
     * Replaced by PhotoStepLoadObserver.onNext after each load.
     */
    private PhotoStep step;
    private Disposable subscription;
    /**
     * Uploads still in flight, keyed by entry; while it is non-empty, loadPhotos does nothing.
     */
    private Map<PhotoEntry, PhotoUploadUseCase.UploadRequest> uploadStates = new HashMap<>();
    /**
     * Set while a load runs so that loadPhotos never starts a second load on top of it.
     */
    private boolean loading = false;

    PhotoStepPresenter(PhotoStepUseCase useCase, PhotoStep step, PhotoUploadUseCase uploadUseCase, ErrorMapper errorMapper,
                       ReportDraft draft, PhotoStepSync photoStepSync) {
        this.useCase = useCase;
        this.uploadUseCase = uploadUseCase;
        this.errorMapper = errorMapper;
        this.step = step;
        this.draft = draft;
        this.photoStepSync = photoStepSync;
    }

    private void renderDraft(ReportDraft draft) throws Exception {
        view.showDraft(draft);
    }

    @Override
    public void attachView(PhotoStepView view) {
        this.view = view;
    }

    @Override
    public void startSync() {
        try {
            photoStepSync.start();
        } catch (IOException e) {
            // The raw exception message is shown here, not one passed through the error mapper.
            view.showError(e.getMessage());
        }
    }

    @Override
    public void addPhoto(String filePath, boolean isFromCamera) {
        PhotoEntry.Source source = isFromCamera ? PhotoEntry.Source.CAMERA : PhotoEntry.Source.FILE;
        PhotoEntry entry = PhotoEntry.createDraftPhotoEntry(filePath, source);
        step.addEntry(entry);
        // The entry joins the step before its upload starts, so the view can show it while it
        // uploads.
        startUpload(entry);
    }

    @Override
    public void onUploadDone(PhotoEntry entry) {
        loadPhotos();
    }

    @Override
    public void showEntry(PhotoEntry entry) {
        view.showEntry(entry);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        useCase.dispose();
        uploadUseCase.dispose();
        DisposableUtils.disposeIfNeeded(subscription);
    }

    @Override
    public void retryEntry(PhotoEntry entry) {
        // Only REJECTED entries are uploaded again; for any other status the step is only redrawn.
        if (entry.getStatus() == PhotoEntry.Status.REJECTED) {
            startUpload(entry);
        }
        view.showStep(step);
    }

    @Override
    public void stopSync() {
        photoStepSync.stop();
    }

    @Override
    public void removePhoto(PhotoEntry entry) {
        // Stops tracking the entry's upload so it no longer holds back the reload that follows.
        if (uploadStates.containsKey(entry)) {
            uploadStates.remove(entry);
        }
        step.removeEntry(entry);
        loadPhotos();
    }

    // Runs only when no load is in progress and no upload is pending.
    private void loadPhotos() {
        // Example: with two uploads pending, the first one finishing removes its entry and calls
        // this, but the map still holds the second, so nothing loads; when the second finishes the
        // map is empty and the load starts.
        if (!loading && uploadStates.isEmpty()) {
            loading = true;
            view.setLoading(true);
            PhotoStepUseCase.PhotoStepLoadRequest request = new PhotoStepUseCase.PhotoStepLoadRequest(step, step.getPhotos());
            useCase.run(request, new PhotoStepLoadObserver());
        }
    }

    private void startUpload(PhotoEntry entry) {
        PhotoUploadUseCase.UploadRequest photoUploadRequest = new PhotoUploadUseCase.UploadRequest(entry);
        if (uploadStates.containsKey(entry)) {
            uploadStates.remove(entry);
        }
        uploadStates.put(entry, photoUploadRequest);
        // Each upload gets its own observer, whose onNext removes this entry from the map.
        uploadUseCase.run(photoUploadRequest, new PhotoUploadObserver());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        view.showDraft(draft);
        DisposableUtils.disposeIfNeeded(subscription);
        subscription = draft.observableChanges().subscribe(newDraft -> renderDraft(newDraft));
        view.showStep(step);
    }

    private class PhotoStepLoadObserver extends DisposableObserver<UseCaseResult.Success<PhotoStep>> {
        // Called when loading completed.
        @Override
        public void onComplete() {
            loading = false;
            view.setLoading(false);
            view.showStep(step);
        }

        // Called with the updated step.
        @Override
        public void onNext(UseCaseResult.Success<PhotoStep> result) {
            step = result.getData();
        }

        // Called when loading failed.
        @Override
        public void onError(Throwable e) {
            loading = false;
            view.setLoading(false);
            view.showStep(step);
            view.showError(errorMapper.toMessage(e));
        }
    }

    private class PhotoUploadObserver extends DisposableObserver<PhotoUploadUseCase.UploadResult> {
        // Called when the upload completed.
        @Override
        public void onComplete() {
            view.showStep(step);
            loadPhotos();
        }

        // Called with the uploaded entry.
        @Override
        public void onNext(PhotoUploadUseCase.UploadResult result) {
            // Clears the pending state for the entry the result carries, letting the loadPhotos
            // call in onComplete go ahead once nothing else is pending.
            uploadStates.remove(result.getEntry());
        }

        // Called when the upload failed.
        @Override
        public void onError(Throwable e) {
            // The entry stays in uploadStates, so loadPhotos keeps skipping until removePhoto
            // drops it or a retried upload succeeds.
            view.showStep(step);
            view.showError(errorMapper.toMessage(e));
        }
    }
}
