/*
 * Shows the filtered report list: a RecyclerView fed by ReportListAdapter, a progress loader, a
 * search field and an opening dialog. Taps, load-more requests and search input go to the injected
 * presenter. The presenter drives the screen back through the ReportListView methods. During
 * initialization the presenter becomes a lifecycle observer and receives this view, so its resume
 * and destroy handlers follow the fragment.
 */
package com.synotia.service.feature.reportlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.synotia.service.data.model.Report;
import com.rosenberger.telematics.service.android.R;
import app.ui.binding.ReportListBinding;
import app.util.StringUtils;
import base.BaseFragment;
import app.reportlist.di.ReportListInjector;
import report.list.ReportListAdapter;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class ReportListFragment extends BaseFragment implements ReportListView {

    /**
     * Package-private so ReportListFragmentInjector can assign it.
     */
    ReportListPresenterContract presenter;

    private ReportListAdapter adapter;
    private ReportListBinding binding;
    private MaterialDialog openingDialog;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * remain; code creates instances through newInstance.
     */
    @Deprecated
    public ReportListFragment() {}

    public static ReportListFragment newInstance() {
        return new ReportListFragment();
    }

    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        // Needs a ReportListInjector from getComponent; ReportListActivity returns null there
        // until its initComponent has run.
        getComponent(ReportListInjector.class).inject(this);
        return true;
    }

    @Override
    protected void onInitialize(Bundle args) {
        super.onInitialize(args);

        getLifecycle().addObserver(presenter);
        // The view must be attached before the presenter's first ON_RESUME, because resume calls
        // view.setLoading.
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_list, container, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerReports.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that adapter changes do not change its own dimensions.
        binding.recyclerReports.setHasFixedSize(true);
        binding.recyclerReports.setItemAnimator(new DefaultItemAnimator());

        adapter = new ReportListAdapter();
        adapter.setListener((report, position) -> onReportClicked(report, position));
        // The position is ignored; reload fetches the next page from the current offset.
        adapter.setLoadMoreListener(position -> onReloadRequested(position));
        binding.recyclerReports.setAdapter(adapter);

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text resets the search; other edits wait for submit, so typing
                // alone starts no loads.
                if (StringUtils.isNullOrEmpty(newText)) {
                    presenter.search(null);
                }
                // Returning false lets SearchView carry out its default handling.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                presenter.search(query);
                return false;
            }
        });

        binding.searchView.setOnClickListener(v -> onSearchClicked(v));
        return binding.getRoot();
    }

    @Override
    public void showReports(List<Report> reports, boolean hasMore) {
        adapter.setReports(reports, hasMore);
    }

    @Override
    public void setLoading(boolean loading) {
        // The loader and the list are shown alternately, never both at once.
        binding.progressLoader.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.recyclerReports.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setOpeningDialog(boolean opening) {
        // A dialog that is showing is closed first, so repeated calls do not stack dialogs; false
        // stops after that.
        if (openingDialog != null && openingDialog.isShowing()) {
            openingDialog.dismiss();
            openingDialog = null;
        }

        if (opening == false) {
            return;
        }

        Context context = getContext();
        // There is no context while the fragment is detached, so no dialog is shown then.
        if (context == null) {
            return;
        }

        // progress(true, 0) makes an indeterminate spinner that stays until setOpeningDialog is
        // called again.
        openingDialog = new MaterialDialog.Builder(context)
                .title(R.string.msg_please_wait_dialog_title)
                .content(R.string.msg_opening_report_dialog_content)
                .progress(true, 0)
                .show();
    }

    private void onReloadRequested(int position) {
        if (presenter == null) {
            return;
        }

        presenter.reload();
    }

    private void onReportClicked(Report report, int position) {
        if (presenter == null) {
            return;
        }

        presenter.openReport(report);
    }

    private void onSearchClicked(View view) {
        // Expands the field when the search view is tapped anywhere, not only on its icon.
        binding.searchView.setIconified(false);
    }
}
