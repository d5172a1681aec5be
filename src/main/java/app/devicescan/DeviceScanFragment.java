/*
 * A camera screen that reads barcodes and passes each result to a DeviceScanRouter. onCreateView
 * binds a DeviceInputViewModel, and restoreState swaps in the saved model and attaches the
 * presenter. onActivityCreated either builds the camera source or first asks for permission. The
 * presenter then drives scanning, loading and errors through the DeviceScanView methods. Detector
 * results arrive through onDeviceResult and are posted to the UI thread. showError and setLoading
 * share the one dialog field.
 */
package app.devicescan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import com.synotia.service.feature.identifydevice.scandevice.viewmodel.DeviceInputViewModel;
import com.rosenberger.telematics.service.android.R;

import barcode.ScanResult;
import base.BaseFragment;

import app.ui.binding.DeviceInputBinding;

import app.lifecycle.LifecycleHolder;

import permissions.PermissionChecker;

import scaninjection.ScanInjector;

import scanning.ScanCallbackAdapter;
import scanning.ScanResultListener;

import java.io.IOException;

import org.parceler.Parcels;

public class DeviceScanFragment extends BaseFragment implements DeviceScanView, ScanResultListener {
    /**
     * DeviceScanFragmentInjector sets this field, and restoreState and deliverResult read it.
     */
    DeviceScanRouter presenter;

    PermissionChecker permissionChecker;

    private DeviceInputBinding binding;
    private MaterialDialog dialog;

    /**
     * It starts as an empty model so the binding has one in onCreateView.
     */
    private DeviceInputViewModel deviceInput = new DeviceInputViewModel();
    /**
     * initScanner builds this and onDestroyView releases it. It stays null until the camera
     * permission is granted.
     */
    private CameraSource scanner;

    @Deprecated
    public DeviceScanFragment() {
        // deprecated constructor
    }

    public static DeviceScanFragment newInstance() {
        DeviceScanFragment fragment = new DeviceScanFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (permissionChecker.hasCameraPermission()) {
            initScanner();
        } else {
            // The callback ignores request code 2 and checks the permission state again instead.
            requestPermissions(permissionChecker.getRequiredPermissions(), 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // This reads the live permission state rather than grantResults, so the scanner is built
        // whenever the camera ends up allowed.
        if (permissionChecker.hasCameraPermission()) {
            initScanner();
        } else {
            // When permission is refused, the preview is hidden and scanner stays null.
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
        outState.putParcelable("BUNDLE_DEVICE_INPUT", Parcels.wrap(deviceInput));
    }

    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        LifecycleHolder holder = new LifecycleHolder(getLifecycle());
        buildComponent(ScanInjector.class).withLifecycle(holder).inject(this);
        return true;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // Only a bundle written by onSaveInstanceState has this key. On a first start the empty
        // model is kept.
        if (savedInstanceState != null && savedInstanceState.containsKey("BUNDLE_DEVICE_INPUT")) {
            deviceInput = (DeviceInputViewModel) Parcels.unwrap(savedInstanceState.getParcelable("BUNDLE_DEVICE_INPUT"));
            // The binding took the fresh model in onCreateView: hand it the restored one.
            binding.setViewModel(deviceInput);
        }

        // This needs the binding from onCreateView. The presenter observes the lifecycle and gets
        // this view before the layout is bound to it.
        getLifecycle().addObserver(presenter);

        presenter.attachView(this);
        binding.setPresenter(presenter);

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
    public void startScanning() {
        try {
            // If the camera is denied, a SecurityException hides the preview. An IOException stops
            // it.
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
        // Any open dialog is closed first, whether it shows an error or progress, so
        // setLoading(false) only dismisses.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        if (!loading) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        // This is an indeterminate progress dialog. The next setLoading or showError call closes
        // it.
        dialog = new MaterialDialog.Builder(context)
                .title(R.string.msg_please_wait_dialog_title)
                .content(R.string.msg_identifying_device_dialog_content)
                .progress(true, 0)
                .show();
    }

    @Override
    public void onDeviceResult(final ScanResult result) {
        // Results that arrive when isAdded() is false or with no activity are dropped.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        // Detector callbacks arrive off the main thread, so delivery is posted there before the
        // presenter is called.
        getActivity().runOnUiThread(() -> deliverResult(result));
    }

    private void initScanner() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Releasing the old source first means a second call, after a permission result, leaves no
        // camera source unreleased.
        if (scanner != null) {
            scanner.release();
        }
        Detector<Barcode> config = new BarcodeDetector.Builder(context).build();
        // The adapter is built around this fragment as its ScanResultListener, which is the route
        // results take back to onDeviceResult.
        ScanCallbackAdapter adapter = new ScanCallbackAdapter(this);
        config.setProcessor(new MultiProcessor.Builder<>(adapter).build());
        // This uses the back camera at a requested 15 frames per second, with autofocus on.
        scanner = new CameraSource.Builder(context, config)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedFps(15.0f)
                .setAutoFocusEnabled(true)
                .build();
    }

    @Override
    public void onDestroyView() {
        // Setting the field to null lets a later initScanner start fresh.
        if (scanner != null) {
            scanner.release();
            scanner = null;
        }
        super.onDestroyView();
    }

    private void deliverResult(ScanResult result) {
        // If injection never ran, presenter is null and the result is dropped.
        if (presenter != null) {
            presenter.showScanResult(result);
        }
    }

}
