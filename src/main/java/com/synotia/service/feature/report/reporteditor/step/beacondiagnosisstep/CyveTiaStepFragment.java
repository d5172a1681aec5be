package com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep;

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

/**
 * View for the beacon diagnosis step. Every show call only writes into the view model bound to the
 * layout.
 */
public class CyveTiaStepFragment extends BaseFragment implements ReportStepView {

    private static final String ARGUMENT_STEP = "ARGUMENT_STEP";

    private CyveTiaViewModel viewModel = new CyveTiaViewModel();
    private ReportDetailBinding binding;
    private x0.f_2 errorDialog;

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
     * The wrapped step is stored under ARGUMENT_STEP and read back under the same key in
     * injectDependencies.
     */
    public static CyveTiaStepFragment newInstance(StepWrapper stepWrapper) {
        CyveTiaStepFragment fragment = new CyveTiaStepFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARGUMENT_STEP, ma.f_2.c(stepWrapper));
        fragment.t2(arguments);
        return fragment;
    }

    /**
     * The binder may not be injected yet; the call is then dropped instead of throwing.
     */
    @Override
    public void E1(int requestCode, String[] permissions, int[] grantResults) {
        super.E1(requestCode, permissions, grantResults);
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
        // Missing arguments give StepModule a null step rather than failing here.
        Bundle arguments = m0();
        StepWrapper step = arguments != null
            ? (StepWrapper) ma.f_2.a(arguments.getParcelable(ARGUMENT_STEP))
            : null;
        getComponent(ReportInjector.class)
            .plus(new StepModule(this, i(), step))
            .inject(this);
        return true;
    }

    @Override
    protected void onDependenciesInjected(Bundle savedInstanceState) {
        super.onDependenciesInjected(savedInstanceState);
        // binding is assigned in o1 and must be non-null before these setters run.
        i().a(presenter);
        presenter.setView(this);
        binding.setItemModel(presenter);
        binding.setItemStatus(viewModel);
    }

    @Override
    public View o1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ReportDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_beacon_diagnosis_step, container, false);
        return binding.s();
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
        // Only one dialog is tracked: a visible one is dismissed before the next is built.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        Context context = o0();
        // Without a context no dialog can be built, so the message is dropped.
        if (context == null) {
            return;
        }
        errorDialog = new x0.f_2.d_2(context)
            .e(errorMessage)
            .p(R.string.action_ok)
            .s();
    }

    @Override
    public void showDraft(ReportDraft draft) {
        viewModel.setDraft(draft);
    }
}
