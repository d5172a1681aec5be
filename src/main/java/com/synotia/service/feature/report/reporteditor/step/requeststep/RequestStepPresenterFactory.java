package com.synotia.service.feature.report.reporteditor.step.requeststep;

import app.report.task.DiagnosisPollTask;
import app.report.task.LoadStepWrapperTask;
import app.report.task.SaveStepsTask;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepWrapper;

import app.error.ErrorMapper;

import javax.inject.Provider;

/**
 * A factory that creates the {@link RequestStepPresenter} from the providers of its dependencies.
 */
public final class RequestStepPresenterFactory implements Provider<RequestStepPresenter> {
  /**
   * Each provider is asked for a value on every get call, never at construction.
   */
  private final Provider<DiagnosisPollTask> requestUseCaseProvider;

  private final Provider<SaveStepsTask> loadStepsUseCaseProvider;

  private final Provider<LoadStepWrapperTask> submitUseCaseProvider;

  private final Provider<StepWrapper> stepWrapperProvider;

  private final Provider<ReportDraft> reportDraftProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Creates a new instance of the factory with all the providers needed to create the Presenter
   * @param requestUseCaseProvider A provider of the use case that requests the diagnoses
   * @param loadStepsUseCaseProvider A provider of the use case that saves the steps
   * @param submitUseCaseProvider A provider of the use case that submits the step wrapper
   * @param stepWrapperProvider A provider of the wrapper with the steps
   * @param reportDraftProvider A provider of the report draft
   * @param errorMapperProvider A provider of the mapper used to format errors into user-friendly strings
   */
  public RequestStepPresenterFactory(
      Provider<DiagnosisPollTask> requestUseCaseProvider,
      Provider<SaveStepsTask> loadStepsUseCaseProvider,
      Provider<LoadStepWrapperTask> submitUseCaseProvider,
      Provider<StepWrapper> stepWrapperProvider,
      Provider<ReportDraft> reportDraftProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    // The providers are stored as given, with no null checks. A null one only fails when get is
    // called.
    this.requestUseCaseProvider = requestUseCaseProvider;
    this.loadStepsUseCaseProvider = loadStepsUseCaseProvider;
    this.submitUseCaseProvider = submitUseCaseProvider;
    this.stepWrapperProvider = stepWrapperProvider;
    this.reportDraftProvider = reportDraftProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  /**
   * Creates a new instance of the factory with all the providers needed to create the Presenter
   * @param requestUseCaseProvider A provider of the use case that requests the diagnoses
   * @param loadStepsUseCaseProvider A provider of the use case that saves the steps
   * @param submitUseCaseProvider A provider of the use case that submits the step wrapper
   * @param stepWrapperProvider A provider of the wrapper with the steps
   * @param reportDraftProvider A provider of the report draft
   * @param errorMapperProvider A provider of the mapper used to format errors into user-friendly strings
   * @return The factory to create the Presenter
   */
  public static RequestStepPresenterFactory create(
      Provider<DiagnosisPollTask> requestUseCaseProvider,
      Provider<SaveStepsTask> loadStepsUseCaseProvider,
      Provider<LoadStepWrapperTask> submitUseCaseProvider,
      Provider<StepWrapper> stepWrapperProvider,
      Provider<ReportDraft> reportDraftProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    // Only wraps the providers. No dependency is resolved until get or createPresenter runs.
    return new RequestStepPresenterFactory(
        requestUseCaseProvider,
        loadStepsUseCaseProvider,
        submitUseCaseProvider,
        stepWrapperProvider,
        reportDraftProvider,
        errorMapperProvider);
  }

  /**
   * Creates a new instance of the presenter taking the different dependencies from the given
   * providers
   * @param requestUseCaseProvider A provider of the use case that requests the diagnoses
   * @param loadStepsUseCaseProvider A provider of the use case that saves the steps
   * @param submitUseCaseProvider A provider of the use case that submits the step wrapper
   * @param stepWrapperProvider A provider of the wrapper with the steps
   * @param reportDraftProvider A provider of the report draft
   * @param errorMapperProvider A provider of the mapper used to format errors into user-friendly strings
   * @return A ready to use presenter
   */
  public static RequestStepPresenter createPresenter(
      Provider<DiagnosisPollTask> requestUseCaseProvider,
      Provider<SaveStepsTask> loadStepsUseCaseProvider,
      Provider<LoadStepWrapperTask> submitUseCaseProvider,
      Provider<StepWrapper> stepWrapperProvider,
      Provider<ReportDraft> reportDraftProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    // The arguments follow the constructor order: poll task, save task, wrapper task, step
    // wrapper, draft, error mapper. Swapping two providers of the same type would compile but give
    // the presenter the wrong value.
    return new RequestStepPresenter(
        requestUseCaseProvider.get(),
        loadStepsUseCaseProvider.get(),
        submitUseCaseProvider.get(),
        stepWrapperProvider.get(),
        reportDraftProvider.get(),
        errorMapperProvider.get());
  }

  @Override
  public RequestStepPresenter get() {
    // Every call builds a new presenter from new get calls. Whether two presenters share a
    // dependency depends only on its provider.
    return createPresenter(
            requestUseCaseProvider,
            loadStepsUseCaseProvider,
            submitUseCaseProvider,
            stepWrapperProvider,
            reportDraftProvider,
            errorMapperProvider);
  }
}
