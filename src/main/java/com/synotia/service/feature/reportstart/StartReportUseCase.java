/*
 * Creates a report draft through the report data source and wraps each emitted draft in a
 * ReportDraftResult. It extends BaseTask by supplying buildObservable for a StartReportParams
 * bundle of user, device and tutorial.
 */
package com.synotia.service.feature.reportstart;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.TutorialInfo;
import com.synotia.service.data.model.User;

import base.BaseTask;
import app.repository.ReportDataSource;
import io.reactivex.Observable;

/**
 * Use case that creates a report draft for a tutorial, device and user.
 */

public class StartReportUseCase extends BaseTask<StartReportUseCase.StartReportParams, StartReportUseCase.ReportDraftResult> {

    private final ReportDataSource repository;

    StartReportUseCase(ReportDataSource repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<ReportDraftResult> buildObservable(StartReportParams params) {
        // The repository takes tutorial, device, user, which is not the params constructor's user,
        // device, tutorial order.
        return repository.observeCreateReport(params.tutorial, params.device, params.user).map(this::toResult);
    }

    private ReportDraftResult toResult(ReportDraft draft) throws Exception {
        return new ReportDraftResult(draft);
    }

    /**
     * As a non-static inner class, each result holds a reference to the use case that created it.
     */
    public class ReportDraftResult {
        public final ReportDraft draft;

        ReportDraftResult(ReportDraft draft) {
            this.draft = draft;
        }
    }

    /**
     * Its fields are package-private and final, and buildObservable reads them directly.
     */
    public static class StartReportParams implements Params {

        final User user;
        final Device device;
        final TutorialInfo tutorial;

        public StartReportParams(User user, Device device, TutorialInfo tutorial) {
            this.user = user;
            this.device = device;
            this.tutorial = tutorial;
        }
    }

}
