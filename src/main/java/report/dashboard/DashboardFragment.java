/*
 * Shows the reports overview on a dashboard screen and acts as the DashboardView for a presenter.
 * The layout is inflated through data binding in onCreateView, injectComponent hands this fragment
 * to a DashboardInjector, and DashboardPresenterBinder can set the presenter field from outside.
 * onCreateInternal then ties the presenter to the lifecycle, this view and the binding.
 */
package report.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.synotia.service.data.model.ReportsOverview;
import com.rosenberger.telematics.service.android.R;

import base.BaseFragment;
import app.ui.binding.ReportsOverviewBinding;
import app.dashboard.di.DashboardInjector;

public class DashboardFragment extends BaseFragment implements DashboardView {
    /**
     * Package-private so DashboardPresenterBinder can assign it; it must be set before
     * onCreateInternal runs.
     */
    DashboardPresenter2 presenter;
    private ReportsOverviewBinding binding;

    @Deprecated
    public DashboardFragment() {
    }

    public static DashboardFragment newInstance() {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showOverview(ReportsOverview overview) {
        binding.setReportsOverview(overview);

    }

    @Override
    protected boolean injectComponent() throws IllegalStateException {
        DashboardInjector injector = requireInjector(DashboardInjector.class);
        injector.injectDashboardView(this);
        return true;
    }

    @Override
    protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);
        // The presenter follows this fragment's lifecycle (it loads the overview on every resume)
        // and has its view before the first resume.
        getLifecycle().addObserver(presenter);
        presenter.attachView(this);
        binding.setOverviewModel(presenter);
    }

    @Override
    public void setLoading(boolean loading) {
        // Loader and content are shown in turn: true hides the content, false hides the loader.
        binding.mLoader.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.mContentLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding  = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);

        return binding.getRoot();
    }
}
