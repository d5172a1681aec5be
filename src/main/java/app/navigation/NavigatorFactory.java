/*
 * Provider of the report screen's Navigator. It implements the raw Provider type, so get() can
 * declare Navigator as its return type. Nothing is cached here: each get() builds a new navigator
 * with no callback set.
 */
package app.navigation;

import android.content.Context;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;

import app.ui.FragmentHolder;
import app.ui.ViewHelper;

/**
 * Each get() resolves the three providers again and builds a new Navigator; the report component
 * caches it and hands it on as the StepCompletionListener.
 */
public final class NavigatorFactory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<ViewHelper> viewHelperProvider;
    private final Provider<FragmentHolder<Fragment>> fragmentHolderProvider;

    public NavigatorFactory(Provider<Context> contextProvider, Provider<ViewHelper> viewHelperProvider,
            Provider<FragmentHolder<Fragment>> fragmentHolderProvider) {
        this.contextProvider = contextProvider;
        this.viewHelperProvider = viewHelperProvider;
        this.fragmentHolderProvider = fragmentHolderProvider;
    }

    public static NavigatorFactory create(Provider<Context> contextProvider, Provider<ViewHelper> viewHelperProvider,
            Provider<FragmentHolder<Fragment>> fragmentHolderProvider) {
        return new NavigatorFactory(contextProvider, viewHelperProvider, fragmentHolderProvider);
    }

    /**
     * Navigator's constructor is package-private, so code outside app.navigation can build one
     * only through this method.
     */
    public static Navigator newInstance(Context context, ViewHelper viewHelper, FragmentHolder<Fragment> fragmentHolder) {
        return new Navigator(context, viewHelper, fragmentHolder);
    }

    @Override
    public Navigator get() {
        // The providers are resolved in constructor order: context, view helper, then fragment
        // holder.
        return newInstance(contextProvider.get(), viewHelperProvider.get(), fragmentHolderProvider.get());
    }
}
