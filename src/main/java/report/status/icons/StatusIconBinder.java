/*
 * Picks a status icon for an ImageView from a StepListModel value.
 */
package report.status.icons;

import android.widget.ImageView;

import com.rosenberger.telematics.service.android.R;

import stepstatus.StepListModel;

public class StatusIconBinder {
    public static void setStatusIcon(ImageView imgView, StepListModel state){
            int icon = R.drawable.ic_incomplete_negative_24dp;
            // SUCCESS falls through to FAIL's break carrying the checked icon; FAIL keeps the
            // incomplete icon; any other value returns and leaves the image unchanged.
            switch (state) {
                case SUCCESS:
                    icon = R.drawable.ic_checked_positive_24dp;
                case FAIL:
                    break;
                default:
                    return;
            }
            imgView.setImageResource(icon);
    }

}
