/*
 * Declares the binding contract for a single step row: protected fields hold whether the row is
 * first or last, whether it is expanded, the report status and the step wrapper, and abstract
 * setters leave it to a subclass to store each value and update the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.StepWrapper;

public abstract class StepItemBinding2 extends ViewDataBinding {

    // state
    protected boolean isFirstStep;
    protected boolean isLastStep;
    protected boolean isExpanded;

    // data
    protected ReportStatus status;
    protected StepWrapper wrapper;

    protected StepItemBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setFirstStep(boolean firstStep);

    public abstract void setLastStep(boolean lastStep);

    public abstract void setExpanded(boolean expanded);

    public abstract void setStatus(ReportStatus status);

    public abstract void setWrapper(StepWrapper wrapper);

}
