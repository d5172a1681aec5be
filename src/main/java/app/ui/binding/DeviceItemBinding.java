/*
 * Fills a device row from the device's IMEI and product, the user's full name, and a presenter
 * that the action button submits to. Each setter stores its value, ORs one bit into mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * writes only the views whose bits are set. Bit 0x8 means a full refresh; the constructor's
 * invalidateAll sets it, so the first pass writes every view, including the one-time click
 * listener and labels.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.view.DateViews;
import app.view.ImageViews;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.DocumentVersion;
import com.synotia.service.data.model.Product;
import com.synotia.service.data.model.SelectorType;
import com.synotia.service.data.model.SelectorValue;
import com.synotia.service.data.model.User;
import com.rosenberger.telematics.service.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import report.ReportStepPresenter;

/**
 * Binds a Device, User and ReportStepPresenter to a device row. Nothing is observed, so views refresh only
 * through the setters or invalidateAll.
 */
public class DeviceItemBinding extends DeviceDetailBinding3 implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have an id but no expression. mapBindings puts them in slots 9 to 12 of the
     * bindings array, which the private constructor casts to the three layouts and the progress
     * bar.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    private final TextView imeiView;
    private final TextView imeiLabelView;
    private final TextView mechanicLabelView;
    private final ImageView imageView;
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending from creation; the constructor's
     * invalidateAll narrows it to 0x8. Bits: 0x1 device, 0x2 state, 0x4 user, 0x8 full refresh.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_device_imei, 9);
        sViewsWithIds.put(R.id.layout_device_serial_no, 10);
        sViewsWithIds.put(R.id.layout_start_panel, 11);
        sViewsWithIds.put(R.id.progress_loader, 12);
    }

    public DeviceItemBinding(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DeviceItemBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0
                , (Button) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (RelativeLayout) bindings[11]
                , (ProgressBar) bindings[12]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
        );
        // Each setTag(null) clears the tag that mapBindings used to locate that view.
        this.actionButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.imeiView = (TextView) bindings[2];
        this.imeiView.setTag(null);
        this.imeiLabelView = (TextView) bindings[4];
        this.imeiLabelView.setTag(null);
        this.mechanicLabelView = (TextView) bindings[6];
        this.mechanicLabelView.setTag(null);
        this.nameView.setTag(null);
        this.serialView.setTag(null);
        this.ownerView.setTag(null);
        setRootTag(root);

        // Listener for the action button; the 1 is passed back to onClick as sourceId, which
        // onClick does not check because there is only one callback.
        this.mCallback1 = new ClickHandler(this, 1);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDevice(Device Device) {
        this.device = Device;
        synchronized (this) {
            // Bit 0x1 makes the next executeBindings recompute the IMEI text, product name and
            // image; no view changes until that pass runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setState(ReportStepPresenter State) {
        this.state = State;
        synchronized (this) {
            // No view reads the presenter, so this bit leads to no view update; the presenter is
            // read only when the button is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setUser(User User) {
        this.user = User;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setDevice((Device) variable);
        } else if (54 == variableId) {
            setState((ReportStepPresenter) variable);
        } else if (64 == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The presenter is read at click time, so one set after binding still receives submit;
        // with no presenter the click does nothing.
        ReportStepPresenter  state = this.state;

        boolean stateJavaLangObjectNull = false;

        stateJavaLangObjectNull = (state) != (null);
        if (stateJavaLangObjectNull) {
            state.submit();
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter called during this pass
        // sets fresh bits and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Device device = this.device;
        User user = this.user;
        // 0x9 means device or full refresh. After setDevice, 0x1 & 0x9 = 0x1, so this branch runs;
        // after setUser alone, 0x4 & 0x9 = 0, so it is skipped. After invalidateAll, 0x8 & 0x9 =
        // 0x8, so it runs even with a null device.
        long deviceFlags = dirtyFlags & 0x9L;
        String deviceImeiText = null;
        String deviceImeiValue;
        String pdName;
        boolean deviceImeiJavaLangObjectNull;
        String pdReleasedDocumentVersionProductImageId;

        if (deviceFlags != 0) {
            SelectorValue deviceImei;
            Product devicePd;
            if (device != null) {
                deviceImei = device.getSelectorValue(SelectorType.IMEI);
                devicePd = device.getProduct();
            } else {
                devicePd = null;
                deviceImei = null;
            }
            if (deviceImei != null) {
                deviceImeiValue = deviceImei.getValue();
            } else {
                deviceImeiValue = null;
            }
            DocumentVersion pdReleasedDocumentVersion;
            if (devicePd != null) {
                pdName = devicePd.getName();
                pdReleasedDocumentVersion = devicePd.getReleasedDocumentVersion();
            } else {
                pdReleasedDocumentVersion = null;
                pdName = null;
            }

            deviceImeiJavaLangObjectNull = (deviceImeiValue) == (null);
            // marks which branch of the condition was taken
            if (deviceFlags != 0) {
                if (deviceImeiJavaLangObjectNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            pdReleasedDocumentVersionProductImageId = pdReleasedDocumentVersion != null
                    ? pdReleasedDocumentVersion.getProductImageId() : null;
        } else {
            pdReleasedDocumentVersionProductImageId = null;
            deviceImeiValue = null;
            pdName = null;
            deviceImeiJavaLangObjectNull = false;
        }
        // 0xc means user or full refresh; a null user gives null text for ownerView.
        long userFlags = dirtyFlags & 0xcL;
        String userFullName = userFlags != 0 && user != null ? user.getFullName() : null;
        long imeiFlags = dirtyFlags & 0x9L;
        if (imeiFlags != 0) {
            // A missing IMEI shows as a dash: a null device, a device without an IMEI selector
            // value, or a null value all give "-". An empty string is shown as it is.
            deviceImeiText = (deviceImeiJavaLangObjectNull) ? ("-") : (deviceImeiValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
            // imeiView gets the current time, taken only on a full refresh, so later setDevice
            // calls do not update it.
            DateViews.showDate(this.imeiView, System.currentTimeMillis());
            TextViewBindingAdapter.setText(this.imeiLabelView, imeiLabelView.getResources().getString(R.string.format_label, SelectorType.IMEI.title(getRoot().getContext())));
            TextViewBindingAdapter.setText(this.mechanicLabelView, mechanicLabelView.getResources().getString(R.string.format_label, mechanicLabelView.getResources().getString(R.string.label_mechanic)));
        }
        if (imeiFlags != 0) {
            ImageViews.loadImage(this.imageView, pdReleasedDocumentVersionProductImageId);
            // nameView receives the IMEI text and serialView the product name. The image loads
            // from the released document version's product image id, which is null when the
            // device, product or version is missing.
            TextViewBindingAdapter.setText(this.nameView, deviceImeiText);
            TextViewBindingAdapter.setText(this.serialView, pdName);
        }
        if (userFlags != 0) {
            TextViewBindingAdapter.setText(this.ownerView, userFullName);
        }
    }
}
