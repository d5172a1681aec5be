/*
 * Wires the hotline call and email buttons to a HotlinePresenter. Both buttons share this class as
 * ClickHandler listener and are told apart by source ids 1 and 2. onClick forwards them to
 * callHotline or emailHotline. No observable fields are registered, so the dirty mask only tracks
 * the presenter (0x1) and full invalidation (0x2), and executeBindings does nothing but attach the
 * click listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.rosenberger.telematics.service.android.R;
import hotline.HotlinePresenter;

public class HotlineButtonsBinding extends ContainerBinding implements ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    private final ImageButton hotlineCallButton;
    private final ImageButton hotlineEmailButton;
    private final android.view.View.OnClickListener emailClickListener;
    private final android.view.View.OnClickListener callClickListener;

    static {
        // The hotline buttons layout is found by id and stored in slot 3, which the constructor
        // passes to the superclass.
        viewIdMap.put(R.id.layout_hotline_buttons, 3);
    }

    public HotlineButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private HotlineButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, matching onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
              , (LinearLayout) bindings[3]
            );
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hotlineCallButton = (ImageButton) bindings[1];
        this.hotlineCallButton.setTag(null);
        this.hotlineEmailButton = (ImageButton) bindings[2];
        this.hotlineEmailButton.setTag(null);
        setRootTag(root);
        // listeners
        this.emailClickListener = new ClickHandler(this, 2);
        // Source id 1 routes to the call branch of onClick and id 2 to the email branch.
        this.callClickListener = new ClickHandler(this, 1);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(HotlinePresenter DataModel) {
        // Only the 0x1 bit is set, which executeBindings ignores. onClick reads dataModel at tap
        // time, so a new presenter takes effect without rebinding.
        this.dataModel = DataModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 54 matches the id given to notifyPropertyChanged in setPresenter; other ids return
        // false.
        if (54 == variableId) {
            setPresenter((HotlinePresenter) variable);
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
        // 0x2 is set only by invalidateAll, so listeners are attached on the first pass and after
        // each full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.hotlineCallButton.setOnClickListener(callClickListener);
            this.hotlineEmailButton.setOnClickListener(emailClickListener);
        }
    }

    // callbacks

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg0) {
        // Unknown source ids fall through the switch and do nothing, and a null presenter makes
        // either tap a no-op.
        switch(sourceId) {
            case 1: {
                // dataModel != null
                boolean dataModelJavaLangObjectNull = (dataModel) != (null);
                if (dataModelJavaLangObjectNull) {


                    dataModel.callHotline();
                }
                break;
            }
            case 2: {
                // dataModel != null
                boolean dataModelJavaLangObjectNull = (dataModel) != (null);
                if (dataModelJavaLangObjectNull) {


                    dataModel.emailHotline();
                }
                break;
            }
        }
    }
}
