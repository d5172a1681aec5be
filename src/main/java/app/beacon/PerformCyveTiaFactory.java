package app.beacon;

import com.synotia.service.data.model.ReportDraft;

import app.repository.BeaconSource;
import app.repository.ReportDataSource;

import l8.a_2;

/**
 * Each get builds a new PerformCyveTia.
 */
public final class PerformCyveTiaFactory implements a_2<PerformCyveTia> {
    private final a_2<BeaconSource> draftRepositoryProvider;

    private final a_2<ReportDataSource> stepRepositoryProvider;
    private final a_2<ReportDraft> reportDraftProvider;

    public PerformCyveTiaFactory(a_2<BeaconSource> draftRepositoryProvider, a_2<ReportDataSource> stepRepositoryProvider, a_2<ReportDraft> reportDraftProvider) {
        this.draftRepositoryProvider = draftRepositoryProvider;
        this.stepRepositoryProvider = stepRepositoryProvider;
        this.reportDraftProvider = reportDraftProvider;
    }

    /**
     * Only stores the providers. Nothing is resolved until get or newInstance is called.
     */
    public static PerformCyveTiaFactory create(a_2<BeaconSource> draftRepositoryProvider, a_2<ReportDataSource> stepRepositoryProvider, a_2<ReportDraft> reportDraftProvider) {
        return new PerformCyveTiaFactory(draftRepositoryProvider, stepRepositoryProvider, reportDraftProvider);
    }

    /**
     * Pulls the beacon source, report data source and draft at call time, so the task gets
     * whatever draft the provider returns at that moment.
     */
    public static PerformCyveTia newInstance(a_2<BeaconSource> draftRepositoryProvider, a_2<ReportDataSource> stepRepositoryProvider, a_2<ReportDraft> reportDraftProvider) {
        return new PerformCyveTia(draftRepositoryProvider.get(), stepRepositoryProvider.get(), reportDraftProvider.get());
    }

    @Override
    public PerformCyveTia get() {
        return newInstance(this.draftRepositoryProvider, this.stepRepositoryProvider, this.reportDraftProvider);
    }
}
