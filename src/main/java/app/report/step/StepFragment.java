/*
 * Shows one report step. newInstance puts a Parceler-wrapped step into the arguments, and
 * createPresenter unwraps it and uses it to build the injected presenter. The presenter then
 * updates the screen through the StepView callbacks: step and diagnoses, draft, loading and loader
 * state, and errors. A single StepDataHolder is shared by the layout binding and the diagnosis
 * adapter, so changes to it reach both. onPresenterReady dereferences the binding, so it relies on
 * onCreateView having run first.
 */
package app.report.step;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.synotia.service.data.model.Diagnosis;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepWrapper;
import com.rosenberger.telematics.service.android.R;

import app.report.di.ReportInjector;
import app.ui.binding.StepLayoutBinding;
import base.BaseFragment;
import diagnosis.DiagnosisAdapter;
import com.afollestad.materialdialogs.MaterialDialog;
import org.parceler.Parcels;
import steps.StepDataHolder;
import reportstep.StepModule;

import java.util.List;

import javax.inject.Inject;

public class StepFragment extends BaseFragment implements StepView {

    /**
     * Bundle key that newInstance writes the wrapped step under and createPresenter reads it back
     * from.
     */
    private static final String ARGUMENT_STEP = "ARGUMENT_STEP";

    /**
     * Filled by the inject(this) call in createPresenter, or by StepPresenterBinder; null before
     * that.
     */
    @Inject
    StepPresenter presenter;

    /**
     * Null until onCreateView inflates it; setLoading, setLoaderVisible, showStep's model and
     * onPresenterReady all use it, so they need the view to exist.
     */
    @Nullable
    private StepLayoutBinding binding;
    /**
     * One holder shared by the layout's step model and the diagnosis adapter, so setStep and
     * setReportDraft reach both.
     */
    @NonNull
    private StepDataHolder stepData = new StepDataHolder();

    /**
     * Created in onCreateView around stepData; showStep and addDiagnosis use it and therefore need
     * the view created first.
     */
    @NonNull
    private DiagnosisAdapter diagnosisAdapter;

    /**
     * Last dialog opened by showError, kept so the next error replaces it instead of stacking a
     * second dialog.
     */
    @Nullable
    private MaterialDialog errorDialog;

    /**
     * Kept for the framework to recreate the fragment; code should call newInstance so the step
     * argument is present.
     */
    @Deprecated
    public StepFragment() {
    }

    /**
     * Wrapping with Parceler puts the step into the arguments Bundle, which survives recreation;
     * createPresenter unwraps it.
     */
    @NonNull
    public static StepFragment newInstance(@NonNull StepWrapper stepWrapper) {
        StepFragment stepFragment = new StepFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGUMENT_STEP, Parcels.wrap(stepWrapper));
        stepFragment.setArguments(bundle);
        return stepFragment;
    }

    @Override
    public void showStep(@NonNull StepWrapper step, @NonNull List<Diagnosis> diagnoses) {
        // The step goes to the shared holder, which the layout observes; the diagnoses list is
        // handed to the adapter.
        stepData.setStep(step);
        diagnosisAdapter.setDiagnoses(diagnoses);
    }

    @Override
    public void addDiagnosis(@NonNull Diagnosis diagnosis) {
        diagnosisAdapter.updateDiagnosis(diagnosis);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Exactly one of the two buttons is shown and enabled: with isLoading true, confirm is
        // hidden and cancel appears, and the reverse with false.
        binding.mConfirmButton.setEnabled(!isLoading);
        binding.mConfirmButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        binding.mCancelButton.setEnabled(isLoading);
        binding.mCancelButton.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected boolean shouldKeepState() {
        return false;
    }

    @Override
    protected boolean createPresenter() throws IllegalStateException {
        Bundle arguments = this.getArguments();

        // Stays null when there are no arguments, and the null is passed into StepModule;
        // newInstance always sets them.
        StepWrapper step = null;
        if (arguments != null) {
            step = Parcels.unwrap(arguments.getParcelable(ARGUMENT_STEP));
        }
        // Builds the step component from this view, the lifecycle and the unwrapped step, then
        // injects presenter into this fragment.
        this.getInjector(ReportInjector.class)
                .createStepComponent(new StepModule(this, getLifecycle(), step))
                .inject(this);
        return true;
    }

    @Override
    protected void onPresenterReady(@Nullable Bundle savedInstanceState) {
        super.onPresenterReady(savedInstanceState);
        // The presenter is registered as a lifecycle observer before attachView and before the
        // binding gets it as the action model.
        getLifecycle().addObserver(presenter);
        presenter.attachView(this);
        binding.setActionModel(presenter);
        binding.setStepModel(stepData);
    }

    @Override
    public void setLoaderVisible(boolean isVisible) {
        // The buttons row and the progress loader swap places; INVISIBLE keeps the space each one
        // takes in the layout.
        binding.mButtonsLayout.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        binding.mProgressLoader.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showError(@NonNull String message) {
        // Dismiss a dialog that is still visible
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            // Cleared so a dismissed dialog is not dismissed again if the context check below
            // returns early.
            errorDialog = null;
        }

        Context context = getContext();
        // Without a context (fragment detached) the message is dropped, though any earlier dialog
        // has already been dismissed.
        if (context == null) {
            return;
        }

        // The new dialog is stored so the next showError call can dismiss it.
        errorDialog = new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(R.string.action_ok)
                .show();
    }

    @Override
    public void showReportDraft(@NonNull ReportDraft draft) {
        stepData.setReportDraft(draft);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_request_step, container, false);
        // The adapter reads the same stepData the layout is bound to.
        diagnosisAdapter = new DiagnosisAdapter(stepData);
        binding.mStepsLayout.setAdapter(diagnosisAdapter);
        return binding.getRoot();
    }

}
