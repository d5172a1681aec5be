package app.devicescan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.synotia.service.feature.identifydevice.scandevice.viewmodel.DeviceInputViewModel;
import com.rosenberger.telematics.service.android.R;

import base.BaseFragment;

import app.ui.binding.DeviceInputBinding;

import app.lifecycle.LifecycleHolder;

import permissions.PermissionChecker;

import scaninjection.ScanInjector;

import scanning.ScanCallbackAdapter;
import scanning.ScanResultListener;

import java.io.IOException;

/**
 * Scan callbacks land in onDeviceResult and are forwarded to the presenter on the UI thread.
 */
public class DeviceScanFragment extends BaseFragment implements DeviceScanView, ScanResultListener {
    DeviceScanRouter presenter;

    PermissionChecker permissionChecker;

    private DeviceInputBinding binding;
    private x0.f_2 dialog;

    private DeviceInputViewModel deviceInput = new DeviceInputViewModel();
    private j6.a_2 scanner;

    @Deprecated
    public DeviceScanFragment() {
        // deprecated constructor
    }

    /**
     * The arguments bundle is empty; all state comes from injection or the saved instance state.
     */
    public static DeviceScanFragment newInstance() {
        DeviceScanFragment fragment = new DeviceScanFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void k1(Bundle savedInstanceState) {
        super.k1(savedInstanceState);
        // Without camera permission, request it with code 2; the result handler re-checks the
        // permission.
        if (permissionChecker.hasCameraPermission()) {
            initScanner();
        } else {
            requestPermissions(permissionChecker.getRequiredPermissions(), 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any request code lands here; the outcome is read from the checker, not from
        // grantResults.
        if (permissionChecker.hasCameraPermission()) {
            initScanner();
        } else {
            binding.cameraPreview.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_device, container, false);

        binding.setViewModel(deviceInput);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key must match the one restoreState reads.
        outState.putParcelable("BUNDLE_DEVICE_INPUT", ma.f_2.c(deviceInput));
    }

    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        LifecycleHolder holder = new LifecycleHolder(i());
        buildComponent(ScanInjector.class).withLifecycle(holder).inject(this);
        return true;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // binding and presenter are set only in onCreateView and injection, so this must run after
        // both.
        super.restoreState(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.containsKey("BUNDLE_DEVICE_INPUT")) {
            deviceInput = (DeviceInputViewModel) ma.f_2.a(savedInstanceState.getParcelable("BUNDLE_DEVICE_INPUT"));
        }

        i().a(presenter);

        presenter.attachView(this);
        binding.setPresenter(presenter);

    }

    @Override
    public void showError(String message) {
        // At most one dialog is kept; an open one is dismissed before a new one is shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        Context context = getContext();
        // When detached, the old dialog is still dismissed but no new one is shown.
        if (context == null) {
            return;
        }

        dialog = new x0.f_2
                .d_2(context)
                .e(message)
                .p(R.string.action_ok)
                .s();
    }

    @Override
    public void startScanning() {
        try {
            // A SecurityException hides the preview; an IOException stops it instead.
            binding.cameraPreview.start(scanner);
        } catch (SecurityException e) {
            binding.cameraPreview.setVisibility(View.INVISIBLE);
        } catch (IOException e) {
            binding.cameraPreview.stop();
        }
    }

    @Override
    public void pauseScanning() {
        binding.cameraPreview.pause();
    }

    @Override
    public void stopScanning() {
        binding.cameraPreview.stop();
    }

    @Override
    public void setLoading(boolean loading) {
        // This also dismisses an error dialog, because both share the dialog field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        // setLoading(false) only dismisses.
        if (!loading) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        dialog = new x0.f_2.d_2(context)
                .t(R.string.msg_please_wait_dialog_title)
                .c(R.string.msg_identifying_device_dialog_content)
                .r(true, 0)
                .s();
    }

    @Override
    public void onDeviceResult(final k6.a_2 result) {
        // Results that arrive when U0() is false or with no activity are dropped.
        if (!U0() || getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> deliverResult(result));
    }

    private void initScanner() {
        Context context = getContext();
        // With no context the scanner stays unset.
        if (context == null) {
            return;
        }

        j6.b_2 config = new k6.b_2.a_2(context).a();
        // The adapter receives this fragment as its ScanResultListener.
        ScanCallbackAdapter adapter = new ScanCallbackAdapter(this);
        config.e(new j6.e_2.a_2<>(adapter).a());
        scanner = new j6.a_2.a_3(context, config)
                .c(0)
                .d(15.0f)
                .b(true)
                .a();
    }

    private void deliverResult(k6.a_2 result) {
        if (presenter != null) {
            presenter.showScanResult(result);
        }
    }

}
