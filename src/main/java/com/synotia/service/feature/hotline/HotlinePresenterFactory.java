/*
 * Provider that builds a new HotlinePresenter on each get, asking the wrapped provider for a
 * repository each time. create and newInstance offer the same steps without holding a factory.
 */
package com.synotia.service.feature.hotline;

import hotlinedata.HotlineRepository;
import javax.inject.Provider;

public final class HotlinePresenterFactory implements Provider<HotlinePresenter> {
    private final Provider<HotlineRepository> provider;

    public HotlinePresenterFactory(Provider<HotlineRepository> interactorProvider) {
        this.provider = interactorProvider;
    }

    @Override
    public HotlinePresenter get() {
        return newInstance(provider);
    }

    public static HotlinePresenterFactory create(Provider<HotlineRepository> interactorProvider) {
        return new HotlinePresenterFactory(interactorProvider);
    }

    /**
     * The repository is resolved at call time, so the presenter gets whatever instance the
     * provider returns then.
     */
    public static HotlinePresenter newInstance(Provider<HotlineRepository> interactorProvider) {
        return new HotlinePresenter(interactorProvider.get());
    }

}
