/*
 * Binds one SelectableValue to a check box in both directions: executeBindings copies value into
 * the box's text and selected into its checked state, and an inverse listener writes user toggles
 * back through setSelected. setViewModel and observed property changes from onFieldChange only set
 * bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits
 * and touches just the views whose bits are set. Bit 0x1 is the handler slot, 0x2 a new item, 0x4
 * the selected property, 0x8 the value property and 0x10 a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import report.step.value2.SelectableValue;
import report.step.value2.SetStepValuesViewModel;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CheckableItemBindingImpl extends CheckableItemBinding {

    /**
     * There are no included layouts and no extra views with ids, so mapBindings only finds the
     * root and the check box.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final RelativeLayout rootLayout;
    private final AppCompatCheckBox checkBox;
    // writes the check box state back to itemViewModel.selected
    private InverseBindingListener checkBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkBox.isChecked();
            SelectableValue itemViewModel = mItemViewModel;
            if (itemViewModel != null) {
                itemViewModel.setSelected(checked);
            }
        }
    };

    public CheckableItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps two views into the bindings array: index 0 is the root RelativeLayout and index 1
        // the check box.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CheckableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, slot 0 for the handler and slot 1 for the item, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox = (AppCompatCheckBox) bindings[1];
        this.checkBox.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidation bit so the first pass sets the text, the checked state
        // and the listeners.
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
            // Replaces the flags rather than ORing, because 0x10 is part of every mask in
            // executeBindings and already forces each view to refresh.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemHandler((SetStepValuesViewModel) variable, fieldId);
            case 1 :
                return onChangeItemViewModel((SelectableValue) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeItemHandler(SetStepValuesViewModel ItemHandler, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModel(SelectableValue ItemViewModel, int fieldId) {
        // Field id 0 means the whole item changed (bit 0x2); 80 sets 0x8, the bit that re-reads
        // value; 41 sets 0x4, the bit that re-reads selected; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SelectableValue ViewModel) {
        // Registering in slot 1 moves the property listener from the old item to the new one, so
        // later changes on the new item reach onChangeItemViewModel.
        updateRegistration(1, ViewModel);
        this.mItemViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((SelectableValue) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(SetStepValuesViewModel Handler) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings reads nothing from the handler.
        this.mItemHandler = Handler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a change that arrives during this pass sets
            // fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // itemViewModel.value
        String itemViewModelValue = null;
        // itemViewModel
        SelectableValue itemViewModel = mItemViewModel;
        // itemViewModel.selected
        boolean itemViewModelSelected = false;

        if ((dirtyFlags & 0x1eL) != 0) {
                // 0x1a covers the item, value and invalidation bits; 0x16 covers the item,
                // selected and invalidation bits. Example: a change to selected alone sets 0x4, so
                // only setChecked runs and the text stays as it was. With no item bound, the text
                // becomes null and the box unchecked.
                if ((dirtyFlags & 0x1aL) != 0 && itemViewModel != null) {
                    // read itemViewModel.value
                    itemViewModelValue = itemViewModel.getValue();
                }
                if ((dirtyFlags & 0x16L) != 0 && itemViewModel != null) {
                    // read itemViewModel.selected
                    itemViewModelSelected = itemViewModel.isSelected();
                }
        }
            if ((dirtyFlags & 0x16L) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.checkBox, itemViewModelSelected);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                TextViewBindingAdapter.setText(this.checkBox, itemViewModelValue);
            }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full invalidation; the plain change listener is null, so only the
            // inverse listener reacts to toggles.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (CompoundButton.OnCheckedChangeListener)null, checkBoxandroidCheckedAttrChanged);
        }
    }
    // one bit per changed variable or property; all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
