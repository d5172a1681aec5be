/*
 * Builds InstructionStepPresenter instances from five providers, either through a factory instance
 * (create, then get) or directly through the static newInstance. get hands its stored providers to
 * newInstance, which pulls one value from each provider at that moment. Each call therefore yields
 * a new presenter whose collaborators are whatever the providers return for that call.
 */
package com.synotia.service.feature.report.reporteditor.step.instructionstep;

import app.error.ErrorMapper;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ValueStep;

import javax.inject.Provider;

import usecase.InstructionStepInteractor;

import navigation.StepCompletionListener;

public final class InstructionStepPresenterFactory implements Provider {
    private final Provider<InstructionStepInteractor> interactorProvider;
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<ValueStep> stepProvider;
    private final Provider<ReportDraft> draftProvider;
    private final Provider<StepCompletionListener> completionListenerProvider;

    public InstructionStepPresenterFactory(Provider<InstructionStepInteractor> interactorProvider, Provider<ErrorMapper> errorMapperProvider, Provider<ValueStep> stepProvider, Provider<ReportDraft> draftProvider, Provider<StepCompletionListener> completionListenerProvider) {
        this.interactorProvider = interactorProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.stepProvider = stepProvider;
        this.draftProvider = draftProvider;
        this.completionListenerProvider = completionListenerProvider;
    }

    @Override
    public InstructionStepPresenter get() {
        // Delegates to newInstance, so presenters built through get and through newInstance are
        // assembled the same way, with the same argument order.
        return newInstance(interactorProvider, errorMapperProvider, stepProvider, draftProvider, completionListenerProvider);
    }

    public static InstructionStepPresenterFactory create(Provider<InstructionStepInteractor> interactorProvider, Provider<ErrorMapper> errorMapperProvider, Provider<ValueStep> stepProvider, Provider<ReportDraft> draftProvider, Provider<StepCompletionListener> completionListenerProvider) {
        return new InstructionStepPresenterFactory(interactorProvider, errorMapperProvider, stepProvider, draftProvider, completionListenerProvider);
    }

    public static InstructionStepPresenter newInstance(Provider<InstructionStepInteractor> interactorProvider, Provider<ErrorMapper> errorMapperProvider, Provider<ValueStep> stepProvider, Provider<ReportDraft> draftProvider, Provider<StepCompletionListener> completionListenerProvider) {
        // Each provider's get runs here, in argument order. The presenter constructor is
        // package-private, so code outside this package builds presenters through this factory.
        return new InstructionStepPresenter(interactorProvider.get(), errorMapperProvider.get(), stepProvider.get(), draftProvider.get(), completionListenerProvider.get());
    }
}
