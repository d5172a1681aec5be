/*
 * Declares the abstract data-binding base for a report step action card. A subclass supplies a
 * button, card, content layout, nested feedback binding, progress bar and two dividers, and binds
 * a value-step model and a step presenter through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import report.step.value.ReportStepPresenter;
import valuestepmodel.ValueStepViewModel;

public abstract class StepActionBaseBinding2 extends ViewDataBinding {
    public final Button actionButton;
    public final CardView cardView;
    public final LinearLayout contentLayout;
    public final ExpandableTextBinding feedbackInclude;
    public final RelativeLayout layoutStepAction;
    public final ProgressBar progressBar;
    public final View viewBottomDivider;
    public final View viewDivider;
    protected ValueStepViewModel model;
    protected ReportStepPresenter actionHandler;
    /**
     * The progressLoader argument is stored in the progressBar field. feedbackInclude is a nested
     * binding object rather than a plain view, so it keeps its own variables and pending work.
     */
    protected StepActionBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , CardView cardView
        , LinearLayout contentLayout
        , ExpandableTextBinding feedbackInclude
        , RelativeLayout layoutStepAction
        , ProgressBar progressLoader
        , View viewBottomDivider
        , View viewDivider
    ) {
        // The local field count goes to ViewDataBinding, which sizes the observable slots
        // subclasses register through it.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.feedbackInclude = feedbackInclude;
        this.layoutStepAction = layoutStepAction;
        this.progressBar = progressLoader;
        this.viewBottomDivider = viewBottomDivider;
        this.viewDivider = viewDivider;
    }
    public abstract void setPresenter(ReportStepPresenter Presenter);
    public abstract void setDraftStore(ValueStepViewModel EditModel);
}
