/*
 * Connects the hotline view to a HotlineRepository built in by HotlinePresenterFactory. attachView
 * stores the view, but the call and e-mail requests act on the repository alone.
 */
package com.synotia.service.feature.hotline;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import hotline.HotlineView;
import hotlinedata.HotlineRepository;

/**
 * Forwards hotline call and e-mail requests straight to the repository; the resume and destroy
 * hooks do nothing.
 */
public class HotlinePresenter implements hotline.HotlinePresenter {

    private final HotlineRepository interactor;
    private HotlineView view;

    /**
     * Package-private, so instances come from HotlinePresenterFactory, which supplies the
     * repository.
     */
    HotlinePresenter(HotlineRepository interactor) {
        this.interactor = interactor;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
    }

    @Override
    public void attachView(HotlineView view) {
        this.view = view;
    }

    @Override
    public void emailHotline() {
        interactor.email();
    }

    @Override
    public void callHotline() {
        interactor.call();
    }

}
