/*
 * Looks up the active report for a device and tutorial type and turns it into a report draft
 * result. buildObservable queries the report source and keeps the first report of the returned
 * list, or fails with REPORT_OWNERSHIP when the list is empty. It zips that report with the device
 * and the current user into observeReportDraft. Each resulting draft stream is then flattened and
 * wrapped in a ReportDraftResult for the caller's observer.
 */
package com.synotia.service.feature.devicedetails;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.Report;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.TutorialType;
import com.synotia.service.data.model.User;

import app.merge.TallyList;

import app.repository.ListQuery;
import app.repository.ReportDataSource;
import app.repository.UserRepository;

import errors.ErrorCondition;
import errors.ErrorConditionException;

import base.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

public class ReportDraftUseCase  extends BaseTask<ReportDraftUseCase.ReportDraftParams, ReportDraftUseCase.ReportDraftResult> {

    public static class ReportDraftParams implements BaseTask.Params {

        final Device device;
        final TutorialType tutorialType;

        public ReportDraftParams(Device device, TutorialType tutorialType) {
            this.device = device;
            this.tutorialType = tutorialType;
        }
    }

    public class ReportDraftResult {

        public final ReportDraft draft;

        ReportDraftResult(ReportDraft draft) {
            this.draft = draft;
        }
    }

    private final ReportDataSource reportRepository;
    private final UserRepository userRepository;

    public ReportDraftUseCase(ReportDataSource reportRepository,
                              UserRepository userRepository) {
        this.reportRepository = reportRepository;
        this.userRepository = userRepository;
    }

    /**
     * Any item count above zero takes the first item and casts it to Report. A count of zero
     * becomes an error stream, which zip passes on, so the whole task fails with that condition
     * instead of emitting.
     */
    private static ObservableSource<Report> extractReport(TallyList list) throws Exception {
        if (list.count() > 0) {
            return Observable.just((Report) list.getItems().get(0));
        } else {
            return Observable.error(new ErrorConditionException(ErrorCondition.REPORT_OWNERSHIP));
        }
    }

    private ReportDraftResult toResult(ReportDraft draft) throws Exception {
        return new ReportDraftResult(draft);
    }

    /**
     * observeReportDraft returns a stream, so zip emits a stream of streams; flatMap with mapDraft
     * flattens each inner stream into ReportDraftResult items.
     */
    private ObservableSource<ReportDraftResult> mapDraft(Observable<ReportDraft> pair) throws Exception {
        return pair.map((Function<ReportDraft, ReportDraftResult>) this::toResult);
    }

    @Override
    protected Observable<ReportDraftUseCase.ReportDraftResult> buildObservable(ReportDraftParams params) {
        // Observable.just emits the device once and completes, so the zip below produces at most
        // one combination of report, device and user.
        Observable<Device> deviceObservable = Observable.just(params.device);
        Observable<User> userObservable = userRepository.getCurrentUser();
        // Matches the device id, the given tutorial type, active reports only, and the
        // three listed statuses; a report in any other status is not found.
        ListQuery reportsQuery = new ListQuery.Builder(1, 0)
                .deviceId(params.device.getDeviceId())
                .tutorialType(params.tutorialType)
                .onlyActive(Boolean.TRUE)
                .reportStatuses(new ReportStatus[]{
                        ReportStatus.IN_PROGRESS,
                        ReportStatus.SUBMITTED,
                        ReportStatus.REJECTED
                })
                .build();
        // observeReportDraft follows the report, device and user sources as the fourth argument;
        // mapDraft passes toResult to map.
        return Observable.zip(reportRepository.observeReports(reportsQuery)
                        .flatMap(ReportDraftUseCase::extractReport),
                        deviceObservable, userObservable, reportRepository::observeReportDraft)
                .flatMap(this::mapDraft);
    }
}
