/*
 * Declares the abstract binding for the code-input screen. It holds the confirm button, camera
 * preview and device input layout that a subclass passes in. It also holds the view model and
 * presenter, which subclasses store through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.synotia.service.feature.common.barcodescanner.widget.CameraSourcePreview;
import com.synotia.service.feature.scancode.scanner.viewmodel.CodeInputViewModel;
import app.scan.code.ScannerPresenter;

public abstract class CodeInputBaseBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final CameraSourcePreview cameraPreview;

  public final LinearLayout deviceInputLayout;

  /**
   * Set by subclasses in setViewModel, and read both when binding the code text and when handling
   * a confirm tap.
   */
  protected CodeInputViewModel mViewModel;

  protected ScannerPresenter mHandler;

  protected CodeInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, CameraSourcePreview cameraPreview, LinearLayout deviceInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cameraPreview = cameraPreview;
    this.deviceInputLayout = deviceInputLayout;
  }

  public abstract void setViewModel(CodeInputViewModel viewModel);

  public abstract void setHandler(ScannerPresenter handler);
}
