/*
 * Binds the code-input layout to a CodeInputViewModel and a ScannerPresenter using a dirty-bit
 * mask. Setters and observed property changes set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes only the affected
 * values into the views. Text typed into the code field flows back to the view model through an
 * inverse-binding watcher. A confirm-button tap is routed through ClickHandler to onClick, which
 * hands the view model to the presenter.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import com.synotia.service.feature.common.barcodescanner.widget.CameraSourcePreview;
import com.synotia.service.feature.scancode.scanner.viewmodel.CodeInputViewModel;
import com.synotia.service.widget.KeyAwareEditText;
import com.rosenberger.telematics.service.android.R;
import app.scan.code.ScannerPresenter;

public class CodeInputBinding extends CodeInputBaseBinding implements ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private InverseBindingListener textWatcher;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    private final KeyAwareEditText codeInput;
    private final android.view.View.OnClickListener clickListener;

    static {
        // Views located by id rather than by tag land in slots 3 and 4 of the five-slot array
        // returned by mapBindings.
        viewIdMap.put(R.id.camera_source_preview, 3);
        viewIdMap.put(R.id.layout_device_input, 4);
    }

    public CodeInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private CodeInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
              , (Button) bindings[2]
              , (CameraSourcePreview) bindings[3]
              , (LinearLayout) bindings[4]
            );
        // Inverse path for the code field: copies the field's text into the view model, and drops
        // the text when no view model is set.
        this.textWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String codeInputGet = TextViewBindingAdapter.getTextString(codeInput);

                CodeInputViewModel viewModel = CodeInputBinding.this.mViewModel;

                boolean viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.setCode(codeInputGet);
                }
            }
        };
        // Bits: 0x1 means the view model was replaced or fully changed, 0x2 the handler was set,
        // 0x4 view model property 5 changed, and 0x8 is a full invalidation.
        this.mDirtyFlags = -1L;
        this.confirmButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeInput = (KeyAwareEditText) bindings[1];
        this.codeInput.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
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
            // Replaces rather than ORs, so only the 0x8 bit remains, and executeBindings treats it
            // as a request to rebind everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the registration made by setViewModel; returning true lets the base
                // class schedule a rebind.
                return onViewModelChanged((CodeInputViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(CodeInputViewModel ViewModel, int fieldId) {
        // Field id 0 signals that every property may have changed, so the whole-view-model bit is
        // set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CodeInputViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setHandler(ScannerPresenter Handler) {
        // The handler is only read on click, so its 0x2 bit matches no mask in executeBindings.
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 6 and 54 match the ids passed to notifyPropertyChanged in the two setters;
        // any other id returns false.
        if (6 == variableId) {
            setViewModel((CodeInputViewModel) variable);
        } else if (54 == variableId) {
            setHandler((ScannerPresenter) variable);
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
        CodeInputViewModel ViewModel = this.mViewModel;
        // 0xD covers bits 0x1, 0x4 and 0x8, so the text is refreshed when the view model or its
        // property changes or everything is invalidated. For example, flags 0x2 from setHandler
        // alone give 0x2 & 0xD = 0 and leave the text untouched.
        long codeFlags = dirtyFlags & 0xDL;
        String codeInputCode = (codeFlags != 0 && (ViewModel) != (null)) ? ViewModel.getCode() : null;
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only when the full-invalidation bit is present, which the constructor's
            // invalidateAll guarantees for the first pass.
            this.confirmButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, textWatcher);
        }
        if (codeFlags != 0) {
            TextViewBindingAdapter.setText(this.codeInput, codeInputCode);
        }
    }

    // callbacks

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg0) {
        // handler != null
        boolean handlerJavaLangObjectNull = (mHandler) != (null);
        // viewModel
        CodeInputViewModel viewModel = this.mViewModel;

        ScannerPresenter handler = this.mHandler;
        // A missing handler makes the tap a no-op, while a null view model is still passed on.
        if (handlerJavaLangObjectNull) {
            handler.showCodeInput(viewModel);
        }
    }
}
