/*
 * Uploads a single photo entry through PhotoUploader and wraps each entry the uploader emits in an
 * UploadResult, which the presenter's upload observer consumes.
 */
package com.synotia.service.feature.report.reporteditor.step.photostep;

import com.synotia.service.data.model.PhotoEntry;

import app.repository.PhotoUploader;

import base.BaseTask;

import io.reactivex.Observable;

/**
 * Business Logic Workflow to upload photos.
 * Entries without an image file are passed through unchanged.
 */
public class PhotoUploadUseCase extends BaseTask<PhotoUploadUseCase.UploadRequest, PhotoUploadUseCase.UploadResult> {

    private final PhotoUploader repository;

    PhotoUploadUseCase(PhotoUploader repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<UploadResult> execute(UploadRequest uploadRequest) {
        if (uploadRequest.entry.getImageFilePath() != null) {
            // Every entry the uploader emits becomes its own UploadResult, so the presenter sees
            // one onNext per emission.
            return repository.upload(uploadRequest.entry).map(this::createResult);
        } else {
            return Observable.just(new UploadResult(uploadRequest.entry));
        }
    }

    /**
     * Declared to throw Exception so the method reference fits RxJava's Function, whose apply may
     * throw.
     */
    private UploadResult createResult(PhotoEntry entry) throws Exception {
        return new UploadResult(entry);
    }

    static class UploadRequest implements Params {
        /**
         * The entry execute checks for an image file path and then uploads or wraps.
         */
        final PhotoEntry entry;

        public UploadRequest(PhotoEntry entry) {
            this.entry = entry;
        }
    }

    public class UploadResult {
        final PhotoEntry entry;

        public UploadResult(PhotoEntry entry) {
            this.entry = entry;
        }

        public PhotoEntry getEntry() {
            return entry;
        }
    }
}
