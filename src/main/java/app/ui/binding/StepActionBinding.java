/*
 * Binds a step layout with back and next buttons to a StepDataHolder and a StepPresenter.
 * setStepModel observes the holder as local field 0, so a whole-object change or property 42
 * re-enables or disables both buttons from isActionAvailable. setActionModel only stores the
 * presenter. Clicks reach onClick through two ClickHandlers: id 1 confirms the step on the current
 * presenter and id 2 dismisses it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.report.step.StepPresenter;
import callback.ClickHandler;
import com.synotia.service.widget.DynamicLayout;
import com.rosenberger.telematics.service.android.R;
import steps.StepDataHolder;

public class StepActionBinding extends StepLayoutBinding implements ClickHandler.ClickListener {

    // region Fields

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mRoot;
    /**
     * Attached to mConfirmButton; carries click id 1, which onClick maps to onStepConfirmed.
     */
    private final View.OnClickListener mCallbackNext;
    /**
     * Attached to mCancelButton; carries click id 2, which onClick maps to onStepDismissed.
     */
    private final View.OnClickListener mCallbackBack;
    /**
     * Bit 1 is a replaced or wholly changed holder, 2 a new presenter, 4 property 42 and 8 a full
     * invalidate.
     */
    private long mDirtyFlags;

    // endregion


    // region Constructors

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id-only views fill slots 3 to 6 and go straight to the base constructor.
        sViewsWithIds.put(R.id.dynamic_layout_steps, 3);
        sViewsWithIds.put(R.id.layout_step_action, 4);
        sViewsWithIds.put(R.id.layout_step_action_buttons, 5);
        sViewsWithIds.put(R.id.progress_loader, 6);
    }

    public StepActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots: 0 is the root, 1 and 2 are the buttons, and 3 to 6 are the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private StepActionBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot 2 becomes mCancelButton and slot 1 becomes mConfirmButton.
        super(bindingComponent, root, 1,
                (Button) objects[2],
                (Button) objects[1],
                (DynamicLayout) objects[3],
                (RelativeLayout) objects[4],
                (RelativeLayout) objects[5],
                (ProgressBar) objects[6]);
        // All bits start set, until invalidateAll at the end of the constructor narrows them to 8.
        this.mDirtyFlags = -1L;
        this.mCancelButton.setTag(null);
        this.mConfirmButton.setTag(null);
        this.mRoot = (RelativeLayout) objects[0];
        this.mRoot.setTag(null);
        this.setRootTag(root);
        // The ids 1 and 2 are the only codes onClick acts on.
        this.mCallbackNext = new ClickHandler(this, 1);
        this.mCallbackBack = new ClickHandler(this, 2);
        this.invalidateAll();
    }

    // endregion


    // region Accessors

    @Override
    public void setStepModel(@Nullable StepDataHolder stepModel) {
        // Moves observation of local field 0 to the new holder and drops the previous one.
        this.updateRegistration(0, stepModel);
        this.mStepModel = stepModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setActionModel(@Nullable StepPresenter actionModel) {
        // The presenter is not observed. Bit 2 is outside every mask in executeBindings, so
        // swapping it changes no views.
        this.mActionModel = actionModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (81 == variableId) {
            setStepModel((StepDataHolder) variable);
        } else if (54 == variableId) {
            setActionModel((StepPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // endregion


    // region Binding

    private boolean onChangeStepModel(StepDataHolder stepModel, int fieldId) {
        // Field id 0 means any property changed and maps to bit 1. Id 42 maps to bit 4, and other
        // ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 42) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    // endregion


    // region ViewDataBinding

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean isActionAvailable = false;
        StepDataHolder step = this.mStepModel;

        // 13 is 8 + 4 + 1, so a new holder, property 42 or a full invalidate updates the buttons.
        // With a null holder both buttons end up disabled.
        if ((dirtyFlags & 13L) != 0L) {
            if (step != null) {
                isActionAvailable = step.isActionAvailable();
            }

            if ((dirtyFlags & 13L) != 0) {
                this.mCancelButton.setEnabled(isActionAvailable);
                this.mConfirmButton.setEnabled(isActionAvailable);
            }
        }

        // Listeners are attached only on a full invalidate, because the handler objects never
        // change.
        if ((dirtyFlags & 8L) != 0L) {
            this.mCancelButton.setOnClickListener(this.mCallbackBack);
            this.mConfirmButton.setOnClickListener(this.mCallbackNext);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the step holder, is observed. Other indices report no change.
        return localFieldId != 0 ? false : this.onChangeStepModel((StepDataHolder) object, fieldId);
    }


    // Listener Stub Implementations
    @Override
    public final void onClick(int code, View view) {
        StepPresenter presenter = this.mActionModel;
        // Codes other than 1 and 2 are ignored, and so is any click while the presenter is null.
        if (code != 1) {
            if (code == 2) {
                if (presenter != null) {
                    presenter.onStepDismissed();
                }
            }
        } else if (presenter != null) {
            presenter.onStepConfirmed();
        }
    }

    // endregion
}
