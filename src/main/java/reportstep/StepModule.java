/*
 * Supplies the step objects and the navigator for one report step fragment, using the fragment and
 * the StepWrapper given at construction. Each step getter reads the first entry of the wrapper's
 * steps and casts it to its own type, so a getter fails when that entry is not of its type.
 */
package reportstep;

import androidx.lifecycle.Lifecycle;

import androidx.fragment.app.Fragment;

import com.synotia.service.data.model.CyveTiaStep;
import com.synotia.service.data.model.LinkTrackedObjectStep;
import com.synotia.service.data.model.PhotoStep;
import com.synotia.service.data.model.SetStep;
import com.synotia.service.data.model.Step;
import com.synotia.service.data.model.StepWrapper;
import com.synotia.service.data.model.ValueStep;

import navigation.FragmentNavigator;
import navigation.Navigator;

public class StepModule {

    private final Fragment fragment;

    private final Lifecycle lifecycleOwner;

    private final StepWrapper stepWrapper;

    public StepModule(Fragment fragment, Lifecycle lifecycleOwner, StepWrapper stepWrapper) {
        this.fragment = fragment;
        this.lifecycleOwner = lifecycleOwner;
        this.stepWrapper = stepWrapper;
    }

    CyveTiaStep getCyveTiaStep() {
        // The cast throws ClassCastException if the first step is not a CyveTiaStep, and each
        // other step getter does the same for its type.
        return (CyveTiaStep) stepWrapper.getSteps().get(0);
    }

    Navigator getNavigator() {
        // Returns a new navigator on each call, bound to the parent fragment when this fragment is
        // nested and otherwise to the fragment itself.
        return (fragment.getParentFragment() != null) ? new FragmentNavigator(fragment.getParentFragment()) : new FragmentNavigator(fragment);
    }

    LinkTrackedObjectStep getLinkTrackedObjectStep() {
        return (LinkTrackedObjectStep) stepWrapper.getSteps().get(0);
    }

    PhotoStep getPhotoStep() {
        return (PhotoStep) stepWrapper.getSteps().get(0);
    }

    SetStep getSetStep() {
        return (SetStep) stepWrapper.getSteps().get(0);
    }

    Step getStep() {
        return (Step) stepWrapper.getSteps().get(0);
    }

    StepWrapper getStepWrapper() {
        return stepWrapper;
    }

    ValueStep getValueStep() {
        return (ValueStep) stepWrapper.getSteps().get(0);
    }

}
