/*
 * Clears the stored user through UserRepository and maps each value the repository emits to an
 * empty LogoutResult. execute runs the task with null params, which buildUseCaseObservable never
 * reads.
 */
package com.synotia.service.feature.navigationdrawer;

import base.BaseTask;

import observers.DisposableObserverBase;

import app.repository.UserRepository;

import io.reactivex.Observable;

public class LogoutUseCase extends BaseTask<LogoutUseCase.LogoutParams, LogoutUseCase.LogoutResult> {

    private final UserRepository repository;

    LogoutUseCase(UserRepository repository) {
        this.repository = repository;
    }

    void execute(DisposableObserverBase<LogoutResult> subscriber) {
        super.run(null, subscriber);
    }

    @Override
    protected Observable<LogoutResult> buildUseCaseObservable(LogoutParams params) {
        return repository.clearUser()
                .map(this::createLogoutResult);
    }

    /**
     * The Void item is ignored; the result carries nothing beyond signalling that clearing went
     * through.
     */
    private LogoutResult createLogoutResult(Void aVoid) throws Exception {
        return new LogoutResult();
    }

    class LogoutResult {
    }

    class LogoutParams implements BaseTask.Params {
    }
}
