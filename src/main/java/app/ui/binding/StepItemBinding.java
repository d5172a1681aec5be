/*
 * Binds a step's position and StepWrapper to a list item. The position becomes the title text, and
 * the wrapper supplies the subtitle, the step icon and the colours of the left and right
 * indicators. setPosition and setStepWrapper each set their own dirty bit and request a rebind,
 * and executeBindings then updates only the views tied to the bits that changed.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.synotia.service.data.model.StepStatus;
import com.synotia.service.data.model.StepType;
import com.synotia.service.data.model.StepWrapper;
import com.rosenberger.telematics.service.android.R;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class StepItemBinding extends StepItemBaseBinding {

   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;

   static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.card_view, 6);
      sViewsWithIds.put(R.id.content, 7);
   }

   private final LinearLayout rootLayout;
   private final TextView titleText;
   private final TextView subtitleText;
   /**
    * Bits: 0x1 position, 0x2 step wrapper, 0x4 full invalidation. executeBindings also sets 0x8 or
    * 0x10 on its local copy to record whether the step has a name. The initial -1 keeps the item
    * pending until invalidateAll runs.
    */
   private long dirtyFlags = -1;

   public StepItemBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root,
            mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
   }

   /**
    * The indicators and icon are passed to the base class, and the card at index 6 and the content
    * layout at index 7 are found by id.
    */
   private StepItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0,
            (CardView) bindings[6],
            (RelativeLayout) bindings[7],
            (View) bindings[5],
            (ImageView) bindings[4],
            (View) bindings[1]);
      this.leftIndicator.setTag(null);
      this.stepIcon.setTag(null);
      this.rootLayout = (LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.titleText = (TextView) bindings[2];
      this.titleText.setTag(null);
      this.subtitleText = (TextView) bindings[3];
      this.subtitleText.setTag(null);
      this.rightIndicator.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0) {
            return true;
         }
      }
      return false;
   }

   @Override
   public void setPosition(int position) {
      this.position = position;
      synchronized (this) {
         dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(27);
      super.requestRebind();
   }
   @Override
   public void setStepWrapper(StepWrapper stepWrapper) {
      this.stepWrapper = stepWrapper;
      synchronized (this) {
         dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(74);
      super.requestRebind();
   }

   /**
    * Id 27 expects an Integer; a null value throws NullPointerException when it is unboxed for
    * setPosition. Any unknown id returns false.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (27 == variableId) {
         setPosition((Integer) variable);
      } else if (74 == variableId) {
         setStepWrapper((StepWrapper) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 0x4L;
      }
      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      int position = this.position;
      StepWrapper stepWrapper = this.stepWrapper;
      // Example: position 3 gives the title "3". The title is recomputed only when bit 0x1 or 0x4
      // is set.
      String positionText = (dirtyFlags & 0x5L) != 0 ? Integer.toString(position) : null;
      boolean hasName = false;
      String name;
      StepType stepType;
      Drawable stepIconDrawable;
      int technicianColor;
      int examinerColor;
    if ((dirtyFlags & 0x6L) != 0) {
        StepStatus examinerStatus;
        StepStatus technicianStatus;
        if (stepWrapper != null) {
          name = stepWrapper.getName();
          examinerStatus = stepWrapper.getExaminerStatus();
          stepType = stepWrapper.getStepsType();
          technicianStatus = stepWrapper.getTechnicianStatus();
        }
        else {
          technicianStatus = null;
          stepType = null;
          name = null;
          examinerStatus = null;
        }
        // Only null counts as missing, so an empty name is still used as the subtitle.
        hasName = name != null;
        if ((dirtyFlags & 0x6L) != 0) {
          if (hasName) {
              dirtyFlags |= 0x10L;
          }
          else {
              dirtyFlags |= 0x8L;
          }
        }
        // A colour resource id of 0 gives colour 0, a transparent indicator background, without
        // calling ContextCompat.getColor.
        int examinerColorRes = examinerStatus != null ? examinerStatus.color() : 0;
        stepIconDrawable = stepType != null ? stepType.icon(getRoot().getContext()) : null;
        int technicianColorRes = technicianStatus != null ? technicianStatus.color() : 0;
        examinerColor = examinerColorRes != 0 ? ContextCompat.getColor(getRoot().getContext(), examinerColorRes) : 0;
        technicianColor = technicianColorRes != 0 ? ContextCompat.getColor(getRoot().getContext(), technicianColorRes) : 0;
    }
    else {
        examinerColor = 0;
        technicianColor = 0;
        stepType = null;
        stepIconDrawable = null;
        name = null;
    }
      // the step type title is only needed when the step has no name
      String stepTypeTitle = (dirtyFlags & 0x8L) != 0 && stepType != null
            ? stepType.title(getRoot().getContext()) : null;
      // Example: a wrapper with a null name and a non-null step type sets 0x8, so the subtitle is
      // the type's title. With no wrapper both are null, and the subtitle is cleared.
      String subtitle = (dirtyFlags & 0x6L) != 0 ? (hasName ? name : stepTypeTitle) : null;
      // The wrapper-driven views are written together whenever the wrapper changes or everything
      // is invalidated.
      if ((dirtyFlags & 0x6L) != 0) {
        ViewBindingAdapter.setBackground(this.leftIndicator, Converters.convertColorToDrawable(examinerColor));
        ImageViewBindingAdapter.setImageDrawable(this.stepIcon, stepIconDrawable);
        TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        ViewBindingAdapter.setBackground(this.rightIndicator, Converters.convertColorToDrawable(technicianColor));
      }
      // A position change (0x1) or full invalidation (0x4) refreshes only the title.
      if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, positionText);
      }
  }
}
