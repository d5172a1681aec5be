/*
 * Wires the report screen's object graph from Dagger providers. The builder collects a
 * ReportModule, an ActivityModule and an AppComponent, and initialize turns them into a chain of
 * Provider fields, each built from the ones assigned before it. Providers wrapped in DoubleCheck
 * hand out one instance for the life of this component, so the draft, navigator, error mapper and
 * report-level presenters are the same objects wherever they are injected. The inject methods set
 * presenters into fragments. createStepComponent opens a child StepComponent per StepModule, whose
 * scoped providers live only as long as that child but reuse the parent's shared ones.
 */
package app.report.di;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import base.BaseActivity;
import org.altbeacon.beacon.BeaconManager;
import app.selsanor.SelsaNorFragment;
import app.selsanor.SelsaNorFragmentInjector;
import app.di.ActivityFactory;
import app.di.ActivityModule;
import app.di.AppComponent;
import app.di.BaseActivityFactory;
import app.di.ContextFactory;
import app.di.ViewHelperFactory;
import app.beacon.PerformCyveTiaFactory;
import app.error.ErrorMapper;
import app.error.ErrorMapperFactory;
import app.feature.multiselect.MultiSelectFragment;
import app.feature.multiselect.MultiSelectFragmentInjector;
import app.inputstep.InputStepBinder;
import app.inputstep.InputStepFragment;
import report.step.value.ReportStepFragment;
import report.step.value.ReportStepFragmentInjector;
import app.linkstep.LinkStepFragment;
import app.linkstep.LinkStepFragmentInjector;
import app.navigation.Navigator;
import navigation.StepCompletionListener;
import reportstep.NavigatorFactory;
import app.permission.LocationPermissionsFactory;
import app.photostep.PhotoStepFragment;
import app.photostep.PhotoStepFragmentInjector;
import app.report.camera.CameraHelperFactory;
import app.report.camera.ScanHelperFactory;
import app.report.devices.LoadReportDevicesTask;
import app.report.devices.LoadReportDevicesTaskFactory;
import app.report.helper.LoadTrackedObjectsTaskFactory;
import app.report.helper.MultiSelectHelperFactory;
import app.report.helper.PhotoHelperFactory;
import app.report.helper.StepHelperFactory;
import app.report.overview.ReportOverviewFragment;
import app.report.overview.ReportOverviewFragmentHelper;
import app.report.overview2.ReportOverviewBinder;
import app.report.photo.PhotoStepSync;
import app.report.photo.PhotoStepSyncFactory;
import reportstep.CyveTiaStepFactory;
import reportstep.LinkTrackedObjectStepFactory;
import reportstep.PhotoStepFactory;
import reportstep.ReportStepInjector;
import reportstep.SetStepFactory;
import reportstep.StepFactory;
import reportstep.StepModule;
import reportstep.StepWrapperFactory;
import reportstep.ValueStepFactory;
import app.report.task.DiagnosisPollTaskFactory;
import app.report.task.LoadStepWrapperTaskFactory;
import app.report.task.SaveStepsTaskFactory;
import app.repository.DiagnosisDataSource;
import app.repository.PhotoUploader;
import app.repository.ReportDataSource;
import app.repository.BeaconSource;
import app.report.step.StepFragment;
import app.report.step.StepPresenterBinder;
import usecase.LinkTrackedObjectStepInteractor;
import app.scan.ScanStepBinder;
import app.scan.ScanStepFragment;
import app.singleselect.SingleSelectBinder;
import app.singleselect.SingleSelectFragment;
import app.ui.FragmentHolder;
import app.ui.ViewHelper;

