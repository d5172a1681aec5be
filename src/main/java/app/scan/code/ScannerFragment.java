/*
 * Scans barcodes with the camera. Once permission is confirmed, initCamera links a barcode
 * detector to a back-facing camera source. Detections reach onScanResult through a
 * ScanCallbackAdapter off the UI thread, are posted to the UI thread, and are passed to the
 * injected presenter. The presenter drives the preview through startCamera, pauseCamera and
 * stopCamera. A code input view model is bound to the layout, saved with the instance state and
 * restored in onPresenterReady.
 */
package app.scan.code;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.synotia.service.feature.scancode.scanner.viewmodel.CodeInputViewModel;
import com.rosenberger.telematics.service.android.R;

import app.ui.binding.CodeInputBaseBinding;
import barcode.ScanResult;
import base.BaseFragment;
import permissions.PermissionChecker;
import scandi.ScannerPresenterProvider;
import scanmodule.ScannerPresenterFactory;
import scanner.ScanCallbackAdapter;
import scanner.ScanResultListener;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

import org.parceler.Parcels;

import javax.inject.Inject;

public class ScannerFragment extends BaseFragment implements ScannerView, ScanResultListener {

    /**
     * Set by inject(this) in createPresenter; deliverCode checks it for null and drops the scan
     * when it is unset.
     */
    @Inject
    ScannerPresenter presenter;
    /**
     * Injected along with presenter; onActivityCreated and onRequestPermissionsResult use it to
     * decide whether to build the camera.
     */
    @Inject
    PermissionChecker permissionChecker;

    /**
     * Saved under "BUNDLE_CODE_INPUT" and replaced by the restored copy in onPresenterReady, which
     * also rebinds it.
     */
    @NonNull
    private CodeInputViewModel inputViewModel = new CodeInputViewModel();
    @Nullable
    private CodeInputBaseBinding binding;

    /**
     * Null until initCamera has run with a context and granted permissions; startCamera hands it
     * to the preview.
     */
    private CameraSource cameraPreview;

    @Deprecated
    public ScannerFragment() {
    }

    /**
     * Gives the fragment an empty arguments bundle.
     */
    public static ScannerFragment newInstance() {
        ScannerFragment scannerFragment = new ScannerFragment();
        scannerFragment.setArguments(new Bundle());
        return scannerFragment;
    }

    /**
     * Returns without building anything when detached. MultiProcessor takes the adapter, built
     * with this fragment as its listener, and uses it for each detected barcode; results flow back
     * into onScanResult.
     */
    private void initCamera() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        Detector<Barcode> checkerSet = new BarcodeDetector.Builder(context)
                .build();

        ScanCallbackAdapter adaptedLegacyCallback = new ScanCallbackAdapter(this);
        checkerSet.setProcessor(new MultiProcessor.Builder<>(adaptedLegacyCallback)
                .build());
        cameraPreview = new CameraSource.Builder(context, checkerSet)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedFps(15f)
                .setAutoFocusEnabled(true)
                .build();
    }

    /**
     * Runs on the UI thread, posted there by onScanResult.
     */
    private void deliverCode(@NonNull final ScanResult scanResult) {
        if (presenter != null) {
            presenter.onCodeScanned(scanResult);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Permissions are checked again through permissionChecker instead of reading grantResults;
        // when they are missing, the preview is hidden and no camera is built.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (permissionChecker.hasPermissions()) {
            initCamera();
        } else {
            binding.cameraPreview.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onPresenterReady looks for when restoring.
        outState.putParcelable("BUNDLE_CODE_INPUT", Parcels.wrap(inputViewModel));
    }

    @Override
    protected boolean createPresenter() throws IllegalStateException {
        this.getInjector(ScannerPresenterProvider.class)
                .createScannerComponent(new ScannerPresenterFactory(getLifecycle()))
                .inject(this);
        return true;
    }

    @Override
    protected void onPresenterReady(@Nullable final Bundle savedInstanceState) {
        super.onPresenterReady(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.containsKey("BUNDLE_CODE_INPUT")) {
            inputViewModel = Parcels.unwrap(savedInstanceState.getParcelable("BUNDLE_CODE_INPUT"));
            // The binding took the fresh model in onCreateView: hand it the restored one.
            binding.setViewModel(inputViewModel);
        }

        // Lifecycle observation and attachView come after any restore, so the presenter and
        // handler binding see the final view model.
        getLifecycle().addObserver(presenter);
        presenter.attachView(this);
        binding.setHandler(presenter);
    }

    @Override
    public void startCamera() {
        try {
            // Failing with SecurityException (camera not permitted) hides the preview; an
            // IOException releases it instead.
            binding.cameraPreview.start(cameraPreview);
        } catch (SecurityException exception) {
            binding.cameraPreview.setVisibility(View.INVISIBLE);
        } catch (IOException exception) {
            binding.cameraPreview.release();
        }
    }

    @Override
    public void pauseCamera() {
        // pauseCamera only stops the preview, while stopCamera releases it; the presenter picks
        // which one to call.
        binding.cameraPreview.stop();
    }

    @Override
    public void stopCamera() {
        binding.cameraPreview.release();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request uses code 2; the answer arrives in onRequestPermissionsResult, which builds
        // the camera if permissions were granted.
        if (permissionChecker.hasPermissions()) {
            initCamera();
        } else {
            requestPermissions(permissionChecker.getRequiredPermissions(), 2);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scanner, container, false);
        // Binds the fresh model; onPresenterReady swaps in a restored one when saved state has it.
        binding.setViewModel(inputViewModel);
        return binding.getRoot();
    }

    @Override
    public void onScanResult(@NonNull ScanResult scanResult) {
        // Detector callbacks come in off the UI thread. After the fragment is detached the result
        // is dropped; otherwise delivery is posted to the UI thread before the presenter is
        // touched.
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(() -> deliverCode(scanResult));
        }
    }
}
