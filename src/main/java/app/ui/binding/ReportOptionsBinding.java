/*
 * Declares the views and the two binding variables, a photo-step view model and a presenter, for a
 * layout with save and cancel buttons, a dynamic options area and an included feedback text. A
 * subclass fills the views through the constructor and implements both setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.synotia.service.widget.DynamicLayout;
import photo.PhotoStepPresenterContract;
import photo.viewmodel.PhotoStepViewModel;

public abstract class ReportOptionsBinding extends ViewDataBinding {
  public final Button saveButton;

  public final Button cancelButton;

  public final DynamicLayout optionsLayout;

  /**
   * This is a nested binding for the included feedback layout rather than a plain view.
   */
  public final ExpandableTextBinding feedbackInclude;

  public final LinearLayout actionLayout;

  protected PhotoStepViewModel model;

  protected PhotoStepPresenterContract handler;

  protected ReportOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, Button cancelButton, DynamicLayout optionsLayout,
      ExpandableTextBinding feedbackInclude, LinearLayout actionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.optionsLayout = optionsLayout;
    this.feedbackInclude = feedbackInclude;
    this.actionLayout = actionLayout;
  }

  public abstract void setModel(PhotoStepViewModel model);

  public abstract void setPresenter(PhotoStepPresenterContract handler);
}
