/*
 * Shows one multi select report step: newInstance wraps the step into the arguments, and
 * injectDependencies unwraps it and passes it to a step component that supplies the presenter.
 * onCreateView builds the binding and an options adapter over the shared SetStepValuesViewModel.
 * setupView then makes the presenter the lifecycle observer and binding handler. The presenter
 * drives the screen back through showStep, showDraft, setLoading and showError, which write into
 * that view model or the binding.
 */
package app.feature.multiselect;

import com.afollestad.materialdialogs.MaterialDialog;

import org.parceler.Parcels;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import base.BaseFragment;

import app.ui.binding.StepFragmentBinding;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.SetStep;
import com.synotia.service.data.model.StepWrapper;
import com.rosenberger.telematics.service.android.R;

import app.report.di.ReportInjector;

import reportstep.StepModule;

import stepoptions.StepOptionsAdapter;

import report.step.value2.SetStepValuesViewModel;

/**
 * Fragment for multi select steps
 */
public class MultiSelectFragment extends BaseFragment
        implements MultiSelectView {

    private StepFragmentBinding binding;

    private StepOptionsAdapter stepAdapter;

    private MaterialDialog dialog;

    /**
     * Created in the constructor, so the adapter and the binding work on the same instance that
     * showStep and showDraft later fill.
     */
    private SetStepValuesViewModel draft;

    /**
     * Package-private so MultiSelectFragmentInjector can assign it; null until injectDependencies
     * has run.
     */
    MultiSelectPresenter presenter;

    /**
     * The step is stored through Parcels.wrap under ARGUMENT_STEP. injectDependencies reads it
     * back with Parcels.unwrap under the same key.
     */
    public static MultiSelectFragment newInstance(StepWrapper step) {

        final MultiSelectFragment fragment = new MultiSelectFragment();

        Bundle args = new Bundle();
        args.putParcelable("ARGUMENT_STEP", Parcels.wrap(step));

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves the arguments unset, so injectDependencies passes a null step to StepModule;
     * newInstance is the path that supplies a step.
     */
    @Deprecated
    public MultiSelectFragment() {
        draft = new SetStepValuesViewModel();
    }

    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        Bundle arguments = getArguments();

        StepWrapper step = null;
        if (arguments != null) {
            step = Parcels.unwrap(arguments.getParcelable("ARGUMENT_STEP"));
        }

        ReportInjector injector = getInjector(ReportInjector.class);
        injector.createStepComponent(new StepModule(this, getLifecycle(), step)).inject(this);
        return true;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // setupView reads binding, so onCreateView must already have run; the presenter becomes a
        // lifecycle observer before it is attached to this view.
        getLifecycle().addObserver(presenter);
        presenter.attachView(this);
        binding.setActionHandler(presenter);
        binding.setActionModel(draft);
    }

    @Override
    protected boolean shouldRetainInstance() {
        return false;
    }

    @Override
    public void showError(String message) {
        // Closes any dialog this method opened earlier, so at most one of its error dialogs is
        // open and the field refers to the newest.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        Context context = getContext();
        // When getContext() gives null, the error is dropped and no dialog is shown.
        if (context == null) {
            return;
        }
        dialog = new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(R.string.action_ok)
                .show();
    }

    @Override
    public void showDraft(ReportDraft draft) {
        this.draft.setReportDraft(draft);
    }

    @Override
    public void setLoading(boolean loading) {
        binding.submitButton.setEnabled(!loading);
        // INVISIBLE keeps the button's space in the layout while the loader shows; the loader is
        // GONE when not loading.
        binding.submitButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        binding.progressLoader.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_multi_select_step, container, false);

        stepAdapter = new StepOptionsAdapter(draft);
        binding.dynamicLayout.setAdapter(stepAdapter);
        return binding.getRoot();
    }

    @Override
    public void showStep(SetStep step) {
        // stepAdapter is created in onCreateView, so this needs the view to exist; the options are
        // read back after the step is set.
        draft.setStep(step);
        stepAdapter.setOptions(draft.getOptions());
    }
}
