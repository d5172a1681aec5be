/*
 * Gives a FragmentStatePagerAdapter one page per step and picks each page's fragment from the
 * step's type, building it through newInstance with the step wrapper. setSteps replaces the list
 * and tells the pager its content changed.
 */
package app.steps;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.synotia.service.data.model.StepWrapper;
import com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep.CyveTiaStepFragment;

import java.util.ArrayList;
import java.util.List;

import app.feature.multiselect.MultiSelectFragment;
import app.inputstep.InputStepFragment;
import app.linkstep.LinkStepFragment;
import app.photostep.PhotoStepFragment;
import app.report.step.StepFragment;
import app.scan.ScanStepFragment;
import app.selsanor.SelsaNorFragment;
import app.singleselect.SingleSelectFragment;
import report.step.unknown.UnknownStepFragment;
import report.step.value.ReportStepFragment;

/**
 * One page per step of the report, each the fragment of its step type.
 */
public class StepPagerAdapter extends FragmentStatePagerAdapter {

    private List<StepWrapper> steps = new ArrayList<>();

    public StepPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Keeps the list it is given; later changes to that list reach the pager only after another
     * notifyDataSetChanged.
     */
    public void setSteps(List<StepWrapper> steps) {
        this.steps = steps;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public Fragment getItem(int position) {
        final StepWrapper step = steps.get(position);
        switch (step.getStepsType()) {
            case INSTRUCTION:
                return ReportStepFragment.newInstance(step);
            case BOOLEAN:
                return SelsaNorFragment.newInstance(step);
            case LONG:
            // The numeric, text and date types share the input fragment.
            case DOUBLE:
            case TEXT:
            case DATE:
                return InputStepFragment.newInstance(step);
            case SCAN:
                return ScanStepFragment.newInstance(step);
            case ENUM:
                return SingleSelectFragment.newInstance(step);
            case SET:
                return MultiSelectFragment.newInstance(step);
            case REQUEST:
                return StepFragment.newInstance(step);
            case PHOTO:
                return PhotoStepFragment.newInstance(step);
            case LINK_TRACKED_OBJECT:
                return LinkStepFragment.newInstance(step);
            case BEACON_DIAGNOSIS:
                return CyveTiaStepFragment.newInstance(step);
            // Any type without its own case gets the unknown-step fragment rather than an
            // exception.
            default:
                return UnknownStepFragment.newInstance(step);
        }
    }
}
