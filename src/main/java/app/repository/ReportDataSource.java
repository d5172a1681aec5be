/*
 * Reactive operations on reports and their drafts. They create a draft from a tutorial, load or
 * rebuild drafts for existing reports, submit steps or a whole report, change status and refresh.
 * They also list pages of reports with paging totals, fetch an overview or details, and search
 * tracked objects. Each call returns a stream that does its work per subscription.
 */
package app.repository;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.Report;
import com.synotia.service.data.model.ReportDetails;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.ReportsOverview;
import com.synotia.service.data.model.StepEntry;
import com.synotia.service.data.model.TrackedObject;
import com.synotia.service.data.model.TutorialInfo;
import com.synotia.service.data.model.User;

import java.util.List;

import app.merge.TallyList;
import io.reactivex.Observable;

public interface ReportDataSource {
  /**
   * Starts a new report for the tutorial on the device and yields a draft whose reporter is the
   * given user.
   */
  Observable<ReportDraft> observeCreateReport(final TutorialInfo tutorial,
                                               final Device device,
                                               final User user);

  /**
   * Yields a draft for an existing report; the user decides whether the draft counts as owned.
   */
  Observable<ReportDraft> observeReportDraftFromDetails(final Report report,
                                                         final ReportDetails details,
                                                         final User user);

  /**
   * Sends one step entry and yields the draft updated with the server's answer.
   */
  Observable<ReportDraft> observeSubmitStep(final ReportDraft previousDraft,
                                              final StepEntry stepEntry);

  Observable<ReportDraft> observeUpdateReportStatus(final ReportDraft draft,
                                                     final ReportStatus reportStatus);



  Observable<ReportDraft> observeSubmitReport(final ReportDraft draft);

  Observable<ReportDraft> observeRefreshDraft(final ReportDraft previousDraft);

  Observable<ReportsOverview> observeReportsOverview();

  /**
   * Yields the page selected by the query, paired with its paging totals.
   */
  Observable<TallyList<Report>> observeReports(final ListQuery query);

  Observable<ReportDraft> observeReportDraft(final Report report,
                                              final Device device,
                                              final User user);

  /**
   * Matches tracked objects by keyword within the draft's report.
   */
  Observable<List<TrackedObject>> observeTrackedObjects(final ReportDraft draft, final String keyword);

  Observable<ReportDetails> observeReportDetails(final Report report);

}
