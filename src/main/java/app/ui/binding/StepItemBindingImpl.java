package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapter.StepStatusBindingAdapter;
import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.StepStatus;
import com.synotia.service.data.model.StepWrapper;

/**
 * Binds one step row. The top line, details container, dot, bottom line and icon scale follow the
 * first, last and expanded flags. The status icon shows the examiner's or the technician's status,
 * depending on the report status.
 */
public class StepItemBindingImpl extends StepItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout root;
    private final View topLine;
    private final View indicatorDot;
    private final View bottomLine;
    private final View statusIcon;
    private final View detailsContainer;

    // dirty flags, one bit per invalidated variable
    private long dirtyFlags = -1L;

    public StepItemBindingImpl(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {

        // Six slots, root plus five tagged views. No views are mapped by id alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StepItemBindingImpl(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings)
    {
        // No observed fields: every value comes in through a setter, so onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0);
        // views
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.topLine = (View) bindings[1];
        this.topLine.setTag(null);
        this.indicatorDot = (View) bindings[2];
        this.indicatorDot.setTag(null);
        this.statusIcon = (View) bindings[3];
        this.statusIcon.setTag(null);
        this.bottomLine = (View) bindings[4];
        this.bottomLine.setTag(null);
        this.detailsContainer = (View) bindings[5];
        this.detailsContainer.setTag(null);
        // set root view
        setRootTag(root);
        // invalidate the binding
        invalidateAll();
    }

    /**
     * Setter bits: expanded 0x1, first step 0x2, last step 0x4, status 0x8, wrapper 0x10;
     * invalidateAll uses 0x20. Bits are OR-ed, so several setters called before one pass are
     * applied together.
     */
    @Override
    public void setFirstStep(boolean firstStep) {
        // setting isFirstStep field
        super.isFirstStep = firstStep;
        // including notify flag
        synchronized (this) {
            // 2^1
            this.dirtyFlags |= 0x2L;
        }
        // invalidate by class (id)
        super.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLastStep(boolean lastStep) {
        // setting isLastStep field
        super.isLastStep = lastStep;
        // including notify flag
        synchronized (this) {
            // 2^2
            this.dirtyFlags |= 0x4L;
        }
        // invalidate by class (id)
        super.notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        // setting isExpanded field
        super.isExpanded = expanded;
        // including notify flag
        synchronized (this) {
            // 2^0
            this.dirtyFlags |= 0x1L;
        }
        // invalidate by class (id)
        super.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setStatus(ReportStatus status) {
        // setting status field
        super.status = status;
        // including notify flag
        synchronized (this) {
            // 2^3
            this.dirtyFlags |= 0x8L;
        }
        // invalidate by class (id)
        super.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setWrapper(StepWrapper wrapper) {
        // setting wrapper field
        super.wrapper = wrapper;
        // including notify flag
        synchronized (this) {
            // 2^4
            this.dirtyFlags |= 0x10L;
        }
        // invalidate by class (id)
        super.notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setFirstStep((Boolean) variable);
        } else if (39 == variableId) {
            setLastStep((Boolean) variable);
        } else if (41 == variableId) {
            setExpanded((Boolean) variable);
        } else if (63 == variableId) {
            setStatus((ReportStatus) variable);
        } else if (74 == variableId) {
            setWrapper((StepWrapper) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // block local dirty values for DATA_UI dependencies
        final int valuesLocalProp0;
        final int valuesLocalProp1;
        final int valuesLocalProp2;
        final boolean valueIsRejected;
        float valueScaleValue;
        // block local dirty values for STEP_UI dependencies
        final boolean isLastStep;
        final boolean isExpanded;
        final boolean isFirstStep;
        final ReportStatus status;
        final StepStatus valuesLocalProp3;
        final StepWrapper wrapper;
        // copy dirty value and reset root value
        synchronized (this) {
            // Copy and clear under the lock, so a setter running during the pass sets fresh bits
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // read step value
        // isLastStep
        isLastStep = this.isLastStep;
        // read step value
        // isExpanded
        isExpanded = this.isExpanded;
        // read step value
        // isFirstStep
        isFirstStep = this.isFirstStep;
        // read step value
        // status
        status = this.status;
        // read step value
        // wrapper
        wrapper = this.wrapper;
        // validate dirty value
        // (dirtyFlags & sumOfSummands)
        if ((dirtyFlags & 0x21L) != 0) {
            // validate non stale for STEP_UI dependencies
            // (dirtyFlags & sumOfSummands)
            if ((dirtyFlags & 0x21L) != 0) {
                // Recomputed on bit 0x1 or full invalidation (0x21). Expanded gives an icon scale
                // of 1.5 with the dot and bottom line VISIBLE. Collapsed gives 1.0 and GONE.
                if (isExpanded) {
                    // enable flag values
                    dirtyFlags |= 0x2000L;
                    // enable flag values
                    dirtyFlags |= 0x8000L;
                } else {
                    // enable flag values
                    dirtyFlags |= 0x1000L;
                    // enable flag values
                    dirtyFlags |= 0x4000L;
                }
            }
            // determine value
            // isExpanded ? FLOAT<1.5f> : FLOAT<1.0f>
            valueScaleValue = isExpanded ? 1.5f : 1.0f;
            // determine value
            // isExpanded ? VISIBLE : GONE
            valuesLocalProp0 = isExpanded ? View.VISIBLE : View.GONE;
        }
        else {
            // set default values
            valueScaleValue = 0.0f;
            // These defaults never reach the views: the setters below run only under the same 0x21
            // mask that computes the real values.
            valuesLocalProp0 = 0;
        }
        // validate dirty value
        // (dirtyFlags & sumOfSummands)
        if ((dirtyFlags & 0x22L) != 0) {
            // validate non stale for STEP_UI dependencies
            // (dirtyFlags & sumOfSummands)
            if ((dirtyFlags & 0x22L) != 0) {
                // On the first row the top line becomes INVISIBLE, not GONE, so it still takes its
                // space in the layout.
                if (isFirstStep) {
                    // enable flag values
                    dirtyFlags |= 0x80L;
                } else {
                    // enable flag values
                    dirtyFlags |= 0x40L;
                }
            }
            // determine value
            // isFirstStep ? INVISIBLE : VISIBLE
            valuesLocalProp1 = isFirstStep ? View.INVISIBLE : View.VISIBLE;
        }
        else {
            // set default value
            valuesLocalProp1 = 0;
        }
        // validate dirty value
        // (dirtyFlags & sumOfSummands)
        if ((dirtyFlags & 0x24L) != 0) {
            // validate non stale for STEP_UI dependencies
            // (dirtyFlags & sumOfSummands)
            if ((dirtyFlags & 0x24L) != 0) {
                // On the last row the details container becomes INVISIBLE, not GONE, so it keeps
                // its space in the layout.
                if (isLastStep) {
                    // enable flag values
                    dirtyFlags |= 0x200L;
                } else {
                    // enable flag values
                    dirtyFlags |= 0x100L;
                }
            }
            // determine value
            // isLastStep ? INVISIBLE : VISIBLE
            valuesLocalProp2 = isLastStep ? View.INVISIBLE : View.VISIBLE;
        }
        else {
            // set default value
            valuesLocalProp2 = 0;
        }
        // validate dirty value
        // (dirtyFlags & sumOfSummands)
        if ((dirtyFlags & 0x38L) != 0) {
            // validate non stale for STEP_UI dependencies
            // (dirtyFlags & sumOfSummands)
            if ((dirtyFlags & 0x38L) != 0) {
                // determine boolean value
                // status == ReportStatus.REJECTED
                valueIsRejected = status == ReportStatus.REJECTED;
                // validate bindings
                // (dirtyFlags & sumOfSummands)
                if ((dirtyFlags & 0x38L) != 0) {
                    // Also re-evaluated when only the wrapper changes (0x10 is in 0x38), because
                    // 0x800 or 0x400 then picks which wrapper getter to read.
                    if (valueIsRejected) {
                        // enable flag values
                        dirtyFlags |= 0x800L;
                    } else {
                        // enable flag values
                        dirtyFlags |= 0x400L;
                    }
                }
            }
        }
        else {
            // set default value
            valueIsRejected = false;
        }
        // validate dirty value
        // (dirtyFlags & sumOfSummands)
        if ((dirtyFlags & 0xc00L) != 0) {
            // select value: examiner status for rejected reports, technician status otherwise
            // (dirtyFlags & i)
            if ((dirtyFlags & 0x800L) != 0) {
                // A rejected report shows the examiner's status. Every other status, null
                // included, shows the technician's. A null wrapper passes null to the adapter.
                valuesLocalProp3 = (wrapper == null) ? null : wrapper.getExaminerStatus();
            }
            else if ((dirtyFlags & 0x400L) != 0) {
                valuesLocalProp3 = (wrapper == null) ? null : wrapper.getTechnicianStatus();
            }
            else {
                // set default value
                valuesLocalProp3 = null;
            }
        }
        else {
            // set default value
            valuesLocalProp3 = null;
        }
        // validate dirty value
        // (dirtyFlags & sumOfSummands)
        if ((dirtyFlags & 0x22L) != 0) {
            this.topLine.setVisibility(valuesLocalProp1);
        }
        // validate dirty value
        // (dirtyFlags & sumOfSummands)
        if ((dirtyFlags & 0x21L) != 0) {
            this.indicatorDot.setVisibility(valuesLocalProp0);
            this.bottomLine.setVisibility(valuesLocalProp0);
            // setScaleX and setScaleY exist from API 11. Below that, the icon keeps its size.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.statusIcon.setScaleX(valueScaleValue);
                this.statusIcon.setScaleY(valueScaleValue);
            }
        }
        // validate dirty value
        // (dirtyFlags & sumOfSummands)
        if ((dirtyFlags & 0x24L) != 0) {
            this.detailsContainer.setVisibility(valuesLocalProp2);
        }
        // validate dirty value
        // (dirtyFlags & sumOfSummands)
        if ((dirtyFlags & 0x38L) != 0) {
            /* START : BINDING_ADAPTER CALL */
            StepStatusBindingAdapter.setStepStatus(this.statusIcon, valuesLocalProp3);
            /* END : BINDING_ADAPTER CALL */
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // 0x20 falls inside every mask in executeBindings, so the next pass rewrites all views. It
        // replaces the pending bits rather than adding to them.
        synchronized (this) {
            // 2^5
            this.dirtyFlags = 0x20L;
        }
        // invalidate this bindings
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int fieldId, @Nullable final Object object, final int fieldIdValue) {
        switch (fieldId) {
            default:
                return false;
        }
    }

}
