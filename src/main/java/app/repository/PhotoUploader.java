package app.repository;

import com.synotia.service.data.model.PhotoEntry;

import s7.h_2;

public interface PhotoUploader {
    /**
     * Uploads the entry's photo and emits the same entry, updated.
     */
    h_2<PhotoEntry> upload(final PhotoEntry photoEntry);
}
