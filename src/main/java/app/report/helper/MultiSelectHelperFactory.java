/*
 * Supplies MultiSelectStepUseCase objects for the report's step screens, each built from a
 * ReportDraft and a ReportDataSource.
 */
package app.report.helper;

import com.synotia.service.data.model.ReportDraft;

import javax.inject.Provider;

import app.repository.ReportDataSource;
import usecase.MultiSelectStepUseCase;

/**
 * Each get() builds a new multi select step save.
 */
public final class MultiSelectHelperFactory implements Provider<MultiSelectStepUseCase> {
    private final Provider<ReportDraft> draftProvider;
    private final Provider<ReportDataSource> dataSourceProvider;

    public MultiSelectHelperFactory(Provider<ReportDraft> draftProvider, Provider<ReportDataSource> dataSourceProvider) {
        this.draftProvider = draftProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static MultiSelectHelperFactory create(Provider<ReportDraft> draftProvider, Provider<ReportDataSource> dataSourceProvider) {
        return new MultiSelectHelperFactory(draftProvider, dataSourceProvider);
    }

    public static MultiSelectStepUseCase newInstance(ReportDraft draft, ReportDataSource dataSource) {
        return new MultiSelectStepUseCase(draft, dataSource);
    }

    @Override
    public MultiSelectStepUseCase get() {
        // Both providers are asked on every call, so each use case gets whatever draft and data
        // source they hand out at that moment; nothing is cached here.
        return newInstance(draftProvider.get(), dataSourceProvider.get());
    }
}
