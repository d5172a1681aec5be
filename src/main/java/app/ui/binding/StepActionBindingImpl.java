/*
 * Binds a step-values view model and a presenter to a step card: a title, HTML content in a web
 * view, a footer error message, the submit button's enabled state, two colored indicator bars and
 * an included feedback binding. Model and property changes set bits in dirtyFlags. executeBindings
 * refreshes only the views whose masks match, then runs the included feedback binding. A click on
 * the submit button goes through a ClickHandler to onClick, which hands the current model to the
 * presenter read at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.feature.multiselect.MultiSelectPresenter;
import app.util.StringUtils;
import app.view.WebViews;
import com.synotia.service.widget.DynamicLayout;
import com.rosenberger.telematics.service.android.R;
import report.step.value2.SetStepValuesViewModel;

public class StepActionBindingImpl extends StepFragmentBinding implements callback.ClickHandler.ClickListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags = -1l;

  /**
   * Built once in the constructor and attached to the submit button only on a full rebind.
   */
  private final android.view.View.OnClickListener clickListener;

  private final RelativeLayout rootLayout;

  private final TextView titleText;

  private final WebView contentWeb;

  private final TextView footerText;

  static {
    // Thirteen binding slots: the feedback layout included at root level goes to slot 7, and views
    // found by id fill slots 8 to 12.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0, new String[] {"view_step_feedback"}, new int[] {7}, new int[] {R.layout.view_step_feedback});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_view, 8);
    sViewsWithIds.put(R.id.content, 9);
    sViewsWithIds.put(R.id.dynamic_layout_options, 10);
    sViewsWithIds.put(R.id.layout_step_action, 11);
    sViewsWithIds.put(R.id.progress_loader, 12);
  }

  public StepActionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private StepActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed fields are declared: slot 0 for the included feedback binding and slot 1 for
    // the action model. The shared views are passed up by slot index, such as the submit button
    // from 6 and the indicators from 3 and 5.
    super(bindingComponent, root, 2,
        (Button) bindings[6], (CardView) bindings[8], (LinearLayout) bindings[9], (DynamicLayout) bindings[10], (ExpandableTextBinding) bindings[7], (RelativeLayout) bindings[11], (ProgressBar) bindings[12], (View) bindings[3],
        (View) bindings[5]);
    this.submitButton.setTag(null);
    // Makes this binding the container of the feedback binding, which is why invalidateAll and
    // hasPendingBindings also consult it.
    setContainedBinding(feedbackInclude);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.contentWeb = (WebView) bindings[2];
    this.contentWeb.setTag(null);
    this.footerText = (TextView) bindings[4];
    this.footerText.setTag(null);
    this.indicatorStart.setTag(null);
    this.indicatorEnd.setTag(null);
    setRootTag(root);
    // Source id 1 comes back to onClick, which ignores it because this is the only ClickHandler
    // created.
    this.clickListener = new callback.ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1000 is in every view mask, so it alone refreshes all views and attaches the click
      // listener. The feedback binding is invalidated too, so it redraws in the same pass.
      dirtyFlags = 0x1000;
    }
    feedbackInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the feedback binding counts too, since executeBindings runs it at the end.
    if (feedbackInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFeedbackChanged((ExpandableTextBinding) object, fieldId);
      case 1 :
        return onActionModelChanged((SetStepValuesViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onFeedbackChanged(ExpandableTextBinding Feedback, int fieldId) {
    // A feedback change only sets 0x1, which no view mask contains. It still schedules a pass,
    // whose final executeBindingsOn call rebinds the feedback layout.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
  // fieldId values are generated property ids; 0 means all properties
  private boolean onActionModelChanged(SetStepValuesViewModel ActionModel, int fieldId) {
    // Each property id gets its own bit. For example, id 43 sets 0x800, which is read only by the
    // 0x1802 mask that enables the submit button.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2;
      }
      return true;
    }
    else if (fieldId == 37) {
      synchronized(this) {
        dirtyFlags |= 0x8;
      }
      return true;
    }
    else if (fieldId == 21) {
      synchronized(this) {
        dirtyFlags |= 0x10;
      }
      return true;
    }
    else if (fieldId == 49) {
      synchronized(this) {
        dirtyFlags |= 0x20;
      }
      return true;
    }
    else if (fieldId == 12) {
      synchronized(this) {
        dirtyFlags |= 0x40;
      }
      return true;
    }
    else if (fieldId == 76) {
      synchronized(this) {
        dirtyFlags |= 0x80;
      }
      return true;
    }
    else if (fieldId == 20) {
      synchronized(this) {
        dirtyFlags |= 0x100;
      }
      return true;
    }
    else if (fieldId == 35) {
      synchronized(this) {
        dirtyFlags |= 0x200;
      }
      return true;
    }
    else if (fieldId == 19) {
      synchronized(this) {
        dirtyFlags |= 0x400;
      }
      return true;
    }
    else if (fieldId == 43) {
      synchronized(this) {
        dirtyFlags |= 0x800;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setActionHandler(MultiSelectPresenter ActionHandler) {
    this.actionHandler = ActionHandler;
    synchronized(this) {
      // 0x4 is outside every mask in executeBindings, so a new handler redraws nothing; onClick
      // picks it up at click time.
      dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }
  @Override
  public void setActionModel(SetStepValuesViewModel ActionModel) {
    // Moves observation to the new model in slot 1. The 0x2 set below is in every view mask, so a
    // new model refreshes every view except the click listener.
    updateRegistration(1, ActionModel);
    this.actionModel = ActionModel;
    synchronized(this) {
      dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(81);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (54 == variableId) {
      setActionHandler((MultiSelectPresenter) variable);
    } else if (81 == variableId) {
      setActionModel((SetStepValuesViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    SetStepValuesViewModel actionModel = this.actionModel;
    MultiSelectPresenter actionHandler = this.actionHandler;
    boolean actionHandlerJavaLangObjectNull = false;
    actionHandlerJavaLangObjectNull = (actionHandler) != (null);
    // With no presenter the click does nothing; otherwise the model, which may be null, is handed
    // to setNavigator.
    if (actionHandlerJavaLangObjectNull) {
      actionHandler.setNavigator(actionModel);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String actionModelContentHtml = null;
    String actionModelTitle = null;
    String textFeedback = null;
    String footer = null;
    boolean submittable = false;
    int feedbackVisibility = 0;
    int contentVisibility = 0;
    int footerVisibility = 0;
    int startColor = 0;
    int endColor = 0;
    SetStepValuesViewModel actionModel = this.actionModel;

    // 0x1ffa covers every bit except 0x1 and 0x4, which feed no view value, so a pass started only
    // by them reads nothing from the model.
    if ((dirtyFlags & 0x1ffa) != 0) {
      if ((dirtyFlags & 0x1102) != 0) {
        if (actionModel != null) {
          footer = actionModel.getErrorMessage();
        }
      }
      if ((dirtyFlags & 0x1402) != 0) {
        int endColorRes = 0;
        if (actionModel != null) {
          endColorRes = actionModel.getBottomColor();
        }
        // The model gives a color resource id, resolved here with the root view's context. Mask
        // 0x1402 matches the full-rebind, whole-model or property-19 bit.
        endColor = ContextCompat.getColor(getRoot().getContext(), endColorRes);
      }
      if ((dirtyFlags & 0x1012) != 0) {
        if (actionModel != null) {
          textFeedback = actionModel.getFeedbackText();
        }
      }
      if ((dirtyFlags & 0x100a) != 0) {
        boolean showFeedback = false;
        if (actionModel != null) {
          showFeedback = actionModel.isFeedbackVisible();
        }
        dirtyFlags |= showFeedback ? 0x4000 : 0x2000;
        feedbackVisibility = showFeedback ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x1802) != 0) {
        if (actionModel != null) {
          submittable = actionModel.isValid();
        }
      }
      if ((dirtyFlags & 0x1042) != 0) {
        if (actionModel != null) {
          actionModelContentHtml = actionModel.getHtml();
        }
        // When StringUtils.isEmpty holds for the HTML the web view is set to GONE, otherwise
        // VISIBLE; the HTML is loaded either way.
        boolean contentEmpty = StringUtils.isEmpty(actionModelContentHtml);
        dirtyFlags |= contentEmpty ? 0x40000 : 0x20000;
        contentVisibility = contentEmpty ? View.GONE : View.VISIBLE;
      }
      if ((dirtyFlags & 0x1082) != 0) {
        int startColorRes = 0;
        if (actionModel != null) {
          startColorRes = actionModel.getColor();
        }
        startColor = ContextCompat.getColor(getRoot().getContext(), startColorRes);
      }
      if ((dirtyFlags & 0x1202) != 0) {
        boolean showFooter = false;
        if (actionModel != null) {
          showFooter = actionModel.hasErrorMessage();
        }
        dirtyFlags |= showFooter ? 0x10000 : 0x8000;
        // The footer is shown only when hasErrorMessage is true; its text comes separately from
        // getErrorMessage under mask 0x1102.
        footerVisibility = showFooter ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x1022) != 0) {
        if (actionModel != null) {
          actionModelTitle = actionModel.getTitle();
        }
      }
    }
    if ((dirtyFlags & 0x1802) != 0) {
      // Submit is enabled only when the model reports isValid; with no model it is disabled.
      this.submitButton.setEnabled(submittable);
    }
    if ((dirtyFlags & 0x1000) != 0) {
      this.submitButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x100a) != 0) {
      feedbackInclude.getRoot().setVisibility(feedbackVisibility);
    }
    if ((dirtyFlags & 0x1012) != 0) {
      feedbackInclude.setText(textFeedback);
    }
    if ((dirtyFlags & 0x1022) != 0) {
      TextViewBindingAdapter.setText(this.titleText, actionModelTitle);
    }
    if ((dirtyFlags & 0x1042) != 0) {
      this.contentWeb.setVisibility(contentVisibility);
      WebViews.loadHtml(this.contentWeb, actionModelContentHtml);
    }
    if ((dirtyFlags & 0x1102) != 0) {
      TextViewBindingAdapter.setText(this.footerText, footer);
    }
    if ((dirtyFlags & 0x1202) != 0) {
      this.footerText.setVisibility(footerVisibility);
    }
    if ((dirtyFlags & 0x1082) != 0) {
      ViewBindingAdapter.setBackground(this.indicatorStart, Converters.convertColorToDrawable(startColor));
    }
    if ((dirtyFlags & 0x1402) != 0) {
      ViewBindingAdapter.setBackground(this.indicatorEnd, Converters.convertColorToDrawable(endColor));
    }
    // Runs after this binding's own views, so the feedback text set above is applied in the same
    // pass.
    ViewDataBinding.executeBindingsOn(feedbackInclude);
  }
}