import com.synotia.service.data.model.CyveTiaStep;
import com.synotia.service.data.model.LinkTrackedObjectStep;
import com.synotia.service.data.model.PhotoStep;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.SetStep;
import com.synotia.service.data.model.Step;
import com.synotia.service.data.model.StepWrapper;
import com.synotia.service.data.model.ValueStep;
import com.synotia.service.feature.report.ReportActivity;
import com.synotia.service.feature.report.reporteditor.ReportEditorFragment;
import com.synotia.service.feature.report.reporteditor.ReportEditorFragmentInjector;
import com.synotia.service.feature.report.reporteditor.ReportEditorPresenter;
import com.synotia.service.feature.report.reporteditor.ReportEditorPresenterFactory;
import com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep.CyveTiaStepFragment;
import com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep.CyveTiaStepFragmentInjector;
import com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep.CyveTiaStepPresenter;
import com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep.CyveTiaStepPresenterFactory;
import com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep.BeaconServiceBinder;
import com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep.BeaconServiceBinderFactory;
import com.synotia.service.feature.report.reporteditor.step.selsanor.SelsaNorPresenter;
import com.synotia.service.feature.report.reporteditor.step.selsanor.SelsaNorPresenterFactory;
import com.synotia.service.feature.report.reporteditor.step.inputstep.InputStepPresenter;
import com.synotia.service.feature.report.reporteditor.step.inputstep.InputStepPresenterFactory;
import com.synotia.service.feature.report.reporteditor.step.instructionstep.InstructionStepPresenter;
import com.synotia.service.feature.report.reporteditor.step.instructionstep.InstructionStepPresenterFactory;
import com.synotia.service.feature.report.reporteditor.step.linktrackedobjectstep.LinkTrackedObjectStepPresenter;
import com.synotia.service.feature.report.reporteditor.step.linktrackedobjectstep.LinkTrackedObjectStepPresenterFactory;
import com.synotia.service.feature.report.reporteditor.step.multiselectstep.MultiSelectStepPresenter;
import com.synotia.service.feature.report.reporteditor.step.multiselectstep.MultiSelectStepPresenterFactory;
import com.synotia.service.feature.report.reporteditor.step.photostep.PhotoStepPresenter;
import com.synotia.service.feature.report.reporteditor.step.photostep.PhotoStepPresenterFactory;
import com.synotia.service.feature.report.reporteditor.step.photostep.PhotoUploadUseCaseFactory;
import com.synotia.service.feature.report.reporteditor.step.requeststep.RequestStepPresenter;
import com.synotia.service.feature.report.reporteditor.step.requeststep.RequestStepPresenterFactory;
import com.synotia.service.feature.report.reporteditor.step.scanstep.ScanStepPresenter;
import com.synotia.service.feature.report.reporteditor.step.scanstep.ScanStepPresenterFactory;
import com.synotia.service.feature.report.reporteditor.step.singleselectstep.SingleSelectStepPresenter;
import com.synotia.service.feature.report.reporteditor.step.singleselectstep.SingleSelectStepPresenterFactory;
import com.synotia.service.feature.report.reporteditor.step.unknownstep.UnknownStepPresenter;
import com.synotia.service.feature.report.reporteditor.step.unknownstep.UnknownStepPresenterFactory;
import com.synotia.service.feature.report.reportheader.ReportHeaderPresenter;
import com.synotia.service.feature.report.reportheader.ReportHeaderPresenterFactory;
import com.synotia.service.feature.report.reportoverview.ReportOverviewPresenter;
import com.synotia.service.feature.report.reportoverview.ReportOverviewPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import report.draft.task.CancelledDraftTaskFactory;
import report.draft.task.DraftTaskFactory;
import report.draft.task.InProgressDraftTaskFactory;
import report.step.unknown.UnknownStepFragment;
import report.step.unknown.UnknownStepFragmentInjector;

/**
 * Instances come only from ReportComponentBuilder.build, which has already checked that all three
 * inputs are set, so initialize reads them without null checks.
 */
public final class ReportComponent implements ReportInjector {
  /**
   * Kept for StepComponent, which calls getReportDataSource on it directly instead of going
   * through reportDataSourceProvider.
   */
  private AppComponent appComponent;

  /**
   * Scoped via DoubleCheck, so every consumer in this component and in each StepComponent receives
   * the same ReportDraft, the one held by ReportModule.
   */
  private Provider<ReportDraft> draftProvider;

  /**
   * Unscoped: each get asks appComponent again, so the data source is never cached at this level.
   */
  private ReportDataSourceProvider reportDataSourceProvider;

