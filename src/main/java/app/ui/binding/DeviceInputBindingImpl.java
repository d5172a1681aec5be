/*
 * Binds a DeviceInputViewModel's qrCode to a text field in both directions and routes taps on the
 * scan button to the DeviceScanRouter. Setters and observed qrCode changes only set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits, refreshes the
 * field text, and on a full invalidation attaches the click callback and the text watcher. Bit 0x1
 * is a new view model, 0x2 a new presenter, 0x4 the qrCode property and 0x8 a full invalidation;
 * the presenter is read only at click time, so no view update depends on 0x2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.synotia.service.feature.common.barcodescanner.widget.CameraSourcePreview;
import com.synotia.service.feature.identifydevice.scandevice.viewmodel.DeviceInputViewModel;
import com.synotia.service.widget.KeyAwareEditText;
import com.rosenberger.telematics.service.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.devicescan.DeviceScanRouter;
import callback.ClickHandler;

public class DeviceInputBindingImpl extends DeviceInputBinding implements ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry ids but no expressions, placed at indices 3 and 4 of the bindings array
        // so they can be handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_source_preview, 3);
        sViewsWithIds.put(R.id.layout_device_input, 4);
    }
    private final RelativeLayout rootLayout;
    private final KeyAwareEditText qrCodeInput;
    private final View.OnClickListener mCallback1;
    // writes the text typed into the QR code field back to viewModel.qrCode
    private InverseBindingListener qrCodeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String qrCode = TextViewBindingAdapter.getTextString(qrCodeInput);
            DeviceInputViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setQrCode(qrCode);
            }
        }
    };

    public DeviceInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 the root, 1 the QR code field, 2 the scan button, 3 the camera preview and
        // 4 the input layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DeviceInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used only by the view model; the presenter is stored without any
        // registration.
        super(bindingComponent, root, 1
                , (Button) bindings[2]
                , (CameraSourcePreview) bindings[3]
                , (LinearLayout) bindings[4]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.qrCodeInput = (KeyAwareEditText) bindings[1];
        this.qrCodeInput.setTag(null);
        this.scanButton.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the callback exists when the full pass attaches it; id 1
        // comes back to onClick as sourceId.
        mCallback1 = new ClickHandler(this, 1);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DeviceInputViewModel) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(DeviceInputViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole view model changed (0x1); 58 sets 0x4, the bit that re-reads
        // qrCode; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DeviceInputViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setPresenter(DeviceScanRouter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only ids 14 and 54, the same ids the setters pass to notifyPropertyChanged; any
        // other id returns false.
        if (14 == variableId) {
            setViewModel((DeviceInputViewModel) variable);
        } else if (54 == variableId) {
            setPresenter((DeviceScanRouter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        DeviceInputViewModel viewModel = mViewModel;
        // viewModel.qrCode
        String viewModelQrCode = null;

        // 0xd combines the view model, qrCode and invalidation bits. Example: setPresenter sets
        // only 0x2, and since 0x2 & 0xd and 0x2 & 0x8 are both 0, that pass changes no view. A
        // null view model sets the text to null.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.qrCode
                    viewModelQrCode = viewModel.getQrCode();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.scanButton.setOnClickListener(mCallback1);
            // The watcher gets only the inverse listener, so each edit flows back through
            // setQrCode.
            TextViewBindingAdapter.setTextWatcher(this.qrCodeInput, null, null, null, qrCodeInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.qrCodeInput, viewModelQrCode);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        DeviceScanRouter presenter = mPresenter;
        DeviceInputViewModel viewModel = mViewModel;
        if (presenter != null) {
            presenter.showDeviceInput(viewModel);
        }
    }
    // one bit per changed variable or property; all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
