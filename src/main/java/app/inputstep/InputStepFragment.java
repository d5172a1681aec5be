/*
 * A step screen driven by its presenter through the InputStepView methods. newInstance parcels the
 * StepWrapper into the arguments, and injectDependencies unwraps it and has a step component fill
 * presenter. After onCreateView inflates the binding, onViewReady registers the presenter as a
 * lifecycle observer, attaches this view and binds the presenter and the shared FeedbackStep into
 * the layout. The date picker and the options list both write their choice into that FeedbackStep
 * as its comment; only the options list then calls bindState itself.
 */
package app.inputstep;

import android.app.DatePickerDialog;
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
import com.synotia.service.data.model.WsCallOption;
import com.rosenberger.telematics.service.android.R;

import org.parceler.Parcels;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.report.di.ReportInjector;
import app.ui.binding.PictureBaseBinding;
import base.BaseFragment;
import common.DateFormats;
import feedback.FeedbackStep;
import reportstep.StepModule;

/**
 * Step screen for a typed value (whole number, number, text) or a picked date; the presenter saves
 * it as the step's value.
 */
public class InputStepFragment extends BaseFragment implements InputStepView {

    /**
     * Package-visible so InputStepBinder can assign it.
     */
    InputStepPresenter2 presenter;

    private PictureBaseBinding binding;

    /**
     * The one open dialog, either an error or the options list; dismissDialog closes it before a
     * new one is shown, so they never stack.
     */
    private MaterialDialog dialog;

    /**
     * Created with the fragment, so showDraft and showStep can run before the binding exists.
     */
    private final FeedbackStep feedback = new FeedbackStep();

    /**
     * @deprecated Use {@link #newInstance(StepWrapper)} factory method instead
     */
    @Deprecated
    public InputStepFragment() {}

    public static InputStepFragment newInstance(StepWrapper data) {
        InputStepFragment fragment = new InputStepFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("ARGUMENT_STEP", Parcels.wrap(data));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        Bundle bundle = getArguments();
        StepWrapper data = bundle != null ? (StepWrapper) Parcels.unwrap(bundle.getParcelable("ARGUMENT_STEP")) : null;

        getInjector(ReportInjector.class).createStepComponent(new StepModule(this, getLifecycle(), data)).inject(this);
        return true;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        getLifecycle().addObserver(presenter);
        presenter.attachView(this);
        // binding is only set in onCreateView, so this relies on the view having been created
        // first.
        binding.setInputPresenter(presenter);
        binding.setInputStep(feedback);
    }

    @Override
    public void showError(String message) {
        dismissDialog();
        Context context = getContext();
        // When the fragment is detached from its context it shows nothing, but the old dialog has
        // still been closed above.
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
        feedback.setReportDraft(draft);
    }

    @Override
    public void showStep(ValueStep step) {
        feedback.setStep(step);
    }

    /**
     * After a save the step's web-service call options are offered; the chosen one is saved as the
     * value, as the scan step does.
     */
    @Override
    public void showOptions(List<WsCallOption> options, boolean afterSave) {
        Context context = getContext();
        // Options appear only right after a save, only when there is at least one, and only while
        // the fragment is attached.
        if (!afterSave || options == null || options.isEmpty() || context == null) {
            return;
        }
        dismissDialog();
        dialog = new MaterialDialog.Builder(context)
                .title(R.string.msg_mutliple_matches_found_title)
                .items(options)
                .itemsCallback((d, itemView, position, text) -> {
                    // The picked option's display name replaces the entered value, and bindState
                    // saves it at once; picking the second of three options, for example, stores
                    // the name of options.get(1).
                    feedback.setComment(options.get(position).getDisplayName());
                    presenter.bindState(feedback);
                })
                .show();
    }

    @Override
    public void showDatePicker() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, (picker, year, month, day) -> {
            // DatePickerDialog and Calendar both count months from 0, so month passes through
            // unchanged.
            calendar.set(year, month, day);
            // Formatted with the first pattern of DateFormats.FORMATS under Locale.ROOT, so the
            // text does not depend on the device language; here it is only stored in the feedback,
            // not saved.
            feedback.setComment(new SimpleDateFormat(DateFormats.FORMATS[0], Locale.ROOT).format(calendar.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void setLoading(boolean value) {
        // While loading, the add button is disabled and INVISIBLE, so it keeps its space, and the
        // progress bar shows; otherwise the bar is GONE.
        binding.addButton.setEnabled(!value);
        binding.addButton.setVisibility(value ? View.INVISIBLE : View.VISIBLE);
        binding.progressBar.setVisibility(!value ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_input_step, container, false);
        return binding.getRoot();
    }

    private void dismissDialog() {
        // Only a showing dialog is dismissed and cleared; one the user has already closed keeps
        // its reference until the next dialog replaces it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
