/*
 * Saves a Settings object: buildObservable passes the request's settings to
 * UserRepository.updateSettings and wraps each returned Settings in an UpdateResult for the
 * observer given to BaseTask.execute.
 */
package com.synotia.service.feature.settings;

import com.synotia.service.data.model.Settings;

import app.repository.UserRepository;

import base.BaseTask;
import io.reactivex.Observable;

/**
 * Updater der {@link Settings}
 */
public class SettingsUpdater extends BaseTask<SettingsUpdater.UpdateRequest, SettingsUpdater.UpdateResult> {

    private final UserRepository repository;

    SettingsUpdater(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<UpdateResult> buildObservable(UpdateRequest params) {
        // The result holds the object the repository returned, not the one from the request, and
        // the presenter caches it in place of its own.
        return repository.updateSettings(params.settings).map(UpdateResult::new);
    }

    public static class UpdateRequest implements Params {
        final Settings settings;

        public UpdateRequest(Settings settings){
            this.settings = settings;
        }
    }

    static class UpdateResult {
        Settings settings;

        public UpdateResult(Settings settings){
            this.settings = settings;
        }
    }
}
