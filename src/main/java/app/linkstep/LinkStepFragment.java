/*
 * A step screen where the user links a tracked object by typing, helped by search suggestions.
 * newInstance stores the step in the arguments, and injectDependencies unwraps it into a
 * StepModule for the step component. restoreState attaches the presenter and binds it together
 * with the ReportStepViewModel. Typing is debounced and sent to the presenter, which answers
 * through showSuggestions. Results from other activities pass through PhotoStepSync to the
 * presenter and the model.
 */
package app.linkstep;

import com.afollestad.materialdialogs.MaterialDialog;

import org.parceler.Parcels;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.synotia.service.data.model.LinkTrackedObjectStep;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepWrapper;
import com.rosenberger.telematics.service.android.R;

import adapter.OptionsAdapter;

import base.BaseFragment;

import app.ui.binding.StepEditBindingBase;

import listener.AbstractTextCallback;

import app.report.photo.PhotoStepSync;

import app.report.di.ReportInjector;

import app.report.step2.ReportStepViewModel;

import reportstep.StepModule;

import textwatch.DebouncedTextWatcher;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LinkStepFragment extends BaseFragment implements LinkStepView {

    /**
     * LinkStepFragmentInjector sets this field. The text watcher, restoreState and the activity
     * result callback read it.
     */
    LinkStepPresenter presenter;

    PhotoStepSync resultHandler;

    private StepEditBindingBase binding;
    private MaterialDialog dialog;

    /**
     * This edit model is bound in restoreState and passed whole to the presenter on each debounced
     * change.
     */
    private ReportStepViewModel stepModel = new ReportStepViewModel();
    private OptionsAdapter<String> suggestionAdapter;

    @Deprecated
    public LinkStepFragment() {
        // deprecated constructor
    }

    public static LinkStepFragment newInstance(StepWrapper step) {
        LinkStepFragment fragment = new LinkStepFragment();
        Bundle args = new Bundle();
        // injectDependencies reads the step back under this same key.
        args.putParcelable("ARGUMENT_STEP", Parcels.wrap(step));

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_link_tracked_object_step, container, false);

        // The adapter starts empty, and showSuggestions refills it for each search answer.
        suggestionAdapter = new OptionsAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        binding.inputView.setAdapter(suggestionAdapter);

        // The watcher waits for typing to pause (500) before searching, so a burst of keystrokes
        // makes one presenter call.
        binding.inputView.addTextChangedListener(new DebouncedTextWatcher(500) {
            @Override
            public void onDebouncedTextChanged(Editable editable) {
                // A change that comes before injection has no presenter to search with.
                if (presenter == null) {
                    return;
                }

                presenter.onSearchTextChanged(stepModel);
            }
        });


        return binding.getRoot();
    }

    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        StepWrapper wrapper = null;
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, wrapper stays null and StepModule receives null.
            wrapper = (StepWrapper) Parcels.unwrap(args.getParcelable("ARGUMENT_STEP"));
        }

        StepModule module = new StepModule(this, getLifecycle(), wrapper);
        buildComponent(ReportInjector.class)
                .createStepComponent(module)
                .inject(this);

        return true;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // This needs the binding from onCreateView. The presenter becomes a lifecycle observer and
        // the layout's action model.
        getLifecycle().addObserver(presenter);
        presenter.attachView(this);
        binding.setActionModel(presenter);
        binding.setEditModel(stepModel);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public void showTrackedStep(LinkTrackedObjectStep step) {
        stepModel.bind(step);
    }

    @Override
    public void showSuggestions(String previousSearchText, List<String> suggestions, boolean selected) {
        // Answers for a text the user has since changed are dropped, comparing without case. For
        // example, suggestions for "ab" that arrive after the input became "abc" are ignored, and
        // a null input drops every answer.
        if (stepModel.getInputText() == null || !stepModel.getInputText().equalsIgnoreCase(previousSearchText)) {
            return;
        }

        suggestionAdapter.clear();

        // A single suggestion marked as selected is put straight into the input instead of being
        // offered in a list.
        if (suggestions.size() == 1 && selected) {
            stepModel.setInputText(suggestions.get(0));
        } else {

            // The cursor goes to the end of the searched text, so "abc" gives 3, and null or empty
            // text gives 0.
            int cursorPos = 0;
            if (!StringUtils.isNullOrEmpty(previousSearchText)) {
                cursorPos = previousSearchText.length();
            }

            binding.inputView.requestFocusFromTouch();
            binding.inputView.setSelection(cursorPos);
            suggestionAdapter.addAll(suggestions);
        }
    }

    @Override
    public void showError(String message) {
        // Closing the old dialog first keeps at most one dialog open and held in the field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        dialog = new MaterialDialog
                .Builder(context)
                .content(message)
                .positiveText(R.string.action_ok)
                .show();
    }

    @Override
    public void showDraft(ReportDraft draft) {
        stepModel.setReportDraft(draft);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // While loading, back and save are hidden and disabled, so neither can be pressed. When
        // not loading, the progress bar is GONE.
        binding.backButton.setEnabled(!isLoading);
        binding.backButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        binding.saveButton.setEnabled(!isLoading);
        binding.saveButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without the injected handler, activity results are ignored.
        if (resultHandler == null) {
            return;
        }

        resultHandler.handleResult(requestCode, resultCode, data, new AbstractTextCallback() {
            @Override
            public void onSuccess(String text) {

                // On success, old suggestions are cleared, the presenter gets the chosen text, and
                // the input shows it.
                if (suggestionAdapter != null) {
                    suggestionAdapter.clear();
                }

                if (presenter != null) {
                    presenter.onStepSelected(text);
                }

                if (stepModel != null) {
                    stepModel.setInputText(text);
                }
            }
        });
    }
}
