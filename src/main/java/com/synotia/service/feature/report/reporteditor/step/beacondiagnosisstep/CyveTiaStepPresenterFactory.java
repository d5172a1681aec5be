package com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep;

import app.beacon.PerformCyveTia;

import app.error.ErrorMapper;

import navigation.StepCompletionListener;

import com.synotia.service.data.model.CyveTiaStep;
import com.synotia.service.data.model.ReportDraft;

/**
 * Each get builds a new presenter and resolves all six providers at that call, so it receives
 * whatever step, draft and binder they return then.
 */
public final class CyveTiaStepPresenterFactory implements l8.a_2 {
    private final l8.a_2<PerformCyveTia> interactorProvider;

    private final l8.a_2<ErrorMapper> errorMapperProvider;

    private final l8.a_2<CyveTiaStep> stepProvider;

    private final l8.a_2<ReportDraft> draftProvider;

    private final l8.a_2<StepCompletionListener> navigatorProvider;

    private final l8.a_2<BeaconServiceBinder> binderProvider;

    public CyveTiaStepPresenterFactory(
        l8.a_2<PerformCyveTia> interactorProvider,
        l8.a_2<ErrorMapper> errorMapperProvider,
        l8.a_2<CyveTiaStep> stepProvider,
        l8.a_2<ReportDraft> draftProvider,
        l8.a_2<StepCompletionListener> navigatorProvider,
        l8.a_2<BeaconServiceBinder> binderProvider) {
        this.interactorProvider = interactorProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.stepProvider = stepProvider;
        this.draftProvider = draftProvider;
        this.navigatorProvider = navigatorProvider;
        this.binderProvider = binderProvider;
    }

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
     * Only keeps the providers; none is resolved until get.
     */
    public static CyveTiaStepPresenterFactory create(
        l8.a_2<PerformCyveTia> interactorProvider,
        l8.a_2<ErrorMapper> errorMapperProvider,
        l8.a_2<CyveTiaStep> stepProvider,
        l8.a_2<ReportDraft> draftProvider,
        l8.a_2<StepCompletionListener> navigatorProvider,
        l8.a_2<BeaconServiceBinder> binderProvider) {
        return new CyveTiaStepPresenterFactory(
                interactorProvider,
                errorMapperProvider,
                stepProvider,
                draftProvider,
                navigatorProvider,
                binderProvider);
    }

    /**
     * The presenter constructor is package-private; arguments are resolved and passed in its
     * order: interactor, error mapper, step, draft, navigator, binder.
     */
    public static CyveTiaStepPresenter newInstance(
        l8.a_2<PerformCyveTia> interactor,
        l8.a_2<ErrorMapper> errorMapper,
        l8.a_2<CyveTiaStep> step,
        l8.a_2<ReportDraft> draft,
        l8.a_2<StepCompletionListener> navigator,
        l8.a_2<BeaconServiceBinder> binder) {
        return new CyveTiaStepPresenter(
                interactor.get(),
                errorMapper.get(),
                step.get(),
                draft.get(),
                navigator.get(),
                binder.get());
    }
}
