package app.ui.adapter;

import android.widget.ImageView;

import com.rosenberger.telematics.service.android.R;
import com.synotia.service.data.model.StepStatus;

/**
 * Binding adapter of the status icon of a diagnosis step.
 */
public class StepStatusIconBindingAdapter {

    /**
     * A fulfilled or accepted step shows the checked icon, a rejected one the incomplete icon, any
     * other none.
     */
    public static void setStepStatus(ImageView view, StepStatus status) {
        if (status == StepStatus.FULFILLED || status == StepStatus.ACCEPTED) {
            view.setImageResource(R.drawable.ic_checked_positive_24dp);
        } else if (status == StepStatus.REJECTED) {
            view.setImageResource(R.drawable.ic_incomplete_negative_24dp);
        } else {
            view.setImageDrawable(null);
        }
    }
}
