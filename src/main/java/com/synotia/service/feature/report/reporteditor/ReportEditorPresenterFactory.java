package com.synotia.service.feature.report.reporteditor;

import com.synotia.service.data.model.ReportDraft;

import l8.a_2;

import navigation.StepCompletionListener;

/**
 * Creates a new {@link ReportEditorPresenter} by passing the injected
 * {@link ReportDraft} to the constructor.
 */
public final class ReportEditorPresenterFactory implements a_2
{
    /**
     * Providers are kept rather than values, so draft and listener are resolved only when a
     * presenter is built.
     */
    private final a_2<ReportDraft> draftProvider;
    private final a_2<StepCompletionListener> listenerProvider;

    public ReportEditorPresenterFactory(final a_2<ReportDraft> draftProvider, a_2<StepCompletionListener> listenerProvider)
    {
        this.draftProvider = draftProvider;
        this.listenerProvider = listenerProvider;
    }

    public static ReportEditorPresenterFactory create(final a_2<ReportDraft> draftProvider, a_2<StepCompletionListener> listenerProvider)
    {
        return new ReportEditorPresenterFactory(draftProvider, listenerProvider);
    }

    public static ReportEditorPresenter newInstance(final a_2<ReportDraft> draftProvider, a_2<StepCompletionListener> listenerProvider)
    {
        // get() is called on both providers each time, so every call builds a fresh presenter from
        // whatever they currently supply.
        return new ReportEditorPresenter(draftProvider.get(), listenerProvider.get());
    }

    /**
     * Creates a new {@link ReportEditorPresenter} through
     * the {@link #newInstance(a_2, a_2)} method.
     * @return the newly instantiated and injected {@code ReportEditorPresenter}
     */
    @Override
    public ReportEditorPresenter get()
    {
        // Each call returns a new presenter; nothing is cached here.
        return newInstance(draftProvider, listenerProvider);
    }
}
