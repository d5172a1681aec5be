/*
 * Binds a PhotoStepViewModel and a presenter to a step action layout with a description, an HTML
 * web view, an included feedback view and two buttons. The model is registered as observable, so
 * each property change arrives through onFieldChange and sets its own dirty bit. executeBindings
 * then recomputes only the views whose mask contains a set bit. Clicks on the two buttons pass
 * through ClickHandler instances into onClick, which calls whatever presenter is set at click
 * time. The included feedback binding is invalidated, checked for pending work and executed
 * together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.StringUtils;
import app.view.WebViews;

import callback.ClickHandler;

import com.synotia.service.widget.DynamicLayout;
import com.rosenberger.telematics.service.android.R;

import photo.viewmodel.PhotoStepViewModel;

import photo.PhotoStepPresenterContract;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StepActionBinding2 extends ReportOptionsBinding implements ClickHandler.ClickListener {

   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;

   static {
      // There are eight views in all. The root at index 0 includes view_step_feedback, whose
      // binding sits at index 5, and the views found by id are at indices 6 and 7.
      sIncludes = new ViewDataBinding.IncludedLayouts(8);
      sIncludes.setIncludes(0,
            new String[] {"view_step_feedback"},
            new int[] {5},
            new int[] {R.layout.view_step_feedback});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.dynamic_layout_photos, 6);
      sViewsWithIds.put(R.id.layout_step_action, 7);
   }

   private final RelativeLayout rootLayout;
   private final TextView descriptionText;
   private final WebView webView;
   private final View.OnClickListener mAction2Listener;
   private final View.OnClickListener mAction1Listener;
   /**
    * Bits traced from the setters and onFieldChange: 0x1 feedback include, 0x2 model replaced or
    * fully changed, 0x4 presenter, 0x8 to 0x80 single model properties, 0x100 full invalidation.
    * The value -1 keeps hasPendingBindings true until invalidateAll resets it.
    */
   private long dirtyFlags = -1;

   public StepActionBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root,
            mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
   }

   private StepActionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Uses two local field slots: slot 0 watches the feedback include and slot 1 the model,
      // matching the ids handled in onFieldChange.
      super(bindingComponent, root, 2,
            (Button) bindings[3],
            (Button) bindings[4],
            (DynamicLayout) bindings[6],
            (ExpandableTextBinding) bindings[5],
            (LinearLayout) bindings[7]);
      this.saveButton.setTag(null);
      this.cancelButton.setTag(null);
      // Registers the include as a binding contained in this one.
      setContainedBinding(feedbackInclude);
      this.rootLayout = (RelativeLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.descriptionText = (TextView) bindings[1];
      this.descriptionText.setTag(null);
      this.webView = (WebView) bindings[2];
      this.webView.setTag(null);
      setRootTag(root);
      // Each listener carries its own source id. Id 1 goes on the save button and id 2 on the
      // cancel button, as wired in executeBindings, so a single onClick can tell them apart.
      mAction2Listener = new ClickHandler(this, 2);
      mAction1Listener = new ClickHandler(this, 1);
      invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0) {
            return true;
         }
      }
      // Pending work in the included feedback view keeps this binding pending as well.
      if (feedbackInclude.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   /**
    * Bit 0x4 is outside every mask that executeBindings checks, because the presenter is read only
    * when a button is clicked.
    */
   @Override
   public void setPresenter(PhotoStepPresenterContract presenter) {
      this.handler = presenter;
      synchronized (this) {
         dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(54);
      super.requestRebind();
   }
   /**
    * updateRegistration moves slot 1 onto the new model, so its later property changes reach
    * onChangeStepViewModel. Bit 0x2 is part of every model-derived mask, so a new model refreshes
    * all of those views.
    */
   @Override
   public void setModel(PhotoStepViewModel model) {
      updateRegistration(1, model);
      this.model = model;
      synchronized (this) {
         dirtyFlags |= 0x2L;
      }
     notifyPropertyChanged(81);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (54 == variableId) {
         setPresenter((PhotoStepPresenterContract) variable);
      } else if (81 == variableId) {
         setModel((PhotoStepViewModel) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   public void invalidateAll() {
      // 0x100 is part of every mask, and it is the only bit that attaches the click listeners. The
      // include is invalidated as well.
      synchronized (this) {
         dirtyFlags = 0x100L;
      }
      feedbackInclude.invalidateAll();
      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
         case 0 :
            return onChangeStepFeedback((ExpandableTextBinding) object, fieldId);
         case 1 :
            return onChangeStepViewModel((PhotoStepViewModel) object, fieldId);
      }
      return false;
   }
   private boolean onChangeStepFeedback(ExpandableTextBinding StepFeedback, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
                    dirtyFlags |= 0x1L;
         }
         return true;
      }
      return false;
   }
   /**
    * Maps each model property id to its own bit; fieldId 0, the data-binding id for all
    * properties, reuses 0x2. Example: fieldId 21 sets 0x10, which only the feedback text mask
    * 0x112 contains, so only the include's text is rewritten.
    */
   private boolean onChangeStepViewModel(PhotoStepViewModel StepViewModel, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
                    dirtyFlags |= 0x2L;
         }
         return true;
      }
      else if (fieldId == 37) {
         synchronized (this) {
                    dirtyFlags |= 0x8L;
         }
         return true;
      }
      else if (fieldId == 21) {
         synchronized (this) {
                    dirtyFlags |= 0x10L;
         }
         return true;
      }
      else if (fieldId == 49) {
         synchronized (this) {
                    dirtyFlags |= 0x20L;
         }
         return true;
      }
      else if (fieldId == 12) {
         synchronized (this) {
                    dirtyFlags |= 0x40L;
         }
         return true;
      }
      else if (fieldId == 42) {
         synchronized (this) {
                    dirtyFlags |= 0x80L;
         }
         return true;
      }
      return false;
   }

   @Override
   protected void executeBindings() {
      // Snapshots and clears the bits under the lock, so a change made during this pass schedules
      // another pass.
      long dirtyFlags = 0;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      PhotoStepViewModel model = this.model;
      int feedbackShownVisibility = 0;
      String htmlString;
      int htmlVisibility;
      String feedbackTextString;
      String descriptionString;
      boolean isComplete;
    // 0x1fa covers the model bits and full invalidation. Each value below is then computed only
    // when its own mask, which always includes 0x2 and 0x100, has a set bit.
    if ((dirtyFlags & 0x1faL) != 0) {
       if ((dirtyFlags & 0x142L) != 0) {
          htmlString = model != null ? model.getHtml() : null;
          // A null or empty HTML string hides the web view.
          boolean isHtmlEmpty = StringUtils.isNullOrEmpty(htmlString);
          if ((dirtyFlags & 0x142L) != 0) {
             if (isHtmlEmpty) {
                dirtyFlags |= 0x400L;
             }
             else {
                dirtyFlags |= 0x200L;
             }
          }
          htmlVisibility = isHtmlEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
       }
       else {
          htmlString = null;
          htmlVisibility = 0;
       }
       // A value whose mask is not set stays null or false and is never written to a view.
       feedbackTextString = (dirtyFlags & 0x112L) != 0 && model != null ? model.getFeedbackText() : null;
       isComplete = (dirtyFlags & 0x182L) != 0 && model != null ? model.isComplete() : false;
       if ((dirtyFlags & 0x10aL) != 0) {
          boolean isFeedbackShown = model != null ? model.isFeedbackVisible() : false;
          if ((dirtyFlags & 0x10aL) != 0) {
             if (isFeedbackShown) {
                dirtyFlags |= 0x1000L;
             }
             else {
                dirtyFlags |= 0x800L;
             }
          }
          // The feedback include defaults to VISIBLE (0) and becomes GONE only when the model
          // reports the feedback as hidden; a null model also hides it.
          if (!isFeedbackShown) {
             feedbackShownVisibility = android.view.View.GONE;
          }
       }
       descriptionString = (dirtyFlags & 0x122L) != 0 && model != null ? model.getTitle() : null;
    }
    else {
       descriptionString = null;
       htmlString = null;
       feedbackTextString = null;
       isComplete = false;
       feedbackShownVisibility = 0;
       htmlVisibility = 0;
    }
    // Both buttons are enabled only when the model reports the step as complete; with no model
    // they are disabled.
    if ((dirtyFlags & 0x182L) != 0) {
        this.saveButton.setEnabled(isComplete);
        this.cancelButton.setEnabled(isComplete);
    }
    if ((dirtyFlags & 0x100L) != 0) {
        this.saveButton.setOnClickListener(this.mAction1Listener);
        this.cancelButton.setOnClickListener(this.mAction2Listener);
    }
    if ((dirtyFlags & 0x10aL) != 0) {
        this.feedbackInclude.getRoot().setVisibility(feedbackShownVisibility);
    }
    if ((dirtyFlags & 0x112L) != 0) {
        this.feedbackInclude.setText(feedbackTextString);
    }
    if ((dirtyFlags & 0x122L) != 0) {
        TextViewBindingAdapter.setText(this.descriptionText, descriptionString);
    }
    if ((dirtyFlags & 0x142L) != 0) {
      this.webView.setVisibility(htmlVisibility);
      WebViews.loadHtml(this.webView, htmlString);
    }
    // Runs the include's own pending bindings, such as the text set above, in the same pass.
    ViewDataBinding.executeBindingsOn(this.feedbackInclude);
  }

   /**
    * Source 1 starts sync and source 2 stops it, on the presenter held at click time. With no
    * presenter the click does nothing, and any other id is ignored.
    */
   @Override
   public final void onClick(int sourceId, View callbackArg) {
      boolean handlerNotNull = false;
      switch (sourceId) {
         case 2: {
               handlerNotNull = (handler) != (null);
             if (handlerNotNull) {
                     handler.stopSync();
            }
            break;
         }
         case 1: {
               handlerNotNull = (handler) != (null);
             if (handlerNotNull) {
                     handler.startSync();
            }
            break;
         }
      }
   }
}
