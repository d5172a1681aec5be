/*
 * Screen for a value step in a report. It is created with a StepWrapper in its arguments, injects
 * a presenter built from that wrapper, then attaches the presenter as view and lifecycle observer.
 * The presenter drives the screen through the SelsaNorView callbacks, which update the view model,
 * error dialog and loading state on the binding.
 */
package app.selsanor;

import com.afollestad.materialdialogs.MaterialDialog;

import org.parceler.Parcels;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import base.BaseFragment;
import app.report.di.ReportInjector;
import reportstep.StepModule;
import app.ui.binding.StepActionBaseBinding;
import app.valuestep.ValueStepViewModel;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepWrapper;
import com.synotia.service.data.model.ValueStep;
import com.rosenberger.telematics.service.android.R;

import javax.inject.Inject;

public class SelsaNorFragment extends BaseFragment implements SelsaNorView {
    @Inject
    SelsaNorPresenter2 presenter;

    private StepActionBaseBinding binding;

    private MaterialDialog errorDialog;

    /**
     * Bound to the layout in onViewReady, so updates from showStep and showDraft reach the view
     * through data binding.
     */
    private ValueStepViewModel viewModel = new ValueStepViewModel();

    /**
     * @deprecated Use {@link #newInstance(StepWrapper)} factory method instead
     */
    @Deprecated
    public SelsaNorFragment() {}

    public static SelsaNorFragment newInstance(StepWrapper data) {
        SelsaNorFragment fragment = new SelsaNorFragment();

        Bundle bundle = new Bundle();
        // Parceler wraps the data so it can travel in the Bundle; injectDependencies reads it back
        // under the same key.
        bundle.putParcelable("ARGUMENT_STEP", Parcels.wrap(data));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        Bundle bundle = getArguments();
        StepWrapper data =
                bundle != null ? (StepWrapper) Parcels.unwrap(bundle.getParcelable("ARGUMENT_STEP")) : null;

        getInjector(ReportInjector.class).createStepComponent(new StepModule(this, getLifecycle(), data)).inject(this);
        return true;
    }


    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        // Uses the binding inflated in onCreateView; the presenter also serves as the binding's
        // status variable.
        getLifecycle().addObserver(presenter);
        presenter.attachView(this);
        binding.setStatus(presenter);
        binding.setStep(viewModel);
    }

    @Override
    protected boolean shouldRetainInstance() {
        return false;
    }
    @Override
    public void showError(String message) {
        // Dismisses any dialog still showing, so only one error is on screen at a time.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        Context context = getContext();
        // With no context, as when the fragment is not attached, the error is dropped.
        if (context == null) {
            return;
        }
        errorDialog = new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(R.string.action_ok)
                .show();
    }

    @Override
    public void showDraft(ReportDraft draft) {
        viewModel.setReportDraft(draft);
    }

    @Override
    public void setLoading(boolean value) {
        // Example: setLoading(true) disables the button and hides it while keeping its space, and
        // shows the progress bar. setLoading(false) reverses this and takes the bar out of the
        // layout with GONE.
        binding.primaryButton.setEnabled(!value);
        binding.primaryButton.setVisibility(value ? View.INVISIBLE : View.VISIBLE);
        binding.progressBar.setVisibility(!value ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showStep(ValueStep step) {
        viewModel.bindStep(step);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bool_step, container, false);
        return binding.getRoot();
    }
}
