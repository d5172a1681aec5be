/*
 * Binds a report draft to a header built from two included layouts: a small device header and a
 * draft progress view. Setting a draft marks a dirty bit and requests a rebind. executeBindings
 * then reads the draft's device and step counts, pushes them into the two child bindings and runs
 * those children. A long of dirty bits, guarded by synchronizing on this, is shared by the
 * setters, invalidateAll, the child-change handler and executeBindings: 0x1 is a whole-object
 * change in the device header, 0x4 a new draft and 0x8 a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.report.overview.ReportOverviewPresenter2;
import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ReportInsides;
import com.synotia.service.data.model.StepStatus;
import com.rosenberger.telematics.service.android.R;

public class ReportDraftHeaderBindingImpl extends ReportDraftHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root view at index 0 hosts both includes, which land in binding slots 1 and 2 in the
        // same order as their layout names.
        sIncludes.setIncludes
                ( 0
                        , new String[] {"view_device_header_small", "view_report_draft_progress"}
                        , new int[] {1, 2}
                        , new int[] {R.layout.view_device_header_small, R.layout.view_report_draft_progress}
                );
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout root;
    // included layout variables
    private final ReportProgressBaseBinding progressBinding;

    // dirty flags, one bit per invalidated variable or included binding
    private long dirtyFlags = -1L;

    public ReportDraftHeaderBindingImpl(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills three slots: the root LinearLayout at 0, the device header binding at
        // 1 and the progress binding at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReportDraftHeaderBindingImpl(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings)
    {
        // One local field is reserved, and slot 1 is handed up to become the public deviceHeader.
        super(bindingComponent, root, 1
                , (app.ui.binding.DeviceItemBaseBinding) bindings[1]
              );
        // views
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.progressBinding = (app.ui.binding.ReportProgressBaseBinding) bindings[2];
        // Both included bindings are registered as contained children; the overrides below also
        // forward invalidation, pending checks and execution to them.
        setContainedBinding(this.progressBinding);
        setContainedBinding(this.deviceHeader);
        // set root view
        setRootTag(root);
        // invalidate the binding
        invalidateAll();
    }

    @Override
    public void setDevice(@Nullable ReportOverviewPresenter2 device) {
        // setting device field
        super.device = device;
    }

    /**
     * Uses variable id 60, the same id setVariable dispatches on, so setting the draft directly or
     * through setVariable has the same effect.
     */
    @Override
    public void setDraft(@Nullable ReportDraft draft) {
        // setting draft field
        super.draft = draft;
        // including notify flag
        synchronized (this) {
            // 2^2
            this.dirtyFlags |= 0x4L;
        }
        // invalidate by class (id)
        super.notifyPropertyChanged(60);
        super.requestRebind();
    }

    /**
     * Only id 60 (the draft) is accepted here; every other id, including anything meant for the
     * presenter, returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (60 == variableId) {
            setDraft((ReportDraft) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Snapshot-and-clear under the lock means a setter that runs after the copy sets fresh
        // bits and causes another pass instead of being lost.
        long dirtyFlags;
        // block local dirty values for draft dependencies
        final ReportDraft draft;
        ReportInsides insides = null;
        Device device = null;
        // Starts at 0 because only the branch with non-null insides assigns it, while the two
        // final counters get a value on every path.
        int insidesReportsTotal = 0;
        final int insidesReportsCompleted;
        final int insidesReportsProcessing;
        // copy dirty value and reset root value
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // read draft value
        draft = this.draft;
        // validate dirty value
        // (dirtyFlags & sumOfSummands)
        if ((dirtyFlags & 0xcL) != 0) {
            // value null check
            if (draft != null) {
                // A null draft leaves insides null, so the device becomes null and all three
                // progress values fall to 0.
                insides = draft.getInsides();
                device = draft.getDevice();
            }
            else {
                // set default value
                device = null;
            }
            // insides == null
            if (insides != null) {
                // read other values
                insidesReportsProcessing = insides.getProgressPercent();
                // Only FULFILLED steps count as completed; for example, insides with 5 wrapped
                // steps, 2 of them FULFILLED and 40 percent progress send total 5, count 2 and
                // progress 40 to the progress view.
                insidesReportsCompleted = insides.getWrappedStepsCount(StepStatus.FULFILLED);
                insidesReportsTotal = insides.getWrappedStepsCount();
            }
            else {
                // assign default value
                insidesReportsProcessing = 0;
                // assign default value
                insidesReportsCompleted = 0;
            }
        }
        else {
            // assign default value
            insidesReportsProcessing = 0;
            // assign default value
            insidesReportsCompleted = 0;
        }
        // validate dirty value
        // (dirtyFlags & sumOfSummands)
        if ((dirtyFlags & 0xcL) != 0) {
            // Mask 0xc is the draft bit 0x4 plus the invalidation bit 0x8; bit 0x1 alone skips
            // these setters.
            this.progressBinding.setReportTotal(insidesReportsTotal);
            this.progressBinding.setReportCount(insidesReportsCompleted);
            this.progressBinding.setProgressValue(insidesReportsProcessing);
            this.deviceHeader.setDevice(device);
        }
        // execute children
        ViewDataBinding.executeBindingsOn(this.deviceHeader);
        // Both children run on every pass, whether or not 0xc was set, so a change that only set
        // bit 0x1 still lets the device header refresh itself.
        ViewDataBinding.executeBindingsOn(this.progressBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if this binding has any dirty bit or if either child still has
        // pending bindings.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // bindings synchronization
        if (deviceHeader.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR replaces every earlier bit with 0x8, which lies inside mask
        // 0xc, so the next pass recomputes all values; the children are invalidated as well.
        synchronized (this) {
            // 2^3
            this.dirtyFlags = 0x8L;
        }
        // invalidate bindings
        deviceHeader.invalidateAll();
        progressBinding.invalidateAll();
        // invalidate this bindings
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int fieldId, @Nullable final Object object, final int fieldIdValue) {
        // Local field 0 maps to the device header; any other field id reports no change.
        switch (fieldId) {
            case 0 :
                return this.onChangeDeviceHeader((DeviceItemBaseBinding) object, fieldIdValue);
        }
        return false;
    }

    private boolean onChangeDeviceHeader(@Nullable DeviceItemBaseBinding deviceHeader, int deviceHeaderFieldId) {
        // 0 means all properties changed
        if (deviceHeaderFieldId == 0) {
            synchronized (this) {
                // 2^0
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
