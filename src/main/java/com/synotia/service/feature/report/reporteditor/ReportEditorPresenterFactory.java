package com.synotia.service.feature.report.reporteditor;

import com.synotia.service.data.model.ReportDraft;

import javax.inject.Provider;

import navigation.StepCompletionListener;

/**
 * Creates a new {@link ReportEditorPresenter} by passing the injected
 * {@link ReportDraft} to the constructor.
 */
public final class ReportEditorPresenterFactory implements Provider
{
    /**
     * Providers are kept rather than values, so draft and listener are resolved only when a
     * presenter is built.
     */
    private final Provider<ReportDraft> draftProvider;
    private final Provider<StepCompletionListener> listenerProvider;

    public ReportEditorPresenterFactory(final Provider<ReportDraft> draftProvider, Provider<StepCompletionListener> listenerProvider)
    {
        this.draftProvider = draftProvider;
        this.listenerProvider = listenerProvider;
    }

    public static ReportEditorPresenterFactory create(final Provider<ReportDraft> draftProvider, Provider<StepCompletionListener> listenerProvider)
    {
        return new ReportEditorPresenterFactory(draftProvider, listenerProvider);
    }

    public static ReportEditorPresenter newInstance(final Provider<ReportDraft> draftProvider, Provider<StepCompletionListener> listenerProvider)
    {
        // get() is called on both providers each time, so every call builds a fresh presenter from
        // whatever they currently supply.
        return new ReportEditorPresenter(draftProvider.get(), listenerProvider.get());
    }

    /**
     * Creates a new {@link ReportEditorPresenter} through
     * the {@link #newInstance(Provider, Provider)} method.
     * @return the newly instantiated and injected {@code ReportEditorPresenter}
     */
    @Override
    public ReportEditorPresenter get()
    {
        // Each call returns a new presenter; nothing is cached here.
        return newInstance(draftProvider, listenerProvider);
    }
}
