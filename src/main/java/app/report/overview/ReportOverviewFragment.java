/*
 * Shows a report draft in a header layout and in a status action view in the options menu, and
 * forwards header, status, popup-menu and dialog clicks to the injected ReportOverviewPresenter2.
 * It implements ReportOverviewView so the presenter can push drafts, dialogs and the device menu
 * back. The header binding is created in onCreateView and read by setUpPresenter, showDraft and
 * showDeviceMenu, so those need the view to exist. Confirmation, progress and cancelling dialogs
 * share one field, so opening one closes the other.
 */
package app.report.overview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;

import com.synotia.service.data.model.ReportDraft;
import com.rosenberger.telematics.service.android.R;

import base.BaseFragment;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import app.ui.binding.ReportDraftHeaderBinding;
import app.ui.binding.ReportStatusActionBinding;

import app.report.di.ReportInjector;

public class ReportOverviewFragment extends BaseFragment implements ReportOverviewView {

    /**
     * Filled by inject() or ReportOverviewFragmentHelper; the header, status and menu handlers
     * return early while it is null.
     */
    ReportOverviewPresenter2 presenter;

    private ReportDraftHeaderBinding binding;
    /**
     * Tracks which action view was last bound, so the click listener is set once per view.
     */
    private ReportStatusActionBinding actionViewBinding;

    /**
     * Whichever dialog the fragment last opened, or null; each show method first dismisses one
     * that is showing.
     */
    private MaterialDialog dialog;

    private void onHeaderClicked(View v) {
        if (presenter == null) return;
        presenter.onHeaderClick();
    }

    private void onStatusClicked(View v) {
        if (presenter == null) return;
        presenter.onStatusClick();
    }

    /**
     * Returns false only while no presenter is set; any other id, including unknown ones, is
     * reported as handled.
     */
    private boolean onDeviceMenuItemSelected(MenuItem item) {
        if (presenter == null) return false;

        switch (item.getItemId()) {
            case R.id.menu_rescan_device:
                this.presenter.onRescanDevice();
                return true;

            case R.id.menu_show_device_details:
                this.presenter.onShowDeviceDetails();
                return true;

            case R.id.menu_cancel_report:
                this.presenter.onCancelReport();
                return true;

        }
        return true;
    }

    /**
     * Runs only on the confirmation dialog's positive button.
     */
    private void onCancelReportConfirmed(MaterialDialog dialog, DialogAction button) {
        presenter.onCancelConfirmed();
    }

    public static ReportOverviewFragment newInstance() {
        return new ReportOverviewFragment();
    }

    /**
     * Android recreates fragments through a public no-argument constructor; callers use
     * newInstance instead.
     */
    @Deprecated
    public ReportOverviewFragment() {
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem gives null if the inflated menu has no status item, and then nothing is bound.
        MenuItem item = menu.findItem(R.id.menu_report_overview_status);
        if (item != null) {
            // Bound again whenever the menu supplies a new action view, so each view gets the
            // click listener once.
            if (actionViewBinding == null || actionViewBinding.getRoot() != item.getActionView()) {
                actionViewBinding = ReportStatusActionBinding.bind(item.getActionView());
                // Setup OnClickListener to handle click
                actionViewBinding.getRoot().setOnClickListener(this::onStatusClicked);
            }
            // Data has already been loaded, propagate it to the binding.
            if (binding!= null && binding.getDraft() != null)
                actionViewBinding.setReport(binding.getDraft());
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected boolean inject() throws IllegalStateException {
        getComponent(ReportInjector.class).injectHeader(this);
        return true;
    }

    @Override
    protected void setUpPresenter(Bundle savedInstanceState) {
        super.setUpPresenter(savedInstanceState);

        // After being registered and attached, the presenter is also set as the layout's device
        // variable so layout expressions can call it.
        getPresenterProvider().register(presenter);
        presenter.attachView(this);

        binding.setDevice(this.presenter);
    }

    @Override
    public void showDraft(ReportDraft data) {
        // The header binding keeps the draft so an action view bound later in onPrepareOptionsMenu
        // can pick it up.
        binding.setDraft(data);
        if (actionViewBinding != null) {
            actionViewBinding.setReport(data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the fragment is retained, its presenter and dialog fields survive configuration
        // changes while its views are rebuilt.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.report_overview_status_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_header, container, false);
        // Setup click handler
        binding.deviceHeader.rootLayout.setOnClickListener(this::onHeaderClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the destroyed view; clearing the field
        // means no later call touches it.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroyView();
    }

    @Override
    public void showCancelConfirmation() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // Without a context, as when the fragment is detached, no dialog is built.
        Context context = getContext();
        if (null == context)
            return;

        dialog = new MaterialDialog.Builder(context)
            .title(R.string.msg_cancel_report_confirmation_dialog_title)
            .content(R.string.msg_cancel_report_confirmation_dialog_content)
            .positiveText(R.string.action_confirm)
            .negativeText(R.string.action_abort)
            .onPositive(this::onCancelReportConfirmed)
            .show();
    }

    @Override
    public void showProgress(boolean show) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // With show false the call only closes the open dialog, even a confirmation or cancelling
        // one, because they share the field.
        if (!show) return;

        Context context = getContext();
        if (null == context)
            return;

        // progress(true, 0) gives an indeterminate spinner with no maximum.
        dialog = new MaterialDialog.Builder(context)
            .title(R.string.msg_please_wait_dialog_title)
            .progress(true, 0)
            .show();
    }

    @Override
    public void showCancelling(boolean show) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (!show) return;

        Context context = getContext();
        if (null == context)
            return;

        // The same indeterminate dialog as showProgress, with added text saying the report is
        // being cancelled.
        dialog = new MaterialDialog.Builder(context)
            .title(R.string.msg_please_wait_dialog_title)
            .content(R.string.msg_cancelling_report_dialog_content)
            .progress(true, 0)
            .show();
    }

    @Override
    public void showDeviceMenu(ReportDraft draft) {
        Context context = getContext();
        if (null == context)
            return;

        // The popup is anchored to the header layout, which needs onCreateView to have run.
        PopupMenu popupMenu = new PopupMenu(context, this.binding.deviceHeader.rootLayout);
        popupMenu.getMenuInflater().inflate(R.menu.report_overview_device_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this::onDeviceMenuItemSelected);

        // Disable the cancel option in the menu if the report is not cancellable.
        popupMenu.getMenu().findItem(R.id.menu_cancel_report).setEnabled(draft.isCancellable());

        popupMenu.show();
    }
}
