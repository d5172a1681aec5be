/*
 * Abstract data-binding base for an input step layout with a title, an editable field, a submit
 * button, a progress loader, separators and an included feedback layout. The constructor stores
 * views resolved by a subclass such as WebViewStepBinding. That subclass implements the two
 * setters, which put a FeedbackViewModel into actionModel and a ScanStepPresenter2 into
 * feedbackModel.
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

import com.synotia.service.widget.KeyAwareEditText;

import app.scan.ScanStepPresenter2;
import feedback.FeedbackViewModel;

public abstract class InputStepBinding extends ViewDataBinding {

    public final Button submitButton;

    public final CardView cardView;

    public final LinearLayout contentLayout;

    public final KeyAwareEditText inputText;

    /**
     * This is the binding of an included layout, not a view; a subclass must link it with
     * setContainedBinding and run it during its own bindings, as WebViewStepBinding does.
     */
    public final ExpandableTextBinding feedbackStep;

    public final RelativeLayout actionLayout;

    public final ProgressBar progressLoader;

    public final View separatorTop;

    public final View separatorBottom;

    public final TextView titleText;

    /**
     * In WebViewStepBinding, actionModel supplies the displayed values and receives edited text,
     * while feedbackModel is the presenter that button and field clicks call.
     */
    protected FeedbackViewModel actionModel;

    protected ScanStepPresenter2 feedbackModel;

    /**
     * Stores the views only; localFieldCount sizes ViewDataBinding's observer slots, which
     * WebViewStepBinding sets to 2.
     */
    protected InputStepBinding(Object bindingComponent, View root, int localFieldCount, Button submitButton, CardView cardView, LinearLayout contentLayout, KeyAwareEditText inputText, ExpandableTextBinding feedbackStep, RelativeLayout actionLayout, ProgressBar progressLoader, View separatorTop, View separatorBottom, TextView titleText) {

        super(bindingComponent, root, localFieldCount);

        this.submitButton = submitButton;

        this.cardView = cardView;

        this.contentLayout = contentLayout;

        this.inputText = inputText;

        this.feedbackStep = feedbackStep;

        this.actionLayout = actionLayout;

        this.progressLoader = progressLoader;

        this.separatorTop = separatorTop;

        this.separatorBottom = separatorBottom;

        this.titleText = titleText;

    }

    public abstract void setActionModel(FeedbackViewModel actionModel);

    public abstract void setFeedbackModel(ScanStepPresenter2 feedbackModel);

}
