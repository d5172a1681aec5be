/*
 * Provider of PerformCyveTia tasks, built from three injected providers for a BeaconSource, a
 * ReportDataSource and a ReportDraft. get delegates to newInstance, which calls get on each
 * provider at that moment, so each task receives whatever those providers hand out then; create
 * only wraps the providers and does not resolve them.
 */
package app.beacon;

import com.synotia.service.data.model.ReportDraft;

import app.repository.BeaconSource;
import app.repository.ReportDataSource;

import javax.inject.Provider;

/**
 * Each get builds a new PerformCyveTia.
 */
public final class PerformCyveTiaFactory implements Provider<PerformCyveTia> {
    private final Provider<BeaconSource> draftRepositoryProvider;

    private final Provider<ReportDataSource> stepRepositoryProvider;
    private final Provider<ReportDraft> reportDraftProvider;

    public PerformCyveTiaFactory(Provider<BeaconSource> draftRepositoryProvider, Provider<ReportDataSource> stepRepositoryProvider, Provider<ReportDraft> reportDraftProvider) {
        this.draftRepositoryProvider = draftRepositoryProvider;
        this.stepRepositoryProvider = stepRepositoryProvider;
        this.reportDraftProvider = reportDraftProvider;
    }

    public static PerformCyveTiaFactory create(Provider<BeaconSource> draftRepositoryProvider, Provider<ReportDataSource> stepRepositoryProvider, Provider<ReportDraft> reportDraftProvider) {
        return new PerformCyveTiaFactory(draftRepositoryProvider, stepRepositoryProvider, reportDraftProvider);
    }

    /**
     * Usable without a factory instance; it resolves all three providers on each call, in
     * constructor order.
     */
    public static PerformCyveTia newInstance(Provider<BeaconSource> draftRepositoryProvider, Provider<ReportDataSource> stepRepositoryProvider, Provider<ReportDraft> reportDraftProvider) {
        return new PerformCyveTia(draftRepositoryProvider.get(), stepRepositoryProvider.get(), reportDraftProvider.get());
    }

    @Override
    public PerformCyveTia get() {
        return newInstance(this.draftRepositoryProvider, this.stepRepositoryProvider, this.reportDraftProvider);
    }
}
