/*
 * Shows a report's action title. A submissible report gets a clickable row with the submit text in
 * blue; any other report shows its status title in its status color, and the row is not clickable.
 * setReport and invalidateAll set dirty bits, and executeBindings turns those bits into the view
 * updates.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ReportStatus;
import com.rosenberger.telematics.service.android.R;

public class ReportStatusActionBindingImpl extends ReportStatusActionBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  /**
   * Bit 0x1 is set by setReport and 0x2 by invalidateAll; the value -1 keeps a pass pending until
   * the first run.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final TextView titleText;

  public ReportStatusActionBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots with no id table: slot 0 is the root LinearLayout and slot 1 the title TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }

  private ReportStatusActionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setReport(@Nullable ReportDraft Report) {
    this.mReport = Report;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Uses the same variable id, 60, that setVariable accepts.
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (60 == variableId) {
      // A value of another type fails this cast with ClassCastException.
      setReport((ReportDraft) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so a setReport during the pass leaves its bit for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int titleTxtColor = 0;
    ReportDraft report = mReport;
    int reportStatusTitle = 0;
    int titleColor = 0;
    int titleStringResId = 0;
    ReportStatus reportStatus = null;
    boolean reportIsSubmissible = false;

    if ((dirtyFlags & 0x3L) != 0) {



        if (report != null) {
            // read report.isSubmissible()
            reportIsSubmissible = report.isSubmissible();
        }
        // Bits 0x8 and 0x20 mark the submit branch, 0x4 and 0x10 the status branch; only the
        // status branch needs getReportStatus.
        if ((dirtyFlags & 0x3L) != 0) {
            if(reportIsSubmissible) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
            }
        }
    }
    // 0x14 is 0x4|0x10. Example: a submissible report gives 0x1|0x8|0x20 = 0x29, and 0x29 & 0x14 =
    // 0, so the status is never read.
    if ((dirtyFlags & 0x14L) != 0) {

        if(report != null) {
            reportStatus = report.getReportStatus();
        }


            if ((dirtyFlags & 0x4L) != 0) {
            // resolve the status color resource to a color value
            if (reportStatus != null) {
                titleTxtColor = ContextCompat.getColor(getRoot().getContext(), reportStatus.color());
            }
        }
            if ((dirtyFlags & 0x10L) != 0) {
            if(reportStatus != null) {
                reportStatusTitle = reportStatus.title();
            }
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // read report.isSubmissible() ? R.color.blue : titleTxtColor
        titleColor = ((reportIsSubmissible) ? (getColorFromResource(titleText, R.color.blue)) : (titleTxtColor));
        // read report.isSubmissible() ? R.string.action_submit : reportStatusTitle
        titleStringResId = ((reportIsSubmissible) ? (R.string.action_submit) : (reportStatusTitle));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        rootLayout.setClickable(reportIsSubmissible);
        // A null report, or a null status, leaves the id at 0, which clears the text; the color
        // then stays 0.
        if (titleStringResId != 0) {
            this.titleText.setText(titleStringResId);
        } else {
            this.titleText.setText("");
        }
        this.titleText.setTextColor(titleColor);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x2, which still falls inside the 0x3 mask that drives every update.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  static {
    includes = null;
    viewsWithIds = null;
  }
}
