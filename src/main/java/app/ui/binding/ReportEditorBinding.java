package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.stepdata.StepPagerViewModel;
import callback.ClickHandler;
import com.rosenberger.telematics.service.android.R;
import editor.ReportEditorViewModel;

/**
 * Binds the report editor layout: the previous and next buttons are shown or hidden from the step
 * model, and their clicks go to the editor view model through numbered listeners.
 */
public class ReportEditorBinding extends PhotoStepBaseBinding implements ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array. Slots 1 and 2 (the buttons) and slot 0
        // (the root) are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager_steps, 3);
        sViewsWithIds.put(R.id.layout_report_editor_progress, 4);
        sViewsWithIds.put(R.id.recycler_view_indicators, 5);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener nextListener;
    private final View.OnClickListener previousListener;

    // dirty flags, one bit per invalidated variable or property
    private long dirtyFlags = -1L;

    public ReportEditorBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Six slots: 0 is the root, 1 and 2 are the buttons, and 3 to 5 are the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReportEditorBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings)
    {
        // One observed local field. Slot 0 is taken by the step model in setStep.
        super(bindingComponent, root, 1
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
        // views
        this.previousButton.setTag(null);
        this.nextButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // set root view
        setRootTag(root);
        // listeners
        this.nextListener = new ClickHandler(this, 1);
        // The ids 1 and 2 are the values onClick switches on. Renumbering one means changing its
        // matching case too.
        this.previousListener = new ClickHandler(this, 2);
        // invalidate the binding
        invalidateAll();
    }

    /**
     * Bit 0x2 marks the view model. No block in executeBindings tests this bit, so this only
     * requests a rebind; clicks read the field directly.
     */
    @Override
    public void setViewModel(@Nullable ReportEditorViewModel viewModel) {
        // setting adapterModel field
        super.adapterModel = viewModel;
        // including notify flag
        synchronized (this) {
            // 2^1
            this.dirtyFlags |= 0x2L;
        }
        // invalidate by class (id)
        super.notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * The step is registered at local field 0 before it is stored, so its later property changes
     * arrive in onFieldChange. Bit 0x1 marks both button visibilities as stale.
     */
    @Override
    public void setAdapterModel(@Nullable StepPagerViewModel step) {
        // observe property changes of the step
        super.updateRegistration(0, step);
        // setting step field
        super.viewModel = step;
        // including notify flag
        synchronized (this) {
            // 2^0
            this.dirtyFlags |= 0x1L;
        }
        // invalidate by class (id)
        super.notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((ReportEditorViewModel) variable);
        } else if (81 == variableId) {
            setAdapterModel((StepPagerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int listenerNo, View view) {
        // The view model is read at click time. A click before setViewModel, or after it is set to
        // null, does nothing.
        switch (listenerNo) {
            case 1: {
                // ADAPTER_MODEL
                final ReportEditorViewModel adapterModel = this.adapterModel;
                // ADAPTER_MODEL != NULL
                boolean adapterModelNotNull = adapterModel != null;
                if (adapterModelNotNull) {
                    // CALL BLOCK FROM LISTENER
                    adapterModel.goNext();
                }
                break;
            }
            case 2: {
                // ADAPTER_MODEL
                final ReportEditorViewModel adapterModel = this.adapterModel;
                // ADAPTER_MODEL != NULL
                boolean adapterModelNotNull = adapterModel != null;
                if (adapterModelNotNull) {
                    // CALL BLOCK FROM LISTENER
                    adapterModel.goPrevious();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. Bits set while this pass runs stay set and
        // schedule another pass instead of being lost.
        long dirtyFlags;
        // block local dirty values for STEP_UI dependencies
        final int previousVisibility;
        final boolean stepBoolValue1;
        final int nextVisibility;
        final boolean stepBoolValue0;
        // copy dirty value and reset root value
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // read step value
        // STEP
        final StepPagerViewModel step = this.viewModel;
        // validate dirty value
        // (dirtyFlags & sumOfSummands)
        if ((dirtyFlags & 0x1dL) != 0) {
            // validate non stale for STEP_UI dependencies
            // (dirtyFlags & sumOfSummands)
            if ((dirtyFlags & 0x15L) != 0) {
                // determine boolean value
                // STEP != NULL
                final boolean stepConstValue;
                // Masks here: 0x1 is the step, 0x4 is property 24, 0x8 is property 23 and 0x10 is
                // full invalidation. So 0x15 = 0x1|0x4|0x10. A null step gives false, which means
                // GONE.
                stepConstValue = step != null;// step value can be NULL
                if (stepConstValue) {
                    // determine boolean value
                    // STEP.HAS_PREVIOUS
                    stepBoolValue1 = step.hasPrevious();
                }
                else {
                    // default value
                    stepBoolValue1 = false;
                }
                // validate bindings
                // (dirtyFlags & sumOfSummands)
                if ((dirtyFlags & 0x15L) != 0) {
                    if (stepBoolValue1) {
                        // enable flag values
                        dirtyFlags |= 0x40L;
                    } else {
                        // enable flag values
                        dirtyFlags |= 0x20L;
                    }
                }
                // determine value
                // stepBoolValue1 ? VISIBLE : GONE
                previousVisibility = stepBoolValue1 ? View.VISIBLE : View.GONE;
            }
            else {
                // set default value
                previousVisibility = 0;
            }
            // validate non stale for STEP_UI dependencies
            // (dirtyFlags & sumOfSummands)
            if ((dirtyFlags & 0x19L) != 0) {
                // determine boolean value
                // STEP != NULL
                final boolean stepConstValue;
                // 0x19 = step | property 23 | full invalidation. A null step gives false, which
                // means GONE.
                stepConstValue = step != null;// step value can be NULL
                if (stepConstValue) {
                    // determine boolean value
                    // STEP.HAS_NEXT
                    stepBoolValue0 = step.hasNext();
                }
                else {
                    // default value
                    stepBoolValue0 = false;
                }
                // validate bindings
                // (dirtyFlags & sumOfSummands)
                if ((dirtyFlags & 0x19L) != 0) {
                    if (stepBoolValue0) {
                        // enable flag values
                        dirtyFlags |= 0x100L;
                    } else {
                        // enable flag values
                        dirtyFlags |= 0x80L;
                    }
                }
                // determine value
                // stepBoolValue0 ? VISIBLE : GONE
                nextVisibility = stepBoolValue0 ? View.VISIBLE : View.GONE;
            }
            else {
                // set default value
                nextVisibility = 0;
            }
        }
        else {
            // set default values
            previousVisibility = 0;
            // These defaults are never applied: each visibility is written only under the same
            // mask that computed it.
            nextVisibility = 0;
        }
        // validate dirty value
        // (dirtyFlags & sumOfSummands)
        if ((dirtyFlags & 0x10L) != 0) {
            // 0x10 is set only by invalidateAll, so the listeners are attached on the first pass
            // (from the constructor) and again after each full invalidation.
            this.previousButton.setOnClickListener(this.previousListener);
            this.nextButton.setOnClickListener(this.nextListener);
        }
        // validate dirty value
        // (dirtyFlags & sumOfSummands)
        if ((dirtyFlags & 0x19L) != 0) {
            this.nextButton.setVisibility(nextVisibility);
        }
        // validate dirty value
        // (dirtyFlags & sumOfSummands)
        if ((dirtyFlags & 0x15L) != 0) {
            this.previousButton.setVisibility(previousVisibility);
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

    /**
     * Replaces the flags with 0x10 rather than OR-ing it in. 0x10 falls inside every mask in
     * executeBindings, so the next pass rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2^4
            this.dirtyFlags = 0x10L;
        }
        // invalidate this bindings
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int fieldId, @Nullable final Object object, final int fieldIdValue) {
        // Local field 0 is the step registered in setStep. Any other id is ignored.
        switch (fieldId) {
            case 0 :
                return this.onChangeStep((StepPagerViewModel) object, fieldIdValue);
        }
        return false;
    }

    /**
     * Maps step property ids to bits: 0 (all properties) gives 0x1, 24 gives 0x4 and 23 gives 0x8.
     * Returning true asks for a rebind; an unmapped id returns false and causes none.
     */
    private boolean onChangeStep(@Nullable StepPagerViewModel viewModel, int viewModelFieldId) {
        // 0 means all properties changed
        if (viewModelFieldId == 0) {
            synchronized (this) {
                // 2^0
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (viewModelFieldId == 24) {
            synchronized (this) {
                // 2^2
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (viewModelFieldId == 23) {
            synchronized (this) {
                // 2^3
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

}
