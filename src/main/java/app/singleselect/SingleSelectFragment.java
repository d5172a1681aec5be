/*
 * Hosts a single select step. newInstance puts the StepWrapper into the arguments, and
 * injectDependencies reads it back to build the step's component, which fills this fragment's
 * fields. onCreateView inflates the binding; onViewReady then ties the presenter to the lifecycle
 * and to this view, and binds both presenter and state into the layout. The view methods write the
 * draft and step into the SingleSelectState the layout shows, switch between button and progress
 * bar, and show errors in a dialog.
 */
package app.singleselect;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepWrapper;
import com.synotia.service.data.model.ValueStep;
import com.rosenberger.telematics.service.android.R;

import org.parceler.Parcels;

import app.report.di.ReportInjector;
import app.ui.binding.StepActionBindingBase;
import base.BaseFragment;
import reportstep.StepModule;
import selection.SingleSelectState;

/**
 * Step screen for choosing one of the step's values; the presenter saves the chosen one.
 */
public class SingleSelectFragment extends BaseFragment implements SingleSelectView {

    /**
     * Package-visible so SingleSelectBinder can set it; null until injection has run.
     */
    SingleSelectPresenter presenter;

    private StepActionBindingBase binding;

    /**
     * The error dialog on screen, if any; kept so that a new error replaces it instead of stacking
     * a second one.
     */
    private MaterialDialog errorDialog;

    /**
     * Created with the fragment, so showDraft and showStep can run before the binding exists.
     */
    private final SingleSelectState state = new SingleSelectState();

    /**
     * @deprecated Use {@link #newInstance(StepWrapper)} factory method instead
     */
    @Deprecated
    public SingleSelectFragment() {}

    /**
     * Wraps the step with Parceler under ARGUMENT_STEP, so it is still there when the fragment is
     * recreated from its arguments.
     */
    public static SingleSelectFragment newInstance(StepWrapper data) {
        SingleSelectFragment fragment = new SingleSelectFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("ARGUMENT_STEP", Parcels.wrap(data));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        Bundle bundle = getArguments();
        // Without arguments the step is null, and it is passed on to StepModule as null.
        StepWrapper data = bundle != null ? (StepWrapper) Parcels.unwrap(bundle.getParcelable("ARGUMENT_STEP")) : null;

        // Builds the step component from the host's ReportInjector with this fragment, its
        // lifecycle and the step, then injects this fragment.
        getInjector(ReportInjector.class).createStepComponent(new StepModule(this, getLifecycle(), data)).inject(this);
        return true;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        // Uses presenter and binding, so injection and onCreateView must both have run first; from
        // here on the presenter observes this fragment's lifecycle.
        getLifecycle().addObserver(presenter);
        presenter.attachView(this);
        binding.setActionModel(presenter);
        binding.setModel(state);
    }

    @Override
    public void showError(String message) {
        // A dialog still showing is dismissed first, so at most one error dialog is up.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        Context context = getContext();
        // A detached fragment has no context; the error is then dropped and errorDialog stays
        // null.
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
        state.setReportDraft(draft);
    }

    @Override
    public void showStep(ValueStep step) {
        state.setStep(step);
    }

    @Override
    public void setLoading(boolean value) {
        // Loading disables the button and hides it while keeping its space (INVISIBLE), then shows
        // the progress bar. When loading ends, the button comes back and the bar leaves the layout
        // (GONE). The binding must already exist.
        binding.button.setEnabled(!value);
        binding.button.setVisibility(value ? View.INVISIBLE : View.VISIBLE);
        binding.progressBar.setVisibility(!value ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_single_select_step, container, false);
        return binding.getRoot();
    }
}
