/*
 * Shows one scan input step and collects its text value. newInstance stores the step in the
 * arguments, and injectDependencies reads it back to build the step component that injects the
 * presenter and the result router. Results from the scan activity or from the option chooser are
 * written into resultHolder and handed to the presenter through onResultReady. The presenter in
 * turn drives the view through the ScanStepView methods: loading state, messages, step and draft
 * binding, and lookup options.
 */
package app.scan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.report.di.ReportInjector;
import app.ui.binding.InputStepBinding;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepWrapper;
import com.synotia.service.data.model.ValueStep;
import com.synotia.service.data.model.WsCallOption;
import com.rosenberger.telematics.service.android.R;

import com.afollestad.materialdialogs.MaterialDialog;
import feedback.FeedbackViewModel;
import listener.AbstractTextCallback;
import reportstep.StepModule;
import base.BaseFragment;
import org.parceler.Parcels;
import app.report.photo.PhotoStepSync;

import java.util.List;

public class ScanStepFragment extends BaseFragment implements ScanStepView {

    /**
     * Stays null if injection does not set it, and onActivityResult then ignores results.
     */
    PhotoStepSync scanResultRouter;

    ScanStepPresenter2 presenter;

    private InputStepBinding binding;
    private MaterialDialog optionsDialog;
    /**
     * Shared by the binding, the scan result and the option dialog; it holds the value passed to
     * the presenter.
     */
    private FeedbackViewModel resultHolder = new FeedbackViewModel();

    @Deprecated
    public ScanStepFragment() {
    }

    public static ScanStepFragment newInstance(final StepWrapper step) {
        final ScanStepFragment fragment = new ScanStepFragment();

        final Bundle b = new Bundle();
        b.putParcelable("ARGUMENT_STEP", Parcels.wrap(step));
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        // Missing arguments give the module a null step rather than an error.
        final StepWrapper step = getArguments() == null ? null : (StepWrapper) Parcels.unwrap(getArguments().getParcelable("ARGUMENT_STEP"));
        getComponent(ReportInjector.class)
                .createStepComponent(new StepModule(this, getLifecycle(), step))
                .inject(this);
        return true;
    }

    @Override
    protected boolean isRetained() {
        return false;
    }

    @Override
    protected void setUp(final Bundle savedInstanceState) {
        super.setUp(savedInstanceState);

        // Relies on injection having set presenter and on onCreateView having set binding; if
        // either is missing, setUp fails.
        getLifecycle().addObserver(presenter);
        presenter.attachView(this);

        binding.setActionModel(resultHolder);
        binding.setFeedbackModel(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = (InputStepBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_scan_step, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (scanResultRouter == null) {
            return;
        }

        // The router interprets the request and result codes; only a text delivered to onSuccess
        // is stored and reported to the presenter at once.
        scanResultRouter
                .handleResult(requestCode, resultCode, data, new AbstractTextCallback() {
                    @Override
                    public void onSuccess(final String text) {
                        if(resultHolder != null){
                            resultHolder.setValue(text);
                        }

                        if (presenter != null) {
                            presenter.onResultReady(resultHolder);
                        }
                    }
                });
    }

    private void showOptionsDialog(final List<WsCallOption> options) {
        // Only one dialog is kept: an open one is closed before a new one is built.
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
            optionsDialog = null;
        }

        final Context context = getContext();
        // Without a context, such as when the fragment is detached, no dialog is shown.
        if (context == null) {
            return;
        }

        // Picking an item only stores its name; the presenter is told when the dialog is
        // dismissed.
        optionsDialog = new MaterialDialog.Builder(context)
                .title(getString(R.string.msg_mutliple_matches_found_title))
                .items(options)
                .itemsCallback((dialog, itemView, position, text) -> onOptionSelected(options, dialog, itemView, position, text))
                .dismissListener(this::onDialogDismissed)
                .show();
    }

    private void onOptionSelected(final List<WsCallOption> options, final MaterialDialog dialog, final View itemView, final int position, final CharSequence text) {
        // An out-of-range position or a missing presenter leaves the stored value unchanged.
        if (presenter == null || position < 0 || position >= options.size()) {
            return;
        }
        resultHolder.setValue(options.get(position).getDisplayName());
    }

    /**
     * Runs on every dismissal, so the presenter also receives the current value when the list is
     * closed without a pick.
     */
    private void onDialogDismissed(final DialogInterface dialogInterface) {
        presenter.onResultReady(resultHolder);
    }

    @Override
    public void showMessage(final String message) {
        // Uses the same dialog field as the option list, so a message closes any open list; this
        // dialog has no dismiss listener.
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
            optionsDialog = null;
        }

        final Context context = getContext();
        if (context == null) {
            return;
        }

        optionsDialog = new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(R.string.action_ok)
                .show();
    }

    @Override
    public void showReportDraft(final ReportDraft model) {
        this.resultHolder.setReportDraft(model);
    }

    @Override
    public void setLoading(final boolean isLoading) {
        // INVISIBLE keeps the button's space, so the layout does not shift while the loader shows.
        binding.submitButton.setEnabled(!isLoading);
        binding.submitButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        binding.progressLoader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showStep(final ValueStep step) {
        resultHolder.bindStep(step);
    }

    @Override
    public void showWsCallOptions(final List<WsCallOption> options) {
        // A single option is taken and reported at once, several open the chooser, and an empty
        // list does nothing.
        if (options.size() == 1) {
            resultHolder.setValue(options.get(0).getDisplayName());
            presenter.onResultReady(resultHolder);
        } else if (!options.isEmpty()) {
            showOptionsDialog(options);
        }
    }
}
