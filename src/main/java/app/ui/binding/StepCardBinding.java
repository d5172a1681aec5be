/*
 * Abstract data-binding base for a step card. It keeps the card's close button, layouts, icon,
 * progress loader, two divider views and an included ExpandableTextBinding for feedback, plus the
 * StepViewModel that a subclass binds through setStep.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import stepmodel.StepViewModel;

public abstract class StepCardBinding extends ViewDataBinding {
    public final Button closeButton;
    public final CardView cardView;
    public final LinearLayout contentLayout;
    public final View firstDivider;
    public final ImageView iconView;
    /**
     * The feedback section is a nested binding, so its own setter and rebind cycle drive its
     * views.
     */
    public final ExpandableTextBinding feedbackBinding;
    public final RelativeLayout actionLayout;
    public final ProgressBar progressLoader;
    public final View secondDivider;
    protected StepViewModel step;

    /**
     * The two divider views come last in the parameter list even though their fields are declared
     * among the others, so a subclass must pass firstDivider and secondDivider after
     * progressLoader.
     */
    protected StepCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button closeButton
            , CardView cardView
            , LinearLayout contentLayout
            , ImageView iconView
            , ExpandableTextBinding feedbackBinding
            , RelativeLayout actionLayout
            , ProgressBar progressLoader
            , View firstDivider
            , View secondDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.firstDivider = firstDivider;
        this.iconView = iconView;
        this.feedbackBinding = feedbackBinding;
        this.actionLayout = actionLayout;
        this.progressLoader = progressLoader;
        this.secondDivider = secondDivider;
    }

    public abstract void setStep(StepViewModel Step);

}
