/*
 * Serves as the base for a step-action card binding. It keeps the card's views, including the
 * nested binding for the feedback section, plus a SelsaNorPresenter2 status and a
 * ValueStepViewModel step that subclasses set through setStatus and setStep and then bind to those
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.selsanor.SelsaNorPresenter2;
import app.valuestep.ValueStepViewModel;

public abstract class StepActionBaseBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final CardView cardView;
    public final LinearLayout contentLayout;
    public final ExpandableTextBinding feedbackView;
    public final RelativeLayout statusLayout;
    public final ProgressBar progressBar;
    public final View stepActionView;
    public final View stepActionButtonsView;
    public final TextView stepStatusText;
    protected SelsaNorPresenter2 statusModel;
    protected ValueStepViewModel stepModel;
    /**
     * Each view is stored exactly as passed, so callers must supply them in this parameter order.
     * The Object and int go on to ViewDataBinding unchanged.
     */
    protected StepActionBaseBinding(Object localFieldCount, View root, int components, Button button, CardView card, LinearLayout linear, ExpandableTextBinding feedbackBinding, RelativeLayout relativeLayout, ProgressBar processbar, View v0, View v1, TextView text) {
        super(localFieldCount, root, components);
        this.primaryButton = button;
        this.cardView = card;
        this.contentLayout = linear;
        this.feedbackView = feedbackBinding;
        this.statusLayout = relativeLayout;
        this.progressBar = processbar;
        this.stepActionView = v0;
        this.stepActionButtonsView = v1;
        this.stepStatusText = text;
    }
    
    public abstract void setStatus(SelsaNorPresenter2 status);
    
    public abstract void setStep(ValueStepViewModel model);
}