  private InProgressDraftTaskFactory inProgressDraftTaskProvider;

  private DraftTaskFactory draftTaskProvider;

  private Provider<Context> contextProvider;

  private Provider<ErrorMapper> errorMapperProvider;

  private Provider<Activity> activityProvider;

  private Provider<ViewHelper> viewHelperProvider;

  private Provider<BaseActivity> baseActivityProvider;

  private Provider<FragmentHolder<Fragment>> fragmentHolderProvider;

  /**
   * Scoped navigator typed as a StepCompletionListener; the same instance goes to the editor
   * fragment and to each presenter that takes navigatorProvider.
   */
  private Provider<StepCompletionListener> navigatorProvider;

  private Provider<ReportOverviewPresenter> reportOverviewPresenterProvider;

  private CancelledDraftTaskFactory cancelledDraftTaskProvider;

  private Provider<ReportHeaderPresenter> reportHeaderPresenterProvider;

  private Provider<ReportEditorPresenter> reportEditorPresenterProvider;

  private PhotoUploaderProvider photoUploaderProvider;

  private RequestDataSourceProvider requestDataSourceProvider;

  private DiagnosisDataSourceProvider diagnosisDataSourceProvider;

  private BeaconRangerProvider beaconRangerProvider;

  /**
   * Private so construction goes through the builder's checks; every provider is set up here
   * before any inject call can use it.
   */
  private ReportComponent(ReportComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Entry point for building a component; see ReportComponentBuilder.build for the required
   * inputs.
   */
  public static ReportComponentBuilder builder() {
    return new ReportComponentBuilder();
  }

  /**
   * Order matters: each provider is built from fields assigned on earlier lines, and a field read
   * before its own assignment is still null and would be captured as null.
   */
  private void initialize(final ReportComponentBuilder builder) {
    this.draftProvider = DoubleCheck.provider(DraftProvider.create(builder.reportModule));
    this.reportDataSourceProvider = new ReportDataSourceProvider(builder.appComponent);
    // These task factories are left unwrapped, so this component adds no caching to them, unlike
    // the DoubleCheck providers around them.
    this.inProgressDraftTaskProvider = InProgressDraftTaskFactory.create(draftProvider, reportDataSourceProvider);
    this.draftTaskProvider = DraftTaskFactory.create(draftProvider, reportDataSourceProvider);
    // contextProvider, activityProvider and baseActivityProvider all come from the same
    // ActivityModule; each is scoped, so its factory is asked only once per component.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.activityModule));
    this.errorMapperProvider = DoubleCheck.provider(ErrorMapperFactory.create(contextProvider));
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.viewHelperProvider = DoubleCheck.provider(ViewHelperFactory.create(builder.activityModule, activityProvider));
    this.baseActivityProvider = DoubleCheck.provider(BaseActivityFactory.create(builder.activityModule));
    // Takes the scoped baseActivityProvider; with DoubleCheck around it,
    // ReportModule.provideFragmentHolder runs once and every consumer shares the resulting holder.
    this.fragmentHolderProvider = DoubleCheck.provider(FragmentFactory.create(builder.reportModule, baseActivityProvider));
    // Fully qualified because the imported reportstep NavigatorFactory takes the simple name; this
    // one builds the scoped navigator from context, view helper and fragment holder.
    this.navigatorProvider = DoubleCheck.provider(app.navigation.NavigatorFactory.create(contextProvider, viewHelperProvider, fragmentHolderProvider));
    // Must come after navigatorProvider, which it captures; it receives both the in-progress and
    // the plain draft task factories.
    this.reportOverviewPresenterProvider = DoubleCheck.provider(ReportOverviewPresenterFactory.create(inProgressDraftTaskProvider, draftTaskProvider, errorMapperProvider, draftProvider, navigatorProvider));
    // Placed here because the header presenter on the next line is its only consumer in this
    // component.
    this.cancelledDraftTaskProvider = CancelledDraftTaskFactory.create(draftProvider, reportDataSourceProvider);
    this.reportHeaderPresenterProvider = DoubleCheck.provider(ReportHeaderPresenterFactory.create(draftProvider, cancelledDraftTaskProvider, draftTaskProvider, navigatorProvider));
    this.reportEditorPresenterProvider = DoubleCheck.provider(ReportEditorPresenterFactory.create(draftProvider, navigatorProvider));
    // These four adapters wrap AppComponent getters; nothing at report level reads them, only
    // StepComponent's initialize does.
    this.photoUploaderProvider = new PhotoUploaderProvider(builder.appComponent);
    this.requestDataSourceProvider = new RequestDataSourceProvider(builder.appComponent);
    // Assigned after the providers above, which take builder.appComponent directly; StepComponent
    // reads this field only at injection time, when it is already set.
    this.appComponent = builder.appComponent;
    this.diagnosisDataSourceProvider = new DiagnosisDataSourceProvider(builder.appComponent);
    this.beaconRangerProvider = new BeaconRangerProvider(builder.appComponent);
  }

  /**
   * Sets the scoped editor presenter and the scoped navigator, so repeated injections of editor
   * fragments share both.
   */
  private ReportEditorFragment injectReportEditorFragment(ReportEditorFragment instance) {
    ReportEditorFragmentInjector.setPresenter(instance, reportEditorPresenterProvider.get());
    ReportEditorFragmentInjector.setNavigationListener(instance, navigatorProvider.get());
    return instance;
  }

  /**
   * The app.report.overview fragment receives the header presenter; the overview presenter goes to
   * the overview2 fragment below.
   */
  private ReportOverviewFragment injectReportHeaderFragment(ReportOverviewFragment instance) {
    ReportOverviewFragmentHelper.setPresenter(instance, reportHeaderPresenterProvider.get());
    return instance;
  }

  private app.report.overview2.ReportOverviewFragment injectReportOverviewFragment(app.report.overview2.ReportOverviewFragment instance) {
    ReportOverviewBinder.bindPresenter(instance, reportOverviewPresenterProvider.get());
    return instance;
  }

  @Override
  public void injectHeader(ReportOverviewFragment reportHeaderFragment) {
    injectReportHeaderFragment(reportHeaderFragment);
  }

  /**
   * Sets nothing on the activity; the method only fulfils the ReportInjector contract.
   */
  @Override
  public void injectActivity(ReportActivity activity) {
  }

  @Override
  public void injectEditor(ReportEditorFragment reportEditorFragment) {
    injectReportEditorFragment(reportEditorFragment);
  }

  /**
   * Each call makes a new child with its own scoped step presenters, so two calls never share step
   * state, while draft, navigator and error mapper stay shared from this parent.
   */
  @Override
  public ReportStepInjector createStepComponent(StepModule stepModule) {
    return new StepComponent(stepModule);
  }

  @Override
  public void injectOverview(app.report.overview2.ReportOverviewFragment reportOverviewFragment) {
    injectReportOverviewFragment(reportOverviewFragment);
  }

  /**
   * Child graph for one report step. It reads the step models from its StepModule, builds
   * presenters around them, and injects step fragments. As a non-static inner class it reads the
   * parent's provider fields directly; those are all set before createStepComponent can be called.
   */
  private final class StepComponent implements ReportStepInjector {
    private Provider<LinkTrackedObjectStep> linkTrackedObjectStepProvider;

    private PerformCyveTiaFactory performCyveTiaProvider;

    private Provider<CyveTiaStep> cyveTiaStepProvider;

    private LocationPermissionsFactory locationPermissionsProvider;

    private Provider<BeaconServiceBinder> beaconServiceBinderProvider;

    private Provider<CyveTiaStepPresenter> cyveTiaStepPresenterProvider;

    private StepModule stepModule;

    private StepHelperFactory stepHelperProvider;

    private Provider<ValueStep> valueStepProvider;

    private Provider<InputStepPresenter> inputStepPresenterProvider;

    private Provider<InstructionStepPresenter> instructionStepPresenterProvider;

    private Provider<SingleSelectStepPresenter> singleSelectStepPresenterProvider;

    private MultiSelectHelperFactory multiSelectHelperProvider;

    private Provider<SetStep> setStepProvider;

    private Provider<MultiSelectStepPresenter> multiSelectStepPresenterProvider;

    private PhotoHelperFactory photoHelperProvider;

    private Provider<PhotoStep> photoStepProvider;

    private PhotoUploadUseCaseFactory photoUploadUseCaseProvider;

    /**
     * The reportstep NavigatorFactory built from the StepModule; it is passed to PhotoStepSync and
     * to BeaconServiceBinder.
     */
    private NavigatorFactory stepFragmentProvider;

    private CameraHelperFactory cameraHelperProvider;

    private ScanHelperFactory scanHelperProvider;

    /**
     * Scoped per step component: the photo, scan and link fragments and their presenters all get
     * this one PhotoStepSync instance.
     */
    private Provider<PhotoStepSync> photoStepSyncProvider;

    private Provider<PhotoStepPresenter> photoStepPresenterProvider;

    private Provider<ScanStepPresenter> scanStepPresenterProvider;

    private Provider<SelsaNorPresenter> selsaNorPresenterProvider;

    private DiagnosisPollTaskFactory diagnosisPollTaskProvider;

    private SaveStepsTaskFactory saveStepsTaskProvider;

    private LoadStepWrapperTaskFactory loadStepWrapperTaskProvider;

    private Provider<StepWrapper> stepWrapperProvider;

    private Provider<RequestStepPresenter> requestStepPresenterProvider;

    private Provider<Step> stepProvider;

    private Provider<UnknownStepPresenter> unknownStepPresenterProvider;

    /**
     * Private; only the parent's createStepComponent builds one.
     */
    private StepComponent(StepModule stepModuleBuilder) {
      initialize(stepModuleBuilder);
    }

    /**
     * Builds a new task on each call from the shared draft and the data source read straight from
     * appComponent; a null data source throws NullPointerException with the given message.
     */
    private LoadReportDevicesTask loadReportDevicesTask() {
      return LoadReportDevicesTaskFactory.newInstance(draftProvider.get(),
          Preconditions.checkNotNull(appComponent.getReportDataSource(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Unlike the other step presenters, this one is not behind DoubleCheck. Each call, and so each
     * LinkStepFragment injection, gets a new presenter with new tasks, while the step, draft, sync
     * and navigator inside it are the shared scoped instances.
     */
    private LinkTrackedObjectStepPresenter linkTrackedObjectStepPresenter() {
      return LinkTrackedObjectStepPresenterFactory.newInstance(loadTrackedObjectsTask(), loadReportDevicesTask(),
          errorMapperProvider.get(), linkTrackedObjectStepProvider.get(), draftProvider.get(), photoStepSyncProvider.get(),
          navigatorProvider.get());
    }

    /**
     * Same inputs as loadReportDevicesTask but a different task, returned as a
     * LinkTrackedObjectStepInteractor; it is also new on each call.
     */
    private LinkTrackedObjectStepInteractor loadTrackedObjectsTask() {
      return LoadTrackedObjectsTaskFactory.newInstance(draftProvider.get(),
          Preconditions.checkNotNull(appComponent.getReportDataSource(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * As in the parent, each provider is built only from parent fields or from fields set on
     * earlier lines. Step models read from the StepModule are scoped, so each presenter and
     * fragment of this component sees the same step object.
     */
    private void initialize(final StepModule stepModuleBuilder) {
      this.stepHelperProvider = StepHelperFactory.create(draftProvider, reportDataSourceProvider);
      // Throws NullPointerException before any factory below is handed the module; the
      // stepHelperProvider line above does not use it.
      this.stepModule = Preconditions.checkNotNull(stepModuleBuilder);
      // Shared by the input, instruction, single-select, scan and SelsaNor presenters, so all of
      // them work on the same ValueStep.
      this.valueStepProvider = DoubleCheck.provider(ValueStepFactory.create(stepModuleBuilder));
      this.inputStepPresenterProvider = DoubleCheck.provider(InputStepPresenterFactory.create(stepHelperProvider, valueStepProvider, draftProvider, errorMapperProvider, navigatorProvider));
      this.instructionStepPresenterProvider = DoubleCheck.provider(InstructionStepPresenterFactory.create(stepHelperProvider, errorMapperProvider, valueStepProvider, draftProvider, navigatorProvider));
      this.singleSelectStepPresenterProvider = DoubleCheck.provider(SingleSelectStepPresenterFactory.create(stepHelperProvider, errorMapperProvider, valueStepProvider, draftProvider, navigatorProvider));
      // Multi-select uses its own helper and the SetStep instead of the StepHelper and ValueStep.
      this.multiSelectHelperProvider = MultiSelectHelperFactory.create(draftProvider, reportDataSourceProvider);
      this.setStepProvider = DoubleCheck.provider(SetStepFactory.create(stepModuleBuilder));
      this.multiSelectStepPresenterProvider = DoubleCheck.provider(MultiSelectStepPresenterFactory.create(multiSelectHelperProvider, errorMapperProvider, setStepProvider, draftProvider, navigatorProvider));
      this.photoHelperProvider = PhotoHelperFactory.create(draftProvider, reportDataSourceProvider);
      this.photoStepProvider = DoubleCheck.provider(PhotoStepFactory.create(stepModuleBuilder));
      // photoUploaderProvider queries appComponent on each get; this component passes it on
      // without caching.
      this.photoUploadUseCaseProvider = PhotoUploadUseCaseFactory.create(photoUploaderProvider);
      this.stepFragmentProvider = NavigatorFactory.create(stepModuleBuilder);
      this.cameraHelperProvider = CameraHelperFactory.create(contextProvider);
      this.scanHelperProvider = ScanHelperFactory.create(contextProvider);
      // Must follow the stepFragmentProvider, cameraHelperProvider and scanHelperProvider lines,
      // whose fields it captures.
      this.photoStepSyncProvider = DoubleCheck.provider(PhotoStepSyncFactory.create(contextProvider, stepFragmentProvider, cameraHelperProvider, scanHelperProvider));
      this.photoStepPresenterProvider = DoubleCheck.provider(PhotoStepPresenterFactory.create(photoHelperProvider, photoStepProvider, photoUploadUseCaseProvider, errorMapperProvider, draftProvider, photoStepSyncProvider));
      this.scanStepPresenterProvider = DoubleCheck.provider(ScanStepPresenterFactory.create(stepHelperProvider, valueStepProvider, draftProvider, errorMapperProvider, photoStepSyncProvider, navigatorProvider));
      this.selsaNorPresenterProvider = DoubleCheck.provider(SelsaNorPresenterFactory.create(stepHelperProvider, errorMapperProvider, valueStepProvider, draftProvider, navigatorProvider));
      // requestDataSourceProvider serves both the poll task and the save task; the load task below
      // reads from the report data source instead.
      this.diagnosisPollTaskProvider = DiagnosisPollTaskFactory.create(requestDataSourceProvider);
      this.saveStepsTaskProvider = SaveStepsTaskFactory.create(requestDataSourceProvider);
      this.loadStepWrapperTaskProvider = LoadStepWrapperTaskFactory.create(reportDataSourceProvider);
      this.stepWrapperProvider = DoubleCheck.provider(StepWrapperFactory.create(stepModuleBuilder));
      // Like the photo presenter, the request presenter takes no navigator; it works on the scoped
      // StepWrapper.
      this.requestStepPresenterProvider = DoubleCheck.provider(RequestStepPresenterFactory.create(diagnosisPollTaskProvider, saveStepsTaskProvider, loadStepWrapperTaskProvider, stepWrapperProvider, draftProvider, errorMapperProvider));
      this.stepProvider = DoubleCheck.provider(StepFactory.create(stepModuleBuilder));
      this.unknownStepPresenterProvider = DoubleCheck.provider(UnknownStepPresenterFactory.create(stepProvider, draftProvider));
      // Read only by linkTrackedObjectStepPresenter, which runs at injection time after initialize
      // has finished.
      this.linkTrackedObjectStepProvider = DoubleCheck.provider(LinkTrackedObjectStepFactory.create(stepModuleBuilder));
      this.performCyveTiaProvider = PerformCyveTiaFactory.create(diagnosisDataSourceProvider, reportDataSourceProvider, draftProvider);
      this.cyveTiaStepProvider = DoubleCheck.provider(CyveTiaStepFactory.create(stepModuleBuilder));
      this.locationPermissionsProvider = LocationPermissionsFactory.create(contextProvider);
      // Scoped, so the CyveTia presenter built on the next line and injectCyveTiaStepFragment hold
      // the same BeaconServiceBinder.
      this.beaconServiceBinderProvider = DoubleCheck.provider(BeaconServiceBinderFactory.create(activityProvider, stepFragmentProvider, locationPermissionsProvider, beaconRangerProvider));
      this.cyveTiaStepPresenterProvider = DoubleCheck.provider(CyveTiaStepPresenterFactory.create(performCyveTiaProvider, errorMapperProvider, cyveTiaStepProvider, draftProvider, navigatorProvider, beaconServiceBinderProvider));
    }

    /**
     * The binder comes from the same scoped provider the presenter was built with, so both refer
     * to one instance.
     */
    private CyveTiaStepFragment injectCyveTiaStepFragment(CyveTiaStepFragment instance) {
      CyveTiaStepFragmentInjector.setPresenter(instance, cyveTiaStepPresenterProvider.get());
      CyveTiaStepFragmentInjector.setBinder(instance, beaconServiceBinderProvider.get());
      return instance;
    }

    private SelsaNorFragment injectSelsaNorFragment(SelsaNorFragment instance) {
      SelsaNorFragmentInjector.injectPresenter(instance, selsaNorPresenterProvider.get());
      return instance;
    }

    private InputStepFragment injectInputStepFragment(InputStepFragment instance) {
      InputStepBinder.injectPresenter(instance, inputStepPresenterProvider.get());
      return instance;
    }

    private ReportStepFragment injectInstructionStepFragment(ReportStepFragment instance) {
      ReportStepFragmentInjector.setPresenter(instance, instructionStepPresenterProvider.get());
      return instance;
    }

    /**
     * Each injection builds a new presenter through linkTrackedObjectStepPresenter, but the result
     * handler is the shared PhotoStepSync.
     */
    private LinkStepFragment injectLinkStepFragment(LinkStepFragment instance) {
      LinkStepFragmentInjector.injectPresenter(instance, linkTrackedObjectStepPresenter());
      LinkStepFragmentInjector.injectResultHandler(instance, photoStepSyncProvider.get());
      return instance;
    }

    private MultiSelectFragment injectMultiSelectFragment(MultiSelectFragment instance) {
      MultiSelectFragmentInjector.injectPresenter(instance, multiSelectStepPresenterProvider.get());
      return instance;
    }

    /**
     * Presenter and fragment share the scoped PhotoStepSync, so results routed to the fragment
     * reach the same sync the presenter uses.
     */
    private PhotoStepFragment injectPhotoStepFragment(PhotoStepFragment instance) {
      PhotoStepFragmentInjector.setPresenter(instance, photoStepPresenterProvider.get());
      PhotoStepFragmentInjector.setSync(instance, photoStepSyncProvider.get());
      return instance;
    }

    private StepFragment injectRequestStepFragment(StepFragment instance) {
      StepPresenterBinder.bindPresenter(instance, requestStepPresenterProvider.get());
      return instance;
    }

    /**
     * The scan result router is the shared PhotoStepSync, the same one held inside
     * scanStepPresenter.
     */
    private ScanStepFragment injectScanStepFragment(ScanStepFragment instance) {
      ScanStepBinder.setPresenter(instance, scanStepPresenterProvider.get());
      ScanStepBinder.setScanResultRouter(instance, photoStepSyncProvider.get());
      return instance;
    }

    private SingleSelectFragment injectSingleSelectFragment(SingleSelectFragment instance) {
      SingleSelectBinder.injectPresenter(instance, singleSelectStepPresenterProvider.get());
      return instance;
    }

    private UnknownStepFragment injectUnknownStepFragment(UnknownStepFragment instance) {
      UnknownStepFragmentInjector.setPresenter(instance, unknownStepPresenterProvider.get());
      return instance;
    }

    /**
     * The inject overloads are chosen by the fragment's static type, and each forwards to its
     * private counterpart; for example, a ReportStepFragment gets the instruction presenter and a
     * StepFragment gets the request presenter.
     */
    @Override
    public void inject(UnknownStepFragment fragment) {
      injectUnknownStepFragment(fragment);
    }

    @Override
    public void inject(CyveTiaStepFragment fragment) {
      injectCyveTiaStepFragment(fragment);
    }

    @Override
    public void inject(SingleSelectFragment fragment) {
      injectSingleSelectFragment(fragment);
    }

    @Override
    public void inject(MultiSelectFragment fragment) {
      injectMultiSelectFragment(fragment);
    }

    @Override
    public void inject(ReportStepFragment fragment) {
      injectInstructionStepFragment(fragment);
    }

    @Override
    public void inject(LinkStepFragment fragment) {
      injectLinkStepFragment(fragment);
    }

    @Override
    public void inject(StepFragment fragment) {
      injectRequestStepFragment(fragment);
    }

    @Override
    public void inject(InputStepFragment fragment) {
      injectInputStepFragment(fragment);
    }

    @Override
    public void inject(SelsaNorFragment fragment) {
      injectSelsaNorFragment(fragment);
    }

    @Override
    public void inject(PhotoStepFragment fragment) {
      injectPhotoStepFragment(fragment);
    }

    @Override
    public void inject(ScanStepFragment fragment) {
      injectScanStepFragment(fragment);
    }
  }

  /**
   * Each of these adapters wraps one AppComponent getter. get queries appComponent again every
   * time and throws NullPointerException with the given message if it returns null.
   */
  private static class BeaconRangerProvider implements Provider<BeaconManager> {
    private final AppComponent appComponent;

    BeaconRangerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BeaconManager get() {
      return Preconditions.checkNotNull(appComponent.getBeaconRanger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getDiagnosisDataSource, typed BeaconSource, for PerformCyveTiaFactory.
   */
  private static class DiagnosisDataSourceProvider implements Provider<BeaconSource> {
    private final AppComponent appComponent;

    DiagnosisDataSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BeaconSource get() {
      return Preconditions.checkNotNull(appComponent.getDiagnosisDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getRequestDataSource as a DiagnosisDataSource provider for the diagnosis poll and
   * save-steps tasks.
   */
  private static class RequestDataSourceProvider implements Provider<DiagnosisDataSource> {
    private final AppComponent appComponent;

    RequestDataSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DiagnosisDataSource get() {
      return Preconditions.checkNotNull(appComponent.getRequestDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PhotoUploaderProvider implements Provider<PhotoUploader> {
    private final AppComponent appComponent;

    PhotoUploaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PhotoUploader get() {
      return Preconditions.checkNotNull(appComponent.getPhotoUploader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to many factories in both components; like the other adapters, it never caches.
   */
  private static class ReportDataSourceProvider implements Provider<ReportDataSource> {
    private final AppComponent appComponent;

    ReportDataSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReportDataSource get() {
      return Preconditions.checkNotNull(appComponent.getReportDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the three required inputs; setters may be called in any order, and a repeated call
   * replaces the earlier value.
   */
  public static final class ReportComponentBuilder {
    private ReportModule reportModule;

    private ActivityModule activityModule;

    private AppComponent appComponent;

    private ReportComponentBuilder() {
    }

    /**
     * Rejects null at once with NullPointerException, as the other two setters do, so build only
     * has to detect setters that were never called.
     */
    public ReportComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public ReportComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks reportModule, then activityModule, then appComponent, and throws
     * IllegalStateException naming the first missing one; for example, with only appComponent set,
     * the message names ReportModule.
     */
    public ReportInjector build() {
      if (reportModule == null) {
        throw new IllegalStateException(ReportModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ReportComponent(this);
    }

    /**
     * Required; supplies the draft and the fragment holder through DraftProvider and
     * FragmentFactory.
     */
    public ReportComponentBuilder reportModule(ReportModule reportModule) {
      this.reportModule = Preconditions.checkNotNull(reportModule);
      return this;
    }
  }
}
