/*
 * Shows the beacon diagnosis screen for one report step and is created through newInstance with a
 * StepWrapper in its arguments. During injection it unwraps that wrapper, builds a step component
 * from it, and receives a presenter and a BeaconServiceBinder. It then connects the presenter to
 * its lifecycle, to itself as the view, and to the data binding. The presenter drives the screen
 * through the ReportStepView methods, which update the view model or show an error dialog, and
 * permission results are passed on to the binder.
 */
package com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep;

import com.afollestad.materialdialogs.MaterialDialog;

import org.parceler.Parcels;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.rosenberger.telematics.service.android.R;

import app.report.di.ReportInjector;

import reportstep.StepModule;

import base.BaseFragment;

import reportstep.ReportItemModel;
import reportstep.ReportStepView;

import cyvetia.CyveTiaViewModel;

import app.ui.binding.ReportDetailBinding;

import stepstatus.StepListModel;

import com.synotia.service.data.model.CyveTiaStep;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepWrapper;

public class CyveTiaStepFragment extends BaseFragment implements ReportStepView {

    private static final String ARGUMENT_STEP = "ARGUMENT_STEP";

    /**
     * Created along with the fragment, so the show methods can update it even before injection.
     */
    private CyveTiaViewModel viewModel = new CyveTiaViewModel();
    private ReportDetailBinding binding;
    private MaterialDialog errorDialog;

    /**
     * Package-private so CyveTiaStepFragmentInjector can set them; both are null until
     * injection.
     */
    ReportItemModel presenter;
    BeaconServiceBinder binder;

    @Deprecated
    public CyveTiaStepFragment() {
        // Required public constructor.
    }

    /**
     * Parcels.wrap makes the StepWrapper parcelable so it fits in the Bundle; the framework
     * restores these arguments when it recreates the fragment through the no-arg constructor.
     */
    public static CyveTiaStepFragment newInstance(StepWrapper stepWrapper) {
        CyveTiaStepFragment fragment = new CyveTiaStepFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARGUMENT_STEP, Parcels.wrap(stepWrapper));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result that arrives before injection has set the binder is dropped here.
        if (binder == null) {
            return;
        }
        binder.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected boolean isStandalone() {
        return false;
    }

    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        Bundle arguments = getArguments();
        // Without arguments, the step module receives a null step.
        StepWrapper step = arguments != null
            ? (StepWrapper) Parcels.unwrap(arguments.getParcelable(ARGUMENT_STEP))
            : null;
        getComponent(ReportInjector.class)
            .createStepComponent(new StepModule(this, getLifecycle(), step))
            .inject(this);
        return true;
    }

    @Override
    protected void onDependenciesInjected(Bundle savedInstanceState) {
        super.onDependenciesInjected(savedInstanceState);
        // binding is assigned in onCreateView and must be non-null before these setters run.
        getLifecycle().addObserver(presenter);
        presenter.setView(this);
        binding.setItemModel(presenter);
        binding.setItemStatus(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ReportDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_beacon_diagnosis_step, container, false);
        return binding.getRoot();
    }

    @Override
    public void showStep(CyveTiaStep step) {
        viewModel.setStep(step);
    }

    @Override
    public void showStatus(StepListModel stepListModel) {
        viewModel.setStatus(stepListModel);
    }

    @Override
    public void showError(String errorMessage) {
        // A dialog still on screen is closed first, so at most one error dialog is shown.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        Context context = getContext();
        // A fragment that is not attached to a context shows no dialog.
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
        viewModel.setReportDraft(draft);
    }
}
