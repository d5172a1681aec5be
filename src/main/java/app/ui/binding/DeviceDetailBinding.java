/*
 * Binds one Device to a detail row. The product image, product name and IMEI text follow the
 * device, and the IMEI label is filled once from a format string. Setting a device or invalidating
 * marks bits in a dirty mask and requests a rebind. executeBindings later snapshots and clears
 * that mask under a lock, then touches only the views whose bits are set. Bit 0x1 means the device
 * changed and bit 0x2 means a full rebind, so device-dependent views use mask 0x3 and the label
 * uses 0x2 alone.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.view.ImageViews;
import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.DocumentVersion;
import com.synotia.service.data.model.Product;
import com.synotia.service.data.model.SelectorType;
import com.synotia.service.data.model.SelectorValue;
import com.rosenberger.telematics.service.android.R;

public class DeviceDetailBinding extends DeviceItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final TextView imeiLabel;
    
    private final ImageView productImageView;
    
    static {
        sViewsWithIds = new SparseIntArray();
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        includes = includedLayouts;
        // Slots 5 and 6 are for views that have ids but no bound expression, so mapBindings still
        // finds them and they can be handed to the base class.
        sViewsWithIds.put(R.id.layout_device_imei, 5);
        DeviceDetailBinding.sViewsWithIds.put(R.id.button_device_dropdown_menu, 6);
    }
    
    public DeviceDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots are mapped, indices 0 to 6, and the private constructor reads the views from
        // these fixed positions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, DeviceDetailBinding.includes, DeviceDetailBinding.sViewsWithIds));
    }
    
    private DeviceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] components) {
        super(bindingComponent, root, 0, (ImageButton) components[6], (LinearLayout) components[5],
                (TextView) components[4], (TextView) components[2]);
        this.rootLayout.setTag(null);
        this.productImageView = (ImageView) components[1];
        this.productImageView.setTag(null);
        this.imeiLabel = (TextView) components[3];
        this.imeiLabel.setTag(null);
        this.imeiText.setTag(null);
        this.productNameText.setTag(null);
        // Ties this binding to its root view so that it can later be looked up from that view.
        this.setRootTag(root);
        // Starts with only the full-rebind bit set, so the first executeBindings fills every view,
        // the IMEI label included.
        this.invalidateAll();
    }
    
    @Override
    public void setDevice(Device device) {
        this.device = device;
        // The bit is set under the same lock that executeBindings uses to read and clear the mask,
        // so a change made during a bind is kept for the next pass.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is accepted. Any other id returns false, which tells the caller that
        // this binding ignored it.
        if (13 == variableId) {
            setDevice((Device) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        
        final Device device = this.device;
        long dirtyFlags = l & 0x3L;
        String productPictureId = null;
        String productName = null;
        String deviceImei = null;
        boolean imeiMissing = false;
        if (dirtyFlags != 0x0L) {
            SelectorValue imeiSelector = null;
            Product product = null;
            // A null device, product, selector or released version leaves the matching value null
            // instead of throwing. The image loader and text setters then receive null.
            if (device != null) {
                product = device.getProduct();
                imeiSelector = device.getSelectorValue(SelectorType.IMEI);
            }
            DocumentVersion releasedVersion = null;
            if (product != null) {
                productName = product.getName();
                releasedVersion = product.getReleasedDocumentVersion();
            }
            if (imeiSelector != null) {
                deviceImei = imeiSelector.getValue();
            }
            if (releasedVersion != null) {
                productPictureId = releasedVersion.getProductImageId();
            }
            boolean bl = deviceImei == null;
            if ((l & 0x3L) != 0x0L) {
                if (bl) {
                    l |= 8L;
                }
                else {
                    l |= 4L;
                }
            }
            
            imeiMissing = bl;
        }
        dirtyFlags = l & 0x3L;
        String imeiText = null;
        if (dirtyFlags != 0x0L) {
            String imeiValue = "-";
            // A missing IMEI shows as "-". For example, a device without an IMEI selector ends
            // with deviceImei null, imeiMissing true and the text "-".
            if (!imeiMissing) {
                imeiValue = deviceImei;
            }
            imeiText = imeiValue;
        }
        if ((l & 0x3L) != 0x0L) {
            ImageViews.loadImage(this.productImageView, productPictureId);
            TextViewBindingAdapter.setText(this.imeiText, imeiText);
            TextViewBindingAdapter.setText(this.productNameText, productName);
        }
        // The label depends on no variable, so it is set only on a full rebind. A later setDevice
        // sets bit 0x1 only and leaves the label as it is.
        if ((l & 0x2L) != 0x0L) {
            TextViewBindingAdapter.setText(this.imeiLabel,
                    this.imeiLabel.getResources().getString(R.string.format_label, SelectorType.IMEI.title(this.getRoot().getContext())));
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the mask instead of ORing it, dropping any pending device bit.
            // Nothing is lost, because 0x2 already reruns every device-dependent view under mask
            // 0x3.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }
}
