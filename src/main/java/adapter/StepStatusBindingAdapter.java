package adapter;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.synotia.service.data.model.StepStatus;

/**
 * Binding adapter of a step's status dot in the step indicator.
 */
public class StepStatusBindingAdapter {

    /**
     * Tints the dot in the status colour; without a status the dot keeps its own colour.
     */
    public static void setStepStatus(View view, StepStatus status) {
        ViewCompat.setBackgroundTintList(view, status == null
                ? null : ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), status.color())));
    }
}
