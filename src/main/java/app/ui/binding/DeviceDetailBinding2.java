/*
 * Declares the view fields and the three bindable variables of a device details screen. A subclass
 * supplies the concrete views through the constructor and implements the setters for the details
 * mode, the DeviceDetailsPresenter2 handler and the Device.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.synotia.service.data.model.Device;

import devicedetails.DetailsMode;
import devicedetails.DeviceDetailsPresenter2;

public abstract class DeviceDetailBinding2 extends ViewDataBinding {
  /**
   * Current bound variables, kept protected so the implementing subclass can read them when it
   * rebinds.
   */
  protected DetailsMode detailViewModel;

  protected DeviceDetailsPresenter2 detailHandler;

  protected Device device;

  /**
   * Each view is stored once in a final field, several under a different name than the parameter:
   * deviceActionsLayout becomes actionsLayout, detailsProgress becomes loadingProgress, and
   * deviceName, deviceSerial, deviceModel, deviceStatus, deviceDate and deviceDescription become
   * nameText, serialText, modelText, statusText, dateText and descriptionText.
   */
  protected DeviceDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, AppCompatButton secondaryButton,
      AppCompatButton tertiaryButton, AppCompatButton quaternaryButton,
      AppCompatButton quinaryButton, LinearLayout detailsLayout, RelativeLayout headerLayout,
      LinearLayout infoLayout, LinearLayout statusLayout, LinearLayout deviceActionsLayout,
      ProgressBar detailsProgress, TextView deviceName, TextView deviceSerial, TextView deviceModel,
      TextView deviceStatus, TextView deviceDate, TextView deviceDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.quaternaryButton = quaternaryButton;
    this.quinaryButton = quinaryButton;
    this.detailsLayout = detailsLayout;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.statusLayout = statusLayout;
    this.actionsLayout = deviceActionsLayout;
    this.loadingProgress = detailsProgress;
    this.nameText = deviceName;
    this.serialText = deviceSerial;
    this.modelText = deviceModel;
    this.statusText = deviceStatus;
    this.dateText = deviceDate;
    this.descriptionText = deviceDescription;
  }

  public abstract void setDetailHandler(DeviceDetailsPresenter2 detailHandler);

  public abstract void setDetailViewModel(DetailsMode detailViewModel);

  public abstract void setDevice(Device device);

  /**
   * Public so screen code can reach the buttons and layouts directly; they are set in the
   * constructor and, being final, never reassigned.
   */
  public final AppCompatButton primaryButton;

  public final AppCompatButton secondaryButton;

  public final AppCompatButton tertiaryButton;

  public final AppCompatButton quaternaryButton;

  public final AppCompatButton quinaryButton;

  public final LinearLayout detailsLayout;

  public final RelativeLayout headerLayout;

  public final LinearLayout infoLayout;

  public final LinearLayout statusLayout;

  public final LinearLayout actionsLayout;

  public final ProgressBar loadingProgress;

  public final TextView nameText;

  public final TextView serialText;

  public final TextView modelText;

  public final TextView statusText;

  public final TextView dateText;

  public final TextView descriptionText;
}
