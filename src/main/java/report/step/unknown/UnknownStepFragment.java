/*
 * Shows a single report step in a data-bound card. newInstance stores the StepWrapper in the
 * arguments; injectDependencies later unwraps it and builds a step subcomponent that sets the
 * presenter. setUp then attaches the view, registers the presenter with the host activity and
 * binds the StepViewModel, which showReportDraft and showStep update.
 */
package report.step.unknown;

import org.parceler.Parcels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.Step;
import com.synotia.service.data.model.StepWrapper;

import base.BaseFragment;
import app.ui.binding.StepCardBinding;
import app.report.di.ReportInjector;
import reportstep.StepModule;
import stepmodel.StepViewModel;

/**
 * Represents an unknown report step view.
 * <p>
 * Use the {@link UnknownStepFragment#newInstance} factory method to create an instance of this fragment.
 */
public class UnknownStepFragment extends BaseFragment implements UnknownStepView {

    UnknownStepPresenter presenter;

    private StepCardBinding binding;

    private StepViewModel draftStore = new StepViewModel();

    @Deprecated
    public UnknownStepFragment() {
        // Required empty public constructor
    }

    /**
     * The wrapper goes through Parceler under ARGUMENT_STEP, the same key injectDependencies
     * reads, so both must change together.
     */
    public static UnknownStepFragment newInstance(final StepWrapper stepWrapper) {
        final UnknownStepFragment fragment = new UnknownStepFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARGUMENT_STEP", Parcels.wrap(stepWrapper));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        boolean didInject = false;
        final Bundle args = getArguments();
        StepWrapper stepWrapper = null;
        // Without arguments the module receives a null StepWrapper rather than failing here.
        if (args != null) {
            stepWrapper = (StepWrapper) Parcels.unwrap(args.getParcelable("ARGUMENT_STEP"));
        }

        getComponent(ReportInjector.class)
                .createStepComponent(new StepModule(this, getBaseActivity().getLifecycle(), stepWrapper))
                .inject(this);
        // The method either returns true or throws; a failed component lookup surfaces as an
        // exception.
        didInject = true;
        return didInject;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void setUp(Bundle savedInstanceState) {
        super.setUp(savedInstanceState);
        // Needs the presenter injected and binding set by onCreateView beforehand, or these lines
        // throw NullPointerException.
        presenter.attachView(this);
        getBaseActivity().addPresenter(presenter);
        binding.setStep(draftStore);
    }

    @Override
    public void showReportDraft(ReportDraft reportDraft) {
        // Reaches the layout through draftStore, which binding holds from setUp on.
        draftStore.setReportDraft(reportDraft);
    }

    @Override
    public void showStep(Step step) {
        draftStore.setStep(step);
    }

    /* --- View --- */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                com.rosenberger.telematics.service.android.R.layout.fragment_unknown_step, container, false);
        return binding.getRoot();
    }
}
