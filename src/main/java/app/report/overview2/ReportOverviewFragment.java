/*
 * Fragment that shows a report draft and its steps in a list, driven by a
 * ReportOverviewPresenter2. The presenter is injected in inject(); onInitialize then registers it
 * as a lifecycle observer, attaches this view and sets it as the binding's actions. The presenter
 * calls back through setLoading, showError and showDraft, and step clicks from the adapter go to
 * presenter.onStepSelected.
 */
package app.report.overview2;

import com.afollestad.materialdialogs.MaterialDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.report.adapter.ReportStepAdapter;
import app.report.di.ReportInjector;
import base.BaseFragment;
import app.ui.binding.ReportDraftBaseBinding;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepWrapper;
import com.rosenberger.telematics.service.android.R;

public class ReportOverviewFragment extends BaseFragment implements ReportOverviewView {

    /**
     * Package-private so that ReportOverviewBinder in the same package can assign it during
     * injection.
     */
    ReportOverviewPresenter2 presenter;

    private ReportDraftBaseBinding binding;

    private ReportStepAdapter adapter;

    /**
     * Keeps the dialog currently shown, so a newer error can replace it.
     */
    private MaterialDialog errorDialog;

    @Deprecated
    public ReportOverviewFragment() {
    }

    public static ReportOverviewFragment newInstance() {
        return new ReportOverviewFragment();
    }

    @Override
    protected boolean inject() throws IllegalStateException {
        // Injection goes through the ReportInjector component. getComponent may throw the declared
        // IllegalStateException, in which case nothing is injected.
        getComponent(ReportInjector.class).injectOverview(this);
        return true;
    }

    @Override
    protected void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);

        // binding must already exist here, so onInitialize has to run after onCreateView;
        // otherwise setActions fails on a null binding.
        getLifecycle().addObserver(presenter);
        presenter.attachView(this);

        binding.setActions(presenter);
    }

    @Override
    public void showError(String errorMessage) {
        // Only one error dialog is on screen at a time: the previous one is dismissed before the
        // new one is built.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }

        final Context context = getContext();
        // getContext is null while the fragment is detached, so the error is dropped instead of
        // building a dialog.
        if (context == null) {
            return;
        }
        errorDialog = new MaterialDialog.Builder(context)
                        .content(errorMessage)
                        .positiveText(R.string.action_ok)
                        .show();
    }

    @Override
    public void showDraft(ReportDraft draft) {
        // Requires onCreateView to have run, because binding and adapter are null until then.
        binding.setDraft(draft);

        // update steps
        adapter.setSteps(draft.getInsides().getWrappedSteps());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_overview, container, false);

        // List layout
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.stepsList.setLayoutManager(layoutManager);
        // Fixed size lets the list skip relayout when its items change, which holds only if the
        // list's own bounds do not depend on the item count.
        binding.stepsList.setHasFixedSize(true);
        binding.stepsList.setItemAnimator(new DefaultItemAnimator());
        adapter = new ReportStepAdapter();
        // The adapter's (step, index) click is routed through notifyStepChanged, which swaps the
        // order to (index, step) for the presenter.
        adapter.setOnStepClickListener(this::notifyStepChanged);
        binding.stepsList.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // While loading, the button is disabled and INVISIBLE, so it keeps its layout space; the
        // progress bar is VISIBLE during loading and GONE afterwards.
        binding.actionButton.setEnabled(!isLoading);
        binding.actionButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void notifyStepChanged(StepWrapper step, int index) {
        // Clicks that arrive before injection are ignored instead of throwing.
        if (presenter == null) return;
        presenter.onStepSelected(index, step);
    }
}
