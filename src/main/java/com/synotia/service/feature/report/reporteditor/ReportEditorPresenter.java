package com.synotia.service.feature.report.reporteditor;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ReportInsides;
import com.synotia.service.data.model.StepWrapper;

import java.util.List;

import navigation.StepCompletionListener;

import app.util.DisposableUtils;

import io.reactivex.disposables.Disposable;

import editor.ReportEditorView;
import editor.ReportEditorViewModel;

/**
 * Refreshes the view when the draft changes and orchestrates the current position when a {@link StepWrapper}
 * is selected.
 */
public class ReportEditorPresenter implements ReportEditorViewModel
{
    private final StepCompletionListener listener;
    /**
     * selectStep stores any position unchecked. Only goNext and goPrevious clamp it to the list
     * bounds.
     */
    private int currentIndex = 0;
    private final ReportDraft draft;

    private Disposable changesSubscription;

    /**
     * Null until attachView runs. refreshSteps and selectStep dereference it, so attachView has to
     * come first.
     */
    private ReportEditorView view;

    ReportEditorPresenter(final ReportDraft draft, StepCompletionListener listener)
    {
        this.draft = draft;
        this.listener = listener;
    }

    /**
     *
     * Populates the view with the current {@link StepWrapper}s and sets
     * the selected position.
     */
    private void refreshSteps()
    {
        final List<StepWrapper> current = currentSteps();
        view.showSteps(current, draft);
        // Applied after showSteps so the index refers to the list just shown.
        view.showStep(currentIndex);
    }

    /**
     *
     * Returns the {@link StepWrapper}s to
     * represent.
     * @return the {@link StepWrapper}s
     */
    private List<StepWrapper> currentSteps()
    {
        return draft.getInsides().getWrappedSteps();
    }

    /**
     * Calls {@link #refreshSteps()}.
     * @param laden the refreshed {@link ReportDraft}
     * @throws Exception when an error occurs
     */
    private void onDraftChanged(final ReportDraft laden) throws Exception
    {
        // The emitted draft is ignored, and the steps are read again from the draft field.
        refreshSteps();
    }

    /**
     * Refreshes the steps and subscribes to the changes
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume()
    {
        refreshSteps();

        // The refresh above covers state from before subscribing. Later changes arrive through
        // onDraftChanged, and destroy disposes the subscription.
        DisposableUtils.dispose(changesSubscription);
        changesSubscription = draft.observableChanges().subscribe(this::onDraftChanged);
    }

    /**
     * Disposes the {@link #changesSubscription}.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy()
    {
        DisposableUtils.dispose(changesSubscription);
    }

    /**
     *
     * Stores the passed {@code position} as {@link #currentIndex}
     * and shows it in the {@link #view}.
     * @param position the index of the {@link StepWrapper}
     *                 to set
     */
    @Override
    public void selectStep(int position)
    {
        currentIndex = position;
        view.showStep(currentIndex);
    }

    /**
     *
     * Calls {@link #selectStep(int)} with the index of the
     * {@link StepWrapper} with the given id.
     * @param stepId the id of the {@link StepWrapper} to select
     */
    @Override
    public void selectInitialStep(final String stepId)
    {
        selectStep(ReportInsides.indexOfStepWrapper(currentSteps(), stepId));
    }

    /**
     *
     * Selects the next {@link StepWrapper} by calling {@link #selectStep(int)},
     * unless the last one is already selected.
     */
    @Override
    public void goNext()
    {
        List<StepWrapper> stepWrappers = currentSteps();
        // Example: with 5 steps and currentIndex 4, min(5, 4) gives 4, which equals currentIndex,
        // so nothing happens.
        int newPosition = Math.min(currentIndex + 1, stepWrappers.size() - 1);
        if (currentIndex == newPosition)
        {
            return;
        }
        selectStep(newPosition);
    }

    /**
     * Selects the previous {@link StepWrapper} by calling {@link #selectStep(int)},
     * unless the first one is already selected.
     */
    @Override
    public void goPrevious()
    {
        // Example: at currentIndex 0, max(-1, 0) gives 0, so nothing is selected again.
        int newPosition = Math.max(currentIndex - 1, 0);
        if (currentIndex == newPosition)
        {
            return;
        }
        selectStep(newPosition);
    }

    /**
     *
     * Sets {@link #view} to the passed {@link ReportEditorView}.
     * @param view the {@link ReportEditorFragment} to set
     */
    @Override
    public void attachView(ReportEditorView view)
    {
        this.view = view;
    }
}
