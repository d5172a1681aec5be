/*
 * Declares the views and the two binding variables, a SetStepValuesViewModel and a
 * MultiSelectPresenter, for a step card layout. A concrete subclass resolves the views from the
 * layout and passes them through the protected constructor. It also implements both setters, which
 * store into actionHandler and actionModel for its bindings and click handling.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.feature.multiselect.MultiSelectPresenter;
import com.synotia.service.widget.DynamicLayout;
import report.step.value2.SetStepValuesViewModel;

public abstract class StepFragmentBinding extends ViewDataBinding {
  public final Button submitButton;

  public final CardView cardView;

  public final LinearLayout contentLayout;

  public final DynamicLayout dynamicLayout;

  /**
   * This is a nested binding for the included feedback layout rather than a view;
   * StepActionBindingImpl also runs it during its own binding pass.
   */
  public final ExpandableTextBinding feedbackInclude;

  public final RelativeLayout actionLayout;

  public final ProgressBar progressLoader;

  /**
   * indicatorStart and indicatorEnd are plain views whose backgrounds StepActionBindingImpl colors
   * from the model's two color resources.
   */
  public final View indicatorStart;

  public final View indicatorEnd;

  protected MultiSelectPresenter actionHandler;

  protected SetStepValuesViewModel actionModel;

  protected StepFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, CardView cardView, LinearLayout contentLayout,
      DynamicLayout dynamicLayout, ExpandableTextBinding feedbackInclude, RelativeLayout actionLayout,
      ProgressBar progressLoader, View indicatorStart, View indicatorEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.dynamicLayout = dynamicLayout;
    this.feedbackInclude = feedbackInclude;
    this.actionLayout = actionLayout;
    this.progressLoader = progressLoader;
    this.indicatorStart = indicatorStart;
    this.indicatorEnd = indicatorEnd;
  }

  public abstract void setActionHandler(MultiSelectPresenter actionHandler);

  public abstract void setActionModel(SetStepValuesViewModel actionModel);
}
