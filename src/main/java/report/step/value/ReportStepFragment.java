/*
 * Displays one ValueStep through a data-bound layout with an action button, a progress bar and an
 * error dialog. injectDependencies unwraps the StepWrapper stored by newInstance and builds a step
 * subcomponent that fills in the presenter. setUp attaches the view, registers the presenter with
 * the host activity and gives the binding both the presenter and the ValueStepViewModel. The
 * ReportStepView methods then update the draft store, the loading state and the error dialog.
 */
package report.step.value;

import com.afollestad.materialdialogs.MaterialDialog;

import org.parceler.Parcels;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepWrapper;
import com.synotia.service.data.model.ValueStep;

import base.BaseFragment;
import app.ui.binding.StepActionBaseBinding2;
import app.report.di.ReportInjector;
import reportstep.StepModule;
import valuestepmodel.ValueStepViewModel;

/**
 * Represents a report step view to display a single {@link ValueStep}.
 * <p>
 * Use the {@link ReportStepFragment#newInstance} factory method to create an instance of this fragment.
 */
public class ReportStepFragment extends BaseFragment implements ReportStepView {

    ReportStepPresenter presenter;

    private StepActionBaseBinding2 binding;

    private ValueStepViewModel draftStore = new ValueStepViewModel();

    private MaterialDialog errorDialog;

    @Deprecated
    public ReportStepFragment() {
        // Required empty public constructor
    }

    /**
     * Stored through Parceler under ARGUMENT_STEP, the key injectDependencies reads back, so both
     * must change together.
     */
    public static ReportStepFragment newInstance(final StepWrapper stepWrapper) {
        final ReportStepFragment fragment = new ReportStepFragment();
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
        // Either returns true or throws; there is no false path.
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
        // Needs the presenter injected and binding set by onCreateView beforehand, or these calls
        // throw NullPointerException.
        presenter.attachView(this);
        getBaseActivity().addPresenter(presenter);
        // The layout receives the presenter as well as the draft store, so its bindings can call
        // the presenter directly.
        binding.setPresenter(presenter);
        binding.setDraftStore(draftStore);
    }

    @Override
    public void showError(final String error) {
        // Only one error dialog is kept: a visible earlier one is closed first, so repeated errors
        // replace each other instead of stacking.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }

        final Context context = getContext();
        // When the fragment has no context, no dialog is built and this error is not shown; any
        // earlier dialog is already dismissed.
        if (context == null) {
            return;
        }

        errorDialog = new MaterialDialog.Builder(context)
                .content(error)
                .positiveText(com.rosenberger.telematics.service.android.R.string.action_ok)
                .show();
    }

    @Override
    public void showReportDraft(ReportDraft reportDraft) {
        draftStore.setReportDraft(reportDraft);
    }

    @Override
    public void showValueStep(ValueStep valueStep) {
        draftStore.setValueStep(valueStep);
    }

    /* --- View --- */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                com.rosenberger.telematics.service.android.R.layout.fragment_instruction_step, container, false);
        return binding.getRoot();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Example: setLoading(true) disables the button and hides it with INVISIBLE, keeping its
        // space, and shows the progress bar; false reverses this and removes the bar with GONE.
        // Calling before onCreateView throws, since binding is still null.
        binding.actionButton.setEnabled(!isLoading);
        binding.actionButton.setVisibility((isLoading) ? View.INVISIBLE : View.VISIBLE);
        binding.progressBar.setVisibility((isLoading) ? View.VISIBLE : View.GONE);
    }
}
