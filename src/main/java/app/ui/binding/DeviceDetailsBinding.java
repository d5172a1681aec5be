/*
 * Binds a device details screen from three variables: a Device, a DetailsMode and a
 * DeviceDetailsPresenter2. Each setter, or setVariable by id, marks a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes those bits and updates only the views that depend
 * on the changed values. The Device drives the image, model name, article number and
 * install/uninstall button texts, and DetailsMode decides whether the actions layout is shown.
 * Static labels and click listeners are set only on a full pass, and five ClickHandler listeners
 * route button clicks by number into onClick, which forwards them to the presenter read at click
 * time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.DeviceState;
import com.synotia.service.data.model.DocumentVersion;
import com.synotia.service.data.model.Product;
import com.synotia.service.data.model.SelectorType;
import com.synotia.service.data.model.TutorialType;
import com.rosenberger.telematics.service.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.view.ImageViews;
import callback.ClickHandler;
import devicedetails.DetailsMode;
import devicedetails.DeviceDetailsPresenter2;

/**
 * Inherits the bound views and the device, detailViewModel and detailHandler fields from
 * DeviceDetailBinding2, and receives button clicks through the ClickHandler.ClickListener
 * callback.
 */
public class DeviceDetailsBinding extends DeviceDetailBinding2 implements ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids to slots 14 to 23 of the array that mapBindings fills; the constructor reads
     * views by index from both these slots and the lower tagged slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        sViewsWithIds.put(R.id.layout_device_details, 14);

        sViewsWithIds.put(R.id.layout_device_imei, 15);

        sViewsWithIds.put(R.id.text_device_imei, 16);

        sViewsWithIds.put(R.id.layout_device_serial_no, 17);

        sViewsWithIds.put(R.id.text_device_serial_no, 18);

        sViewsWithIds.put(R.id.text_device_state, 19);

        sViewsWithIds.put(R.id.layout_device_contract_state, 20);

        sViewsWithIds.put(R.id.text_device_contract_state, 21);

        sViewsWithIds.put(R.id.text_no_tutorial_available, 22);

        sViewsWithIds.put(R.id.progress_loader, 23);

    }

    /**
     * Pending-change bits: 1 device, 2 detailHandler, 4 detailViewModel, 8 full rebind. The -1
     * start value is overwritten by the invalidateAll call at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    private final ImageView deviceImage;

    private final TextView articleNumberText;

    private final TextView imeiLabel;

    private final TextView serialNoLabel;

    private final TextView stateLabel;

    private final TextView contractStateLabel;

    /**
     * Each listener is a ClickHandler built with a fixed number matching a case in onClick: remove
     * 5, device 1, document 2, install 3, other 4.
     */
    private final View.OnClickListener removeListener;

    private final View.OnClickListener deviceListener;

    private final View.OnClickListener installListener;

    private final View.OnClickListener documentListener;

    private final View.OnClickListener otherListener;

    /**
     * mapBindings resolves the root's 24 bound views into an array, which the private constructor
     * unpacks by index.
     */
    public DeviceDetailsBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));

    }

    private DeviceDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {

        // The order of these casts must follow DeviceDetailBinding2's constructor parameters, and
        // each index must match the slot mapBindings filled for that view; otherwise the cast
        // fails or the wrong view is bound.
        super(bindingComponent, view, 0, (AppCompatButton) objects[9], (AppCompatButton) objects[11], (AppCompatButton) objects[12], (AppCompatButton) objects[13], (AppCompatButton) objects[8], (LinearLayout) objects[20], (RelativeLayout) objects[14], (LinearLayout) objects[15], (LinearLayout) objects[17], (LinearLayout) objects[10], (ProgressBar) objects[23], (TextView) objects[21], (TextView) objects[16], (TextView) objects[2], (TextView) objects[18], (TextView) objects[19], (TextView) objects[22]);

        this.primaryButton.setTag(null);

        this.secondaryButton.setTag(null);

        this.tertiaryButton.setTag(null);

        this.quaternaryButton.setTag(null);

        this.quinaryButton.setTag(null);

        this.actionsLayout.setTag(null);

        this.rootLayout = (RelativeLayout) objects[0];

        this.rootLayout.setTag(null);

        this.deviceImage = (ImageView) objects[1];

        this.deviceImage.setTag(null);

        this.articleNumberText = (TextView) objects[3];

        this.articleNumberText.setTag(null);

        this.imeiLabel = (TextView) objects[4];

        this.imeiLabel.setTag(null);

        this.serialNoLabel = (TextView) objects[5];

        this.serialNoLabel.setTag(null);

        this.stateLabel = (TextView) objects[6];

        this.stateLabel.setTag(null);

        this.contractStateLabel = (TextView) objects[7];

        this.contractStateLabel.setTag(null);

        this.modelText.setTag(null);

        // Associates this binding with its root view so it can be looked up from the view later.
        setRootTag(view);

        this.removeListener = new ClickHandler(this, 5);

        this.deviceListener = new ClickHandler(this, 1);

        this.installListener = new ClickHandler(this, 3);

        this.documentListener = new ClickHandler(this, 2);

        this.otherListener = new ClickHandler(this, 4);

        // Ends with a full rebind request so the first executeBindings sets the listeners and
        // labels as well as the device views.
        invalidateAll();

    }

    /**
     * Overwrites the flags rather than ORing them, leaving only the full bit 8, which alone
     * satisfies every mask in executeBindings (0x9, 0xc and 0x8), so all views refresh.
     */
    @Override
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 8L;

        }

        requestRebind();

    }

    /**
     * True while any change bit is set, that is, between a setter or invalidateAll and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    /**
     * Marks bit 1, so on the next pass only the device block (mask 0x9) reruns and the listeners
     * and static labels are left as they are; 13 is the same id that setVariable maps to this
     * setter.
     */
    @Override
    public void setDevice(Device device) {

        this.device = device;

        synchronized (this) {

            mDirtyFlags |= 1L;

        }

        notifyPropertyChanged(13);

        super.requestRebind();

    }

    @Override
    public void setDetailViewModel(DetailsMode detailViewModel) {

        this.detailViewModel = detailViewModel;

        synchronized (this) {

            mDirtyFlags |= 4L;

        }

        notifyPropertyChanged(48);

        super.requestRebind();

    }

    /**
     * Bit 2 is in none of executeBindings' masks because the presenter is read only when a button
     * is clicked; the setter still requests a rebind.
     */
    @Override
    public void setDetailHandler(DeviceDetailsPresenter2 detailHandler) {

        this.detailHandler = detailHandler;

        synchronized (this) {

            mDirtyFlags |= 2L;

        }

        notifyPropertyChanged(54);

        super.requestRebind();

    }

    /**
     * Generic setter by id: 13 device, 48 detail view model, 54 detail handler. Any other id
     * returns false and leaves the binding unchanged, and a value of the wrong type throws
     * ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setDevice((Device) variable);
        } else if (48 == variableId) {
            setDetailViewModel((DetailsMode) variable);
        } else if (54 == variableId) {
            setDetailHandler((DeviceDetailsPresenter2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are registered (the constructor passes 0 local fields), so there is
     * never a change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override

    public final void onClick(int sourceId, View callbackArg_0) {

        // Presenter and device are read at click time, so a presenter set after binding still
        // receives clicks; with no presenter a click does nothing.
        switch (sourceId) {

            case 1: {

                DeviceDetailsPresenter2 presenter = this.detailHandler;

                Device viewModelDevice = this.device;

                if ((presenter != null)) {

                    // The device is passed even when it is null.
                    presenter.onDeviceSelected(viewModelDevice);

                }

                break;

            }

            case 2: {

                DeviceDetailsPresenter2 presenter = this.detailHandler;

                Device viewModelDevice = this.device;

                // A document click needs both a device and its product; otherwise the click is
                // dropped.
                if (((presenter != null)) && ((viewModelDevice != null))) {

                    Product viewModelDeviceProduct = viewModelDevice.getProduct();

                    if ((viewModelDeviceProduct != null)) {

                        presenter.onDocumentSelected(viewModelDeviceProduct.getReleasedDocumentVersion());

                    }

                }

                break;

            }

            case 3: {

                DeviceDetailsPresenter2 presenter = this.detailHandler;

                if ((presenter != null)) {

                    presenter.onTutorialTypeSelected(TutorialType.INSTALLATION);

                }

                break;

            }

            case 4: {

                DeviceDetailsPresenter2 presenter = this.detailHandler;

                if ((presenter != null)) {

                    presenter.onTutorialTypeSelected(TutorialType.OTHER);

                }

                break;

            }

            case 5: {

                DeviceDetailsPresenter2 presenter = this.detailHandler;

                if ((presenter != null)) {

                    presenter.onTutorialTypeSelected(TutorialType.REMOVAL);

                }

                break;

            }

        }

    }

    /**
     * Flags are copied and cleared under the lock, so a setter running during this pass marks a
     * fresh pending change instead of being lost.
     */
    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        Device device = this.device;

        DetailsMode detailViewModel = this.detailViewModel;

        boolean detailViewModelIsFull = false;

        String deviceProductName = null;

        DeviceState deviceDeviceState = null;

        boolean isInstallPending = false;

        Product deviceProduct = null;

        String deviceProductArticleNumber = null;

        boolean isRemovePending = false;

        String installText = null;

        String deviceProductReleasedDocumentVersionProductImageId = null;

        DocumentVersion deviceProductReleasedDocumentVersion = null;

        String uninstallText = null;

        int detailViewModelIsFullVISIBLEGONE = 0;

        String formattedArticleNumber = null;

        // Recomputed when the device changed (bit 1) or on a full pass (bit 8). A null device
        // leaves state and product null, so both pending checks are false and the texts fall back
        // to the plain install and uninstall strings.
        if ((dirtyFlags & 0x9L) != 0) {

            if ((device) != null) {

                deviceDeviceState = device.getDeviceState();

                deviceProduct = device.getProduct();

            }

            isInstallPending = (deviceDeviceState == DeviceState.INSTALLATION_PENDING);

            isRemovePending = (deviceDeviceState == DeviceState.REMOVAL_PENDING);

            if ((dirtyFlags & 0x9L) != 0) {

                if (isInstallPending) {

                    dirtyFlags |= 0x80L;

                }

                else {

                    dirtyFlags |= 0x40L;

                }

            }

            if ((dirtyFlags & 0x9L) != 0) {

                if (isRemovePending) {

                    dirtyFlags |= 0x200L;

                }

                else {

                    dirtyFlags |= 0x100L;

                }

            }

            if ((deviceProduct) != null) {

                deviceProductReleasedDocumentVersion = deviceProduct.getReleasedDocumentVersion();

                deviceProductArticleNumber = deviceProduct.getArticleNumber();

                deviceProductName = deviceProduct.getName();

            }

            // Example: state INSTALLATION_PENDING selects action_install_in_progress here, while
            // uninstallText stays action_uninstall because the state cannot also equal
            // REMOVAL_PENDING.
            installText = secondaryButton.getResources().getString(
                    isInstallPending ? R.string.action_install_in_progress : R.string.action_install);

            uninstallText = quaternaryButton.getResources().getString(
                    isRemovePending ? R.string.action_uninstall_in_progress : R.string.action_uninstall);

            // Formatted even when the product is missing, in which case the article number
            // argument is null.
            formattedArticleNumber = articleNumberText.getResources().getString(
                    R.string.format_article_number, deviceProductArticleNumber);

            // Without a released document version the image id stays null, and loadImage below is
            // called with null.
            if ((deviceProductReleasedDocumentVersion) != null) {

                deviceProductReleasedDocumentVersionProductImageId = deviceProductReleasedDocumentVersion.getProductImageId();

            }

        }

        // Mask 0xc covers detailViewModel (bit 4) and the full pass (bit 8); a null view model
        // counts as not full, so the actions layout is hidden.
        if ((dirtyFlags & 0xcL) != 0) {

            if ((detailViewModel) != null) {

                detailViewModelIsFull = detailViewModel.isFull();

            }

            if ((dirtyFlags & 0xcL) != 0) {

                if (detailViewModelIsFull) {

                    dirtyFlags |= 0x20L;

                }

                else {

                    dirtyFlags |= 0x10L;

                }

            }

            detailViewModelIsFullVISIBLEGONE = detailViewModelIsFull ? View.VISIBLE : View.GONE;

        }

        // Full pass only: the listeners and label texts depend on no variable, so they are set
        // once after each invalidateAll.
        if (((dirtyFlags & 0x8L) != 0)) {

            this.primaryButton.setOnClickListener(documentListener);

            this.secondaryButton.setOnClickListener(installListener);

            this.tertiaryButton.setOnClickListener(otherListener);

            this.quaternaryButton.setOnClickListener(removeListener);

            this.quinaryButton.setOnClickListener(deviceListener);

            // Each label is the format_label string applied to a title: the selector types' titles
            // for IMEI and serial number, and string resources for device state and contract
            // state.
            TextViewBindingAdapter.setText(this.imeiLabel, this.imeiLabel.getResources().getString(R.string.format_label, SelectorType.IMEI.title(getRoot().getContext())));

            TextViewBindingAdapter.setText(this.serialNoLabel, this.serialNoLabel.getResources().getString(R.string.format_label, SelectorType.SERIAL_NO.title(getRoot().getContext())));

            TextViewBindingAdapter.setText(this.stateLabel, this.stateLabel.getResources().getString(R.string.format_label, this.stateLabel.getResources().getString(R.string.label_device_state)));

            TextViewBindingAdapter.setText(this.contractStateLabel, this.contractStateLabel.getResources().getString(R.string.format_label, this.contractStateLabel.getResources().getString(R.string.label_contract_state)));

        }

        // Writes the values computed in the first block; for example, after setDevice alone the
        // flags are 0x1, so this block runs and neither the 0x8 block nor the 0xc blocks do.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.secondaryButton, installText);

            TextViewBindingAdapter.setText(this.quaternaryButton, uninstallText);

            ImageViews.loadImage(this.deviceImage, deviceProductReleasedDocumentVersionProductImageId);

            TextViewBindingAdapter.setText(this.articleNumberText, formattedArticleNumber);

            TextViewBindingAdapter.setText(this.modelText, deviceProductName);

        }

        // Uses the visibility computed above: VISIBLE when isFull() is true, otherwise GONE.
        if ((dirtyFlags & 0xcL) != 0) {

            this.actionsLayout.setVisibility(detailViewModelIsFullVISIBLEGONE);

        }
    }

}
