package report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.User;
import com.rosenberger.telematics.service.android.R;

import app.ui.binding.DeviceDetailBinding3;
import base.BaseFragment;
import reportdi.StartReportComponent;

/**
 * Shows the device and the reporter of a new report; its button starts the report through the
 * presenter.
 */
public class StartReportFragment extends BaseFragment implements ReportStepBindingBase {

    ReportStepPresenter presenter;

    private DeviceDetailBinding3 binding;

    /**
     * The framework needs a public no-argument constructor for recreation; use newInstance.
     */
    @Deprecated
    public StartReportFragment() {
    }

    public static StartReportFragment newInstance() {
        return new StartReportFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_start_report, container, false);
        return binding.getRoot();
    }

    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        getComponent(StartReportComponent.class).inject(this);
        return true;
    }

    @Override
    protected void onActivityReady(Bundle savedInstanceState) {
        super.onActivityReady(savedInstanceState);
        getLifecycle().addObserver(presenter);
        presenter.attachView(this);
        binding.setState(presenter);
    }

    @Override
    public void bind(User user, Device device) {
        binding.setUser(user);
        binding.setDevice(device);
    }

    /**
     * While the report is created the loader replaces the start button.
     */
    @Override
    public void showLoading(boolean loading) {
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.headerLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
