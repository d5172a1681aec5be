package com.synotia.service.feature.report.reporteditor.step.instructionstep;

import app.error.ErrorMapper;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ValueStep;

import di.InstanceProvider;

import usecase.InstructionStepInteractor;

import completion.StepCompletionListener;

/**
 * Builds InstructionStepPresenter from providers. Each dependency is resolved when get is called,
 * not when the factory is built.
 */
public final class InstructionStepPresenterFactory implements InstanceProvider {
    private final InstanceProvider<InstructionStepInteractor> interactorProvider;
    private final InstanceProvider<ErrorMapper> errorMapperProvider;
    private final InstanceProvider<ValueStep> stepProvider;
    private final InstanceProvider<ReportDraft> draftProvider;
    private final InstanceProvider<StepCompletionListener> completionListenerProvider;

    public InstructionStepPresenterFactory(InstanceProvider<InstructionStepInteractor> interactorProvider, InstanceProvider<ErrorMapper> errorMapperProvider, InstanceProvider<ValueStep> stepProvider, InstanceProvider<ReportDraft> draftProvider, InstanceProvider<StepCompletionListener> completionListenerProvider) {
        this.interactorProvider = interactorProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.stepProvider = stepProvider;
        this.draftProvider = draftProvider;
        this.completionListenerProvider = completionListenerProvider;
    }

    @Override
    public InstructionStepPresenter get() {
        return newInstance(interactorProvider, errorMapperProvider, stepProvider, draftProvider, completionListenerProvider);
    }

    /**
     * Static shortcut with the same effect as the constructor.
     */
    public static InstructionStepPresenterFactory create(InstanceProvider<InstructionStepInteractor> interactorProvider, InstanceProvider<ErrorMapper> errorMapperProvider, InstanceProvider<ValueStep> stepProvider, InstanceProvider<ReportDraft> draftProvider, InstanceProvider<StepCompletionListener> completionListenerProvider) {
        return new InstructionStepPresenterFactory(interactorProvider, errorMapperProvider, stepProvider, draftProvider, completionListenerProvider);
    }

    /**
     * Calls get on the providers in parameter order. If one of them throws, no presenter is
     * created.
     */
    public static InstructionStepPresenter newInstance(InstanceProvider<InstructionStepInteractor> interactorProvider, InstanceProvider<ErrorMapper> errorMapperProvider, InstanceProvider<ValueStep> stepProvider, InstanceProvider<ReportDraft> draftProvider, InstanceProvider<StepCompletionListener> completionListenerProvider) {
        return new InstructionStepPresenter(interactorProvider.get(), errorMapperProvider.get(), stepProvider.get(), draftProvider.get(), completionListenerProvider.get());
    }
}
