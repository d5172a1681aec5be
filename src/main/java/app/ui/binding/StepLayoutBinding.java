/*
 * Abstract binding base for the step action layout. It holds the confirm and cancel buttons, the
 * DynamicLayout of steps, the action and button layouts and a progress loader. It also holds the
 * step data holder and presenter that subclasses store through setStepModel and setActionModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.report.step.StepPresenter;
import com.synotia.service.widget.DynamicLayout;
import steps.StepDataHolder;

@SuppressWarnings("unused")
public abstract class StepLayoutBinding extends ViewDataBinding {
    
    public final Button mConfirmButton;

    public final Button mCancelButton;

    public final DynamicLayout mStepsLayout;

    public final RelativeLayout mActionLayout;

    public final RelativeLayout mButtonsLayout;

    public final ProgressBar mProgressLoader;

    @Nullable
    protected StepDataHolder mStepModel;

    @Nullable
    protected StepPresenter mActionModel;


    /**
     * The cancel button comes before the confirm button in this parameter list, the reverse of the
     * field order, so subclasses must pass the two buttons in this order.
     */
    protected StepLayoutBinding(Object localBinding, View root, int fileId, Button cancelButton, Button confirmButton, DynamicLayout stepsLayout, RelativeLayout actionLayout, RelativeLayout buttonsLayout, ProgressBar progressLoader) {
        super(localBinding, root, fileId);
        this.mCancelButton = cancelButton;
        this.mConfirmButton = confirmButton;
        this.mStepsLayout = stepsLayout;
        this.mActionLayout = actionLayout;
        this.mButtonsLayout = buttonsLayout;
        this.mProgressLoader = progressLoader;
    }

    public abstract void setActionModel(@Nullable StepPresenter actionModel);

    public abstract void setStepModel(@Nullable StepDataHolder stepModel);
}
