package com.synotia.service.feature.report.reporteditor.step.scanstep;

import app.report.photo.PhotoStepSync;
import navigation.StepCompletionListener;
import usecase.ScanUseCase;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ValueStep;

import app.error.ErrorMapper;

import javax.inject.Provider;

/**
 * A factory that creates the {@link ScanStepPresenter} from the providers of its dependencies.
 */
public final class ScanStepPresenterFactory implements Provider<ScanStepPresenter> {
  /**
   * Each provider is queried again on every get call, not when the factory is built.
   */
  private final Provider<ScanUseCase> scanUseCaseProvider;

  private final Provider<ValueStep> valueStepProvider;

  private final Provider<ReportDraft> reportDraftProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<PhotoStepSync> scannerProvider;

  private final Provider<StepCompletionListener> navigatorProvider;

  /**
   * Creates a new instance of the factory
   * @param scanUseCaseProvider The use case that will be executed once a result is ready
   * @param valueStepProvider The step used by the use case
   * @param reportDraftProvider The report draft shown by the presenter
   * @param errorMapperProvider A mapper used to show the errors on the user-friendly format
   * @param scannerProvider The scanner of the elements
   * @param navigatorProvider The listener notified when the step is completed
   */
    public ScanStepPresenterFactory(
        Provider<ScanUseCase> scanUseCaseProvider,
        Provider<ValueStep> valueStepProvider,
        Provider<ReportDraft> reportDraftProvider,
        Provider<ErrorMapper> errorMapperProvider,
        Provider<PhotoStepSync> scannerProvider,
        Provider<StepCompletionListener> navigatorProvider) {
    // The providers are stored as given, with no null checks. A null one only fails when a
    // presenter is created.
    this.scanUseCaseProvider = scanUseCaseProvider;
    this.valueStepProvider = valueStepProvider;
    this.reportDraftProvider = reportDraftProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.scannerProvider = scannerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Creates a instance of the factory
   * @param scanUseCaseProvider The use case that will be executed once a result is ready
   * @param valueStepProvider The step used by the use case
   * @param reportDraftProvider The report draft shown by the presenter
   * @param errorMapperProvider A mapper used to show the errors on the user-friendly format
   * @param scannerProvider The scanner of the elements
   * @param navigatorProvider The listener notified when the step is completed
   * @return A Presenter Factory
   */
  public static ScanStepPresenterFactory create(
      Provider<ScanUseCase> scanUseCaseProvider,
      Provider<ValueStep> valueStepProvider,
      Provider<ReportDraft> reportDraftProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<PhotoStepSync> scannerProvider,
      Provider<StepCompletionListener> navigatorProvider) {
    // Only wraps the providers. No scanner, step or use case is obtained until get or
    // createPresenter runs.
    return new ScanStepPresenterFactory(
        scanUseCaseProvider,
        valueStepProvider,
        reportDraftProvider,
        errorMapperProvider,
        scannerProvider,
        navigatorProvider);
  }

  /**
   * Creates a instance of the presenter
   * @param scanUseCaseProvider The use case that will be executed once a result is ready
   * @param valueStepProvider The step used by the use case
   * @param reportDraftProvider The report draft shown by the presenter
   * @param errorMapperProvider A mapper used to show the errors on the user-friendly format
   * @param scannerProvider The scanner of the elements
   * @param navigatorProvider The listener notified when the step is completed
   * @return A Presenter
   */
  public static ScanStepPresenter createPresenter(
      Provider<ScanUseCase> scanUseCaseProvider,
      Provider<ValueStep> valueStepProvider,
      Provider<ReportDraft> reportDraftProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<PhotoStepSync> scannerProvider,
      Provider<StepCompletionListener> navigatorProvider) {
    // The arguments follow the constructor order: use case, value step, draft, error mapper,
    // scanner, navigator. The two value arguments come before the mapper, so the order differs
    // from the fields of the presenter.
    return new ScanStepPresenter(
        scanUseCaseProvider.get(),
        valueStepProvider.get(),
        reportDraftProvider.get(),
        errorMapperProvider.get(),
        scannerProvider.get(),
        navigatorProvider.get());
  }

  @Override
  public ScanStepPresenter get() {
    // Every call builds a new presenter from new get calls. Whether presenters share a scanner or
    // a step depends only on those providers.
    return createPresenter(
            scanUseCaseProvider,
            valueStepProvider,
            reportDraftProvider,
            errorMapperProvider,
            scannerProvider,
            navigatorProvider);
  }
}
