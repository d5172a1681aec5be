/*
 * Binds a step view model to a step card: a title, HTML content in a web view, an icon chosen from
 * the step's type, the close button's enabled state, two colored dividers and an included feedback
 * binding. The model is observed in slot 1 and the feedback binding in slot 0. Changes set bits in
 * dirtyFlags, and executeBindings refreshes only the views whose masks match before running the
 * feedback binding. Property ids map to the same views as in StepActionBindingImpl, plus id 74 for
 * the icon.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.util.StringUtils;
import app.view.WebViews;
import com.synotia.service.data.model.Step;
import com.synotia.service.data.model.StepType;
import com.rosenberger.telematics.service.android.R;
import stepmodel.StepViewModel;

public class StepDetailBindingImpl extends StepCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Pending-update bits: 0x1 is the feedback binding, 0x2 a new or wholly changed step, 0x4 to
   * 0x200 single properties, and 0x400 a full rebind.
   */
  private long dirtyFlags = -1l;

  private final RelativeLayout rootLayout;

  private final TextView titleText;

  private final WebView contentWeb;

  static {
    // Twelve slots: the feedback layout included at root level is slot 7, and the views found by
    // id take slots 8 to 11.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, new String[] {"view_step_feedback"}, new int[] {7}, new int[] {R.layout.view_step_feedback});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_view, 8);
    sViewsWithIds.put(R.id.content, 9);
    sViewsWithIds.put(R.id.layout_step_action, 10);
    sViewsWithIds.put(R.id.progress_loader, 11);
  }

  public StepDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private StepDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The icon comes from slot 4 and the dividers from slots 3 and 5; unlike StepActionBindingImpl
    // there is no dynamic options layout.
    super(bindingComponent, root, 2,
        (Button) bindings[6], (CardView) bindings[8], (LinearLayout) bindings[9], (ImageView) bindings[4], (ExpandableTextBinding) bindings[7], (RelativeLayout) bindings[10], (ProgressBar) bindings[11], (View) bindings[3],
        (View) bindings[5]);
    this.closeButton.setTag(null);
    this.iconView.setTag(null);
    setContainedBinding(feedbackBinding);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.contentWeb = (WebView) bindings[2];
    this.contentWeb.setTag(null);
    this.firstDivider.setTag(null);
    this.secondDivider.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x400 is in every view mask, so it alone makes the next pass refresh every view; the
      // feedback binding is invalidated as well.
      dirtyFlags = 0x400;
    }
    feedbackBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (feedbackBinding.hasPendingBindings()) {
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
        return onStepChanged((StepViewModel) object, fieldId);
      default:
        return false;
    }
  }
  private boolean onFeedbackChanged(ExpandableTextBinding Feedback, int fieldId) {
    // A feedback change sets 0x1, which no view mask holds, so the pass only reruns the feedback
    // binding at the end.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
  // fieldId values are generated property ids; 0 means all properties
  private boolean onStepChanged(StepViewModel Step, int fieldId) {
    // Property id 74 sets 0x80, read by the 0x482 mask that rebuilds the icon, while id 43 sets
    // 0x200, read only by the close-button mask 0x602.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2;
      }
      return true;
    }
    else if (fieldId == 37) {
      synchronized(this) {
        dirtyFlags |= 0x4;
      }
      return true;
    }
    else if (fieldId == 21) {
      synchronized(this) {
        dirtyFlags |= 0x8;
      }
      return true;
    }
    else if (fieldId == 49) {
      synchronized(this) {
        dirtyFlags |= 0x10;
      }
      return true;
    }
    else if (fieldId == 12) {
      synchronized(this) {
        dirtyFlags |= 0x20;
      }
      return true;
    }
    else if (fieldId == 76) {
      synchronized(this) {
        dirtyFlags |= 0x40;
      }
      return true;
    }
    else if (fieldId == 74) {
      synchronized(this) {
        dirtyFlags |= 0x80;
      }
      return true;
    }
    else if (fieldId == 19) {
      synchronized(this) {
        dirtyFlags |= 0x100;
      }
      return true;
    }
    else if (fieldId == 43) {
      synchronized(this) {
        dirtyFlags |= 0x200;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setStep(StepViewModel Step) {
    // Moves observation to the new model; 0x2 is in every view mask, so a new step refreshes all
    // views.
    updateRegistration(1, Step);
    this.step = Step;
    synchronized(this) {
      dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(81);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (81 == variableId) {
      setStep((StepViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    StepViewModel stepViewModel = this.step;
    String stepTitle = null;
    String textFeedback = null;
    String contentHtml = null;
    Drawable stepIcon = null;
    boolean closable = false;
    int feedbackVisibility = 0;
    int contentVisibility = 0;
    int startColor = 0;
    int endColor = 0;

    // 0x7fe covers every bit except 0x1, so a pass triggered only by the feedback binding skips
    // all model reads.
    if ((dirtyFlags & 0x7fe) != 0) {
      if ((dirtyFlags & 0x502) != 0) {
        int endColorRes = 0;
        if (stepViewModel != null) {
          endColorRes = stepViewModel.getBottomColor();
        }
        // getBottomColor returns a color resource id, which is resolved through the root view's
        // context before it becomes the second divider's background.
        endColor = ContextCompat.getColor(getRoot().getContext(), endColorRes);
      }
      if ((dirtyFlags & 0x40a) != 0) {
        if (stepViewModel != null) {
          textFeedback = stepViewModel.getFeedbackText();
        }
      }
      if ((dirtyFlags & 0x406) != 0) {
        boolean hasFeedback = false;
        if (stepViewModel != null) {
          hasFeedback = stepViewModel.isFeedbackVisible();
        }
        dirtyFlags |= hasFeedback ? 0x1000 : 0x800;
        // The feedback layout is VISIBLE when isFeedbackVisible is true and GONE otherwise,
        // including when there is no model.
        feedbackVisibility = hasFeedback ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x602) != 0) {
        if (stepViewModel != null) {
          // The close button is enabled only while the model reports isValid.
          closable = stepViewModel.isValid();
        }
      }
      if ((dirtyFlags & 0x482) != 0) {
        // The icon is looked up in a chain: view model, then its Step, then the Step's type, then
        // the type's icon for the root context. A null at any link leaves the icon null, which
        // clears the image.
        Step stepModel = null;
        if (stepViewModel != null) {
          stepModel = stepViewModel.getStep();
        }
        StepType stepType = null;
        if (stepModel != null) {
          stepType = stepModel.getType();
        }
        if (stepType != null) {
          stepIcon = stepType.icon(getRoot().getContext());
        }
      }
      if ((dirtyFlags & 0x422) != 0) {
        if (stepViewModel != null) {
          contentHtml = stepViewModel.getHtml();
        }
        boolean contentEmpty = StringUtils.isEmpty(contentHtml);
        dirtyFlags |= contentEmpty ? 0x4000 : 0x2000;
        // HTML that StringUtils.isEmpty accepts hides the web view; the value is still passed to
        // WebViews.loadHtml below.
        contentVisibility = contentEmpty ? View.GONE : View.VISIBLE;
      }
      if ((dirtyFlags & 0x442) != 0) {
        int startColorRes = 0;
        if (stepViewModel != null) {
          startColorRes = stepViewModel.getColor();
        }
        startColor = ContextCompat.getColor(getRoot().getContext(), startColorRes);
      }
      if ((dirtyFlags & 0x412) != 0) {
        if (stepViewModel != null) {
          stepTitle = stepViewModel.getTitle();
        }
      }
    }
    if ((dirtyFlags & 0x602) != 0) {
      this.closeButton.setEnabled(closable);
    }
    if ((dirtyFlags & 0x482) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.iconView, stepIcon);
    }
    if ((dirtyFlags & 0x406) != 0) {
      feedbackBinding.getRoot().setVisibility(feedbackVisibility);
    }
    if ((dirtyFlags & 0x40a) != 0) {
      feedbackBinding.setText(textFeedback);
    }
    if ((dirtyFlags & 0x412) != 0) {
      TextViewBindingAdapter.setText(this.titleText, stepTitle);
    }
    if ((dirtyFlags & 0x422) != 0) {
      this.contentWeb.setVisibility(contentVisibility);
      WebViews.loadHtml(this.contentWeb, contentHtml);
    }
    if ((dirtyFlags & 0x442) != 0) {
      ViewBindingAdapter.setBackground(this.firstDivider, Converters.convertColorToDrawable(startColor));
    }
    if ((dirtyFlags & 0x502) != 0) {
      ViewBindingAdapter.setBackground(this.secondDivider, Converters.convertColorToDrawable(endColor));
    }
    // Runs last so the text and visibility set on the feedback binding above take effect in this
    // pass.
    ViewDataBinding.executeBindingsOn(feedbackBinding);
  }
}
