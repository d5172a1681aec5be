/*
 * Implements ReportDataSource by wrapping blocking ServiceApi calls in Observable.create, with one
 * private helper per operation, so every subscription sends a fresh request on the subscribing
 * thread. Each helper passes the Retrofit response to handleError before using its body, then
 * emits at most one item and completes. Several helpers update the ReportDraft they are given in
 * place and emit that same instance. An IOException becomes onError unless the subscriber has
 * disposed; other exceptions leave the helper, and Observable.create delivers them as onError.
 */
package app.repository;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.request.SubmitStepRequest;
import com.synotia.service.data.api.request.TutorialRequest;
import com.synotia.service.data.api.response.ErrorHandler;
import com.synotia.service.data.api.response.ReportPageResponse;
import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.Report;
import com.synotia.service.data.model.ReportDetails;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ReportInsides;
import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.ReportsOverview;
import com.synotia.service.data.model.StepEntry;
import com.synotia.service.data.model.TrackedObject;
import com.synotia.service.data.model.TutorialInfo;
import com.synotia.service.data.model.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.merge.Tally;
import app.merge.TallyList;
import retrofit2.Response;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class ReportRepository implements ReportDataSource {
  private final ServiceApi api;

  private final ErrorHandler responseHandler;

  public ReportRepository(final ServiceApi api,
                          final ErrorHandler responseHandler) {
    this.api = api;
    this.responseHandler = responseHandler;
  }

  /**
   * Builds a draft for an existing report. Ownership is a case-insensitive match between the
   * reporter's id and the current user's id, so "U7a" and "u7A" count as the same person. An owned
   * report fetches its full insides from the server; otherwise the insides are derived from the
   * details already loaded.
   */
  private void buildDraftFromDetails(ReportDetails reportDetails, Report report, User user, ObservableEmitter<ReportDraft> emitter) throws Exception {
    Device device = reportDetails.getDevice();
    User reporter = report.getReporter();
    boolean owned = reporter.getId().equalsIgnoreCase(user.getId());

    try {
      ReportInsides reportInsides;
      if (owned) {
        Response<ReportInsides> response = api.existingReport(device.getDeviceId(), report.getReportId()).execute();
        this.responseHandler.handleError(response);
        reportInsides = response.body();
      } else {
        // This branch sends no request, so a non-owned draft is built from the details alone.
        reportInsides = ReportInsides.fromDetails(reportDetails);
      }

      // The draft's reporter is the report's reporter, not the current user, and the owned flag is
      // stored with it.
      ReportDraft draft = new ReportDraft(reportInsides, report.getTutorialType(), report.getTutorialVersionName(), device, reporter, report.getStatus(), owned);
      emitter.onNext(draft);
      emitter.onComplete();

    } catch (IOException exception) {
      // If the subscriber disposed during the request, the error is dropped, because RxJava 2
      // would otherwise pass it to the global error handler as undeliverable.
      if (emitter.isDisposed())
        return;

      emitter.onError(exception);
    }
  }

  /**
   * Fetches one page of reports matching the query and emits the page contents with a tally.
   */
  private void fetchReports(final ListQuery listQuery, ObservableEmitter<TallyList<Report>> emitter) throws Exception {
    try {
      Response<ReportPageResponse> response;

      // A non-null device id selects reportsForDevice with the device id first. A null device id
      // selects reports, which still receives the null device id second to last. Keep each
      // endpoint's argument order when editing.
      if (listQuery.getDeviceId() != null)
       response = api.reportsForDevice(
                listQuery.getDeviceId(),
                listQuery.getPage(),
                listQuery.getPageSize(),
                listQuery.getOrderType(),
                listQuery.getReportStatuses(),
                listQuery.getTutorialType(),
                listQuery.getOnlyActive(),
                listQuery.getProductName(),
                listQuery.getSearchBy()).execute();
      else
        response = api.reports(
                listQuery.getPage(),
                listQuery.getPageSize(),
                listQuery.getOrderType(),
                listQuery.getReportStatuses(),
                listQuery.getTutorialType(),
                listQuery.getOnlyActive(),
                listQuery.getProductName(),
                listQuery.getDeviceId(),
                listQuery.getSearchBy()).execute();

      this.responseHandler.handleError(response);

      ReportPageResponse reportPageResponse = response.body();
      // A null body completes the stream with no item, because RxJava 2 rejects null items.
      if (reportPageResponse != null) {
        // The tally holds the server's page size, last-page flag and total count, for example 20,
        // false and 57 while more pages remain.
        Tally tally = new Tally(reportPageResponse.getPageSize(), reportPageResponse.isLast(), reportPageResponse.getTotalElements());
        emitter.onNext(new TallyList<>(reportPageResponse.getContent(), tally));
      }

      emitter.onComplete();
    } catch (IOException exception) {
      if (emitter.isDisposed())
        return;

      emitter.onError(exception);
    }
  }

  /**
   * Fetches the reports overview in one request; handleError sees the response first.
   */
  private void fetchReportsOverview(ObservableEmitter<ReportsOverview> emitter) throws Exception {
    try {
      Response<ReportsOverview> response = api.reportsOverview().execute();

      this.responseHandler.handleError(response);
      emitter.onNext(response.body());
      emitter.onComplete();
    } catch (IOException exception) {
      if (emitter.isDisposed())
        return;

      emitter.onError(exception);
    }
  }

  /**
   * Re-reads the report behind the draft and merges the server's insides into the same draft
   * object, which is then emitted again. The device id and report id are read from the draft
   * before the request.
   */
  private void refreshDraft(final ReportDraft previousDraft, ObservableEmitter<ReportDraft> emitter) throws Exception {
    try {
      String deviceId = previousDraft.getDevice().getDeviceId();
      String reportId = previousDraft.getInsides().getReportId();

      Response<ReportInsides> response = api.existingReport(deviceId, reportId).execute();
      this.responseHandler.handleError(response);

      // This changes the caller's draft; no new draft is created, so anyone holding the reference
      // sees the update.
      previousDraft.update(response.body());

      emitter.onNext(previousDraft);
      emitter.onComplete();
    } catch (IOException exception) {
      if (emitter.isDisposed())
        return;

      emitter.onError(exception);
    }
  }

  /**
   * Submits the whole report. The server answers with ReportDetails, which update the draft
   * through the details overload of update.
   */
  private void submitReport(final ReportDraft draft, ObservableEmitter<ReportDraft> emitter) throws Exception {
    try {
      String deviceId = draft.getDevice().getDeviceId();
      String reportId = draft.getInsides().getReportId();

      Response<ReportDetails> response = api.submitReport(deviceId, reportId).execute();
      this.responseHandler.handleError(response);

      draft.update(response.body());
      emitter.onNext(draft);
      emitter.onComplete();
    } catch (IOException exception) {
      if (emitter.isDisposed())
        return;

      emitter.onError(exception);
    }
  }

  /**
   * Sends one step entry, tagged with the draft's tutorial id, for the draft's report on its
   * device. The returned insides update the draft in place.
   */
  private void submitStep(final ReportDraft draft,
                          final StepEntry stepEntry,
                          ObservableEmitter<ReportDraft> emitter) throws Exception {
    try {
      String deviceId = draft.getDevice().getDeviceId();
      String reportId = draft.getInsides().getReportId();
      String tutorialId = draft.getInsides().getTutorialId();
      SubmitStepRequest stepRequest = new SubmitStepRequest(tutorialId, stepEntry);

      Response<ReportInsides> response = api.submitStep(deviceId, reportId, stepRequest).execute();
      this.responseHandler.handleError(response);

      draft.update(response.body());
      emitter.onNext(draft);
      emitter.onComplete();
    } catch (IOException exception) {
      if (emitter.isDisposed())
        return;

      emitter.onError(exception);
    }
  }

  /**
   * Changes the report's status using only the report id; the device is not part of this request.
   * The returned details update the draft in place.
   */
  private void updateReportStatus(final ReportDraft reportDraft,
                                 final ReportStatus status,
                                 ObservableEmitter<ReportDraft> emitter) throws Exception {
    try {
      String reportId = reportDraft.getInsides().getReportId();

      Response<ReportDetails> response = api.updateReportState(reportId, status).execute();
      this.responseHandler.handleError(response);
      reportDraft.update(response.body());

      emitter.onNext(reportDraft);
      emitter.onComplete();
    } catch (IOException exception) {
      if (emitter.isDisposed())
        return;

      emitter.onError(exception);
    }
  }

  /**
   * Starts a new report on the device for the tutorial and wraps the server's insides in a draft
   * whose reporter is the current user.
   */
  private void createReport(final TutorialInfo tutorial,
                            final Device device,
                            final User user,
                            ObservableEmitter<ReportDraft> emitter) throws Exception {
    // The request is built before the try, so an exception here skips the disposed check and
    // reaches onError through Observable.create.
    TutorialRequest request = new TutorialRequest(tutorial.getTutorialId());

    try {
      Response<ReportInsides> response = api.createReport(device.getDeviceId(), request).execute();
      this.responseHandler.handleError(response);

      ReportInsides reportInsides = response.body();
      // Type and name come from the tutorial info, not from the server response.
      ReportDraft draft = new ReportDraft(reportInsides, tutorial.getType(), tutorial.getName(), device, user);
      emitter.onNext(draft);
      emitter.onComplete();

    } catch (IOException exception) {
      if (emitter.isDisposed())
        return;

      emitter.onError(exception);
    }
  }

  /**
   * Searches tracked objects by keyword within the report behind the draft.
   */
  private void  searchTrackedObjects(final ReportDraft draft,
                                            final String keyword,
                                            ObservableEmitter<List<TrackedObject>> emitter) throws Exception {
    try {
      String reportId = draft.getInsides().getReportId();
      Response<List<TrackedObject>> response = api.searchTrackedObject(reportId, keyword).execute();
      this.responseHandler.handleError(response);

      List<TrackedObject> trackedObjects = response.body();

      // On success a null body becomes an empty list, so a search with no matches emits [] instead
      // of failing on a null item.
      emitter.onNext(trackedObjects == null ? new ArrayList<>() : trackedObjects);
      emitter.onComplete();
    } catch (IOException exception) {
      if (emitter.isDisposed())
        return;

      emitter.onError(exception);
    }
  }

  /**
   * Loads the details of a report by its id alone.
   */
  private void fetchReportDetails(final Report report,
                                  ObservableEmitter<ReportDetails> emitter) throws Exception {
    try {
      String reportId = report.getReportId();
      Response<ReportDetails> response = api.reportDetails(reportId).execute();
      this.responseHandler.handleError(response);
      emitter.onNext(response.body());
      emitter.onComplete();
    } catch (IOException exception) {
      if (emitter.isDisposed())
        return;

      emitter.onError(exception);
    }
  }

  /**
   * Loads a draft for an existing report on a known device. Unlike buildDraftFromDetails, it
   * fetches the insides from the server whether or not the user owns the report. Ownership is
   * still computed and stored on the draft.
   */
  private void fetchReportDraft(final Device device,
                                final Report report,
                                final User user,
                                ObservableEmitter<ReportDraft> emitter) throws Exception {
    try {
      Response<ReportInsides> response = api.existingReport(device.getDeviceId(), report.getReportId()).execute();
      this.responseHandler.handleError(response);
      ReportInsides reportInsides = response.body();

      User reporter = report.getReporter();
      boolean owned = reporter.getId().equalsIgnoreCase(user.getId());
      ReportDraft draft = new ReportDraft(reportInsides, report.getTutorialType(), report.getTutorialVersionName(), device, reporter, report.getStatus(), owned);
      emitter.onNext(draft);
      emitter.onComplete();
    } catch (IOException exception) {
      if (emitter.isDisposed())
        return;

      emitter.onError(exception);
    }
  }

  /**
   * Each public method below only defers its helper into Observable.create. Nothing runs until
   * subscription, and each subscription repeats the request.
   */
  @Override
  public Observable<List<TrackedObject>> observeTrackedObjects(final ReportDraft draft, final String keyword){
    return Observable.create(emitter -> searchTrackedObjects(draft,keyword, emitter));
  }

  @Override
  public Observable<ReportDraft> observeSubmitReport(final ReportDraft draft){
    return Observable.create(emitter -> submitReport(draft,emitter));
  }
  @Override
  public Observable<ReportDraft> observeSubmitStep(final ReportDraft draft, final StepEntry stepEntry){
    return Observable.create(emitter -> submitStep(draft, stepEntry, emitter));
  }

  @Override
  public Observable<ReportDraft> observeReportDraftFromDetails(final Report report, final ReportDetails details, final User user){
    // The helper takes the details before the report, so the arguments are reordered here.
    return Observable.create(emitter -> buildDraftFromDetails(details, report, user, emitter));
  }
  @Override
  public Observable<ReportsOverview> observeReportsOverview(){
    return Observable.create(emitter -> fetchReportsOverview(emitter));
  }

  @Override
  public Observable<ReportDetails> observeReportDetails(final Report report){
    return Observable.create(emitter -> fetchReportDetails(report, emitter));
  }

  @Override
  public Observable<ReportDraft> observeCreateReport(final TutorialInfo tutorial,
                                                      final Device device,
                                                      final User user){
    return Observable.create(emitter -> createReport(tutorial, device, user, emitter));
  }

  @Override
  public Observable<TallyList<Report>> observeReports(final ListQuery listQuery){
    return Observable.create(emitter -> fetchReports(listQuery, emitter));
  }

  @Override
  public Observable<ReportDraft> observeRefreshDraft(final ReportDraft previousDraft){
    return Observable.create(emitter -> refreshDraft(previousDraft, emitter));
  }

  @Override
  public Observable<ReportDraft> observeUpdateReportStatus(final ReportDraft draft,
                                                            final ReportStatus status){
    return Observable.create(emitter -> updateReportStatus(draft, status, emitter));
  }

  @Override
  public Observable<ReportDraft> observeReportDraft(final Report report,
                                                     final Device device,
                                                     final User user){
    // The helper takes the device first, unlike this method's parameter order.
    return Observable.create(emitter -> fetchReportDraft(device, report, user, emitter));
  }
}
