/*
 * Declares the bindable presenter and view model for the device input screen and exposes the scan
 * button, camera preview and input layout views that a subclass passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.synotia.service.feature.common.barcodescanner.widget.CameraSourcePreview;
import com.synotia.service.feature.identifydevice.scandevice.viewmodel.DeviceInputViewModel;

import app.devicescan.DeviceScanRouter;

public abstract class DeviceInputBinding extends ViewDataBinding {
  /**
   * Protected so the implementing subclass can read them when binding and when handling clicks.
   */
  protected DeviceScanRouter mPresenter;

  protected DeviceInputViewModel mViewModel;

  /**
   * The parameters cameraSourcePreview and layoutDeviceInput are stored as cameraPreview and
   * deviceInputLayout.
   */
  protected DeviceInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button scanButton, CameraSourcePreview cameraSourcePreview, LinearLayout layoutDeviceInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanButton = scanButton;
    this.cameraPreview = cameraSourcePreview;
    this.deviceInputLayout = layoutDeviceInput;
  }

  public abstract void setPresenter(DeviceScanRouter presenter);

  public abstract void setViewModel(DeviceInputViewModel viewModel);

  public final Button scanButton;

  public final CameraSourcePreview cameraPreview;

  public final LinearLayout deviceInputLayout;
}
