/*
 * Supplies PhotoStepUseCase objects for the report's step screens, each built from a ReportDraft
 * and a ReportDataSource.
 */
package app.report.helper;

import com.synotia.service.data.model.ReportDraft;

import javax.inject.Provider;

import app.repository.ReportDataSource;
import usecase.PhotoStepUseCase;

/**
 * Each get() builds a new photo step save.
 */
public final class PhotoHelperFactory implements Provider<PhotoStepUseCase> {
    private final Provider<ReportDraft> draftProvider;
    private final Provider<ReportDataSource> dataSourceProvider;

    public PhotoHelperFactory(Provider<ReportDraft> draftProvider, Provider<ReportDataSource> dataSourceProvider) {
        this.draftProvider = draftProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static PhotoHelperFactory create(Provider<ReportDraft> draftProvider, Provider<ReportDataSource> dataSourceProvider) {
        return new PhotoHelperFactory(draftProvider, dataSourceProvider);
    }

    public static PhotoStepUseCase newInstance(ReportDraft draft, ReportDataSource dataSource) {
        return new PhotoStepUseCase(draft, dataSource);
    }

    @Override
    public PhotoStepUseCase get() {
        // Both providers are asked on every call, so each use case gets whatever draft and data
        // source they hand out at that moment; nothing is cached here.
        return newInstance(draftProvider.get(), dataSourceProvider.get());
    }
}
