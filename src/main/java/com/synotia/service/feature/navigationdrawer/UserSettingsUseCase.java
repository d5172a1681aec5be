/*
 * Loads the current user and the stored settings together and pairs them into a UserSettings.
 * execute runs the task with null params. Observable.zip emits one pair for each matching item
 * from the two repository streams, so with one item each the caller gets a single result. If
 * either stream ends without an item, no result is emitted.
 */
package com.synotia.service.feature.navigationdrawer;

import com.synotia.service.data.model.Settings;
import com.synotia.service.data.model.User;

import base.BaseTask;

import observers.DisposableObserverBase;

import app.repository.UserRepository;

import io.reactivex.Observable;

public class UserSettingsUseCase extends BaseTask<UserSettingsUseCase.UserSettingsParams, UserSettingsUseCase.UserSettings> {

    private final UserRepository repository;

    UserSettingsUseCase(UserRepository repository) {
        this.repository = repository;
    }

    void execute(DisposableObserverBase<UserSettings> subscriber) {
        super.run(null, subscriber);
    }

    @Override
    protected Observable<UserSettings> buildUseCaseObservable(UserSettingsParams params) {
        return Observable.zip(repository.fetchCurrentUser(), repository.getSettings(),
                this::createUserSettings);
    }

    private UserSettings createUserSettings(User user, Settings settings) throws Exception {
        return new UserSettings(user, settings);
    }

    /**
     * Plain pair that NavigationDrawerPresenter reads through package access to its user and
     * settings fields.
     */
    class UserSettings {
        User user;
        Settings settings;

        public UserSettings(User user, Settings settings) {
            this.user = user;
            this.settings = settings;
        }
    }

    class UserSettingsParams implements BaseTask.Params {
    }
}
