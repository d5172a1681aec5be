/*
 * Renders report progress from three int variables as a formatted count-of-total text and a
 * progress bar value. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * inputs changed. No observable objects are tracked, so onFieldChange always returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rosenberger.telematics.service.android.R;

public class ReportProgressBinding extends ReportProgressBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private final TextView reportText;
    private final ProgressBar progressBar;

    public ReportProgressBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots hold the root layout, report text and progress bar, in the order the
        // constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private ReportProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reportText = (TextView) bindings[1];
        this.reportText.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        // invalidate
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 progress, 0x2 total, 0x4 count, 0x8 full pass. Replacing the mask with 0x8
            // alone still refreshes both views, since both masks below include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setReportTotal(int ReportTotal) {
        this.mReportTotal = ReportTotal;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setReportCount(int ReportCount) {
        this.mReportCount = ReportCount;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setProgressValue(int ProgressValue) {
        this.mProgressValue = ProgressValue;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Casting to Integer unboxes into the int setters; ids 1, 22 and 62 match their
            // notifyPropertyChanged ids.
            setReportTotal((Integer) variable);
        } else if (22 == variableId) {
            setReportCount((Integer) variable);
        } else if (62 == variableId) {
            setProgressValue((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values not yet set are still 0, so the first full pass shows a count of 0 of 0 and
        // progress 0.
        int progressValue = this.mProgressValue;
        int reportTotal = this.mReportTotal;
        int reportCount = this.mReportCount;
        String StringFormatReportProgressReportCountReportTotal = null;
        // 0xE covers total, count and full pass. For example, setReportCount(3) with total 10 sets
        // 0x4, so the text is formatted with 3 and 10 while the bar keeps its progress.
        if ((dirtyFlags & 0xEL) != 0) {
            StringFormatReportProgressReportCountReportTotal = reportText.getResources().getString(R.string.format_report_progress, Integer.valueOf(reportCount), Integer.valueOf(reportTotal));
        }
        if ((dirtyFlags & 0xEL) != 0) {
            TextViewBindingAdapter.setText(this.reportText, StringFormatReportProgressReportCountReportTotal);
        }
        // 0x9 covers the progress bit and the full pass, so count or total changes alone never
        // touch the bar.
        if ((dirtyFlags & 0x9L) != 0) {
            this.progressBar.setProgress(progressValue);
        }
    }
}
