/*
 * Provider that builds a new CyveTiaStepPresenter on each get call from six providers: the
 * interactor, error mapper, step, draft, step completion listener and BeaconServiceBinder. Values
 * are read from the providers only at construction time, so each presenter receives whatever those
 * providers return at that moment. create and the public constructor both build the factory, and
 * newInstance holds the single construction path.
 */
package com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep;

import javax.inject.Provider;

import app.beacon.PerformCyveTia;

import app.error.ErrorMapper;

import navigation.StepCompletionListener;

import com.synotia.service.data.model.CyveTiaStep;
import com.synotia.service.data.model.ReportDraft;

public final class CyveTiaStepPresenterFactory implements Provider {
    /**
     * The fields mirror the presenter constructor's parameters and are kept as providers, so
     * nothing is resolved until get runs.
     */
    private final Provider<PerformCyveTia> interactorProvider;

    private final Provider<ErrorMapper> errorMapperProvider;

    private final Provider<CyveTiaStep> stepProvider;

    private final Provider<ReportDraft> draftProvider;

    private final Provider<StepCompletionListener> navigatorProvider;

    private final Provider<BeaconServiceBinder> binderProvider;

    public CyveTiaStepPresenterFactory(
        Provider<PerformCyveTia> interactorProvider,
        Provider<ErrorMapper> errorMapperProvider,
        Provider<CyveTiaStep> stepProvider,
        Provider<ReportDraft> draftProvider,
        Provider<StepCompletionListener> navigatorProvider,
        Provider<BeaconServiceBinder> binderProvider) {
        this.interactorProvider = interactorProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.stepProvider = stepProvider;
        this.draftProvider = draftProvider;
        this.navigatorProvider = navigatorProvider;
        this.binderProvider = binderProvider;
    }

    /**
     * Every call produces a separate presenter with its own step, subscription and view.
     */
    @Override
    public CyveTiaStepPresenter get() {
        return newInstance(
                interactorProvider,
                errorMapperProvider,
                stepProvider,
                draftProvider,
                navigatorProvider,
                binderProvider);
    }

    /**
     * Static entry point equivalent to calling the constructor.
     */
    public static CyveTiaStepPresenterFactory create(
        Provider<PerformCyveTia> interactorProvider,
        Provider<ErrorMapper> errorMapperProvider,
        Provider<CyveTiaStep> stepProvider,
        Provider<ReportDraft> draftProvider,
        Provider<StepCompletionListener> navigatorProvider,
        Provider<BeaconServiceBinder> binderProvider) {
        return new CyveTiaStepPresenterFactory(
                interactorProvider,
                errorMapperProvider,
                stepProvider,
                draftProvider,
                navigatorProvider,
                binderProvider);
    }

    /**
     * This has to stay in this package because the presenter constructor is package-private; each
     * provider is queried once per presenter, in constructor parameter order.
     */
    public static CyveTiaStepPresenter newInstance(
        Provider<PerformCyveTia> interactor,
        Provider<ErrorMapper> errorMapper,
        Provider<CyveTiaStep> step,
        Provider<ReportDraft> draft,
        Provider<StepCompletionListener> navigator,
        Provider<BeaconServiceBinder> binder) {
        return new CyveTiaStepPresenter(
                interactor.get(),
                errorMapper.get(),
                step.get(),
                draft.get(),
                navigator.get(),
                binder.get());
    }
}
