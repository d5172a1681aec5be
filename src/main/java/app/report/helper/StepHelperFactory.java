/*
 * Supplies StepInteractor objects for the report's step screens, each built from a ReportDraft and
 * a ReportDataSource taken from their providers on every call.
 */
package app.report.helper;

import com.synotia.service.data.model.ReportDraft;

import javax.inject.Provider;

import app.repository.ReportDataSource;
import usecase.StepInteractor;

/**
 * Each get() builds a new value step save; the step presenters take it under their own interface names.
 */
public final class StepHelperFactory implements Provider {
    private final Provider<ReportDraft> draftProvider;
    private final Provider<ReportDataSource> dataSourceProvider;

    public StepHelperFactory(Provider<ReportDraft> draftProvider, Provider<ReportDataSource> dataSourceProvider) {
        this.draftProvider = draftProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static StepHelperFactory create(Provider<ReportDraft> draftProvider, Provider<ReportDataSource> dataSourceProvider) {
        return new StepHelperFactory(draftProvider, dataSourceProvider);
    }

    public static StepInteractor newInstance(ReportDraft draft, ReportDataSource dataSource) {
        return new StepInteractor(draft, dataSource);
    }

    /**
     * Narrows the raw Provider's Object result to StepInteractor, so code calling get() on this
     * type needs no cast; nothing is cached between calls.
     */
    @Override
    public StepInteractor get() {
        return newInstance(draftProvider.get(), dataSourceProvider.get());
    }
}
