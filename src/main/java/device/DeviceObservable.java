/*
 * Exposes a Device to data-binding layouts. Each getter reads the wrapped device at call time and
 * turns missing parts into a fallback value or View.GONE, so a layout can hide the contract,
 * manual, IMEI and serial rows when that data is absent.
 */
package device;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.synotia.service.data.model.ContractState;
import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.DeviceState;
import com.synotia.service.data.model.DocumentVersion;
import com.synotia.service.data.model.Product;
import com.synotia.service.data.model.SelectorType;
import com.synotia.service.data.model.SelectorValue;

/**
 * This class is just a data binding wrapper of the device model
 */
public class DeviceObservable extends BaseObservable {

    private static final SelectorType imeiType = SelectorType.IMEI;

    private static final SelectorType serialNoType = SelectorType.SERIAL_NO;

    private final Device device;

    public DeviceObservable(Device device) {
        this.device = device;
    }

    public ContractState getContractState() {
        // A device without a contract reports ContractState.UNKNOWN, and getContractVisibility
        // hides the contract row in that case.
        return device.getContract() != null ? device.getContract().getState() : ContractState.UNKNOWN;
    }

    public int getContractVisibility() {
        return device.getContract() != null ? View.VISIBLE : View.GONE;
    }

    public DeviceState getDeviceState() {
        return device.getDeviceState();
    }

    /**
     * Visible only when the product, its released document version and that version's user manual
     * id are all present; the first missing link returns GONE.
     */
    public int getUserManualVisibility() {
        Product product = device.getProduct();
        if (product == null) {
            return View.GONE;
        }

        DocumentVersion documentVersion = product.getReleasedDocumentVersion();
        if (documentVersion == null) {
            return View.GONE;
        }

        return documentVersion.getUserManualId() != null ? View.VISIBLE : View.GONE;
    }

    /**
     * May return null; getImeiVisibility performs the same lookup and hides the row in that case.
     */
    public SelectorValue getImeiValue() {
        return device.getSelectorValue(imeiType);
    }

    public int getImeiVisibility() {
        return device.getSelectorValue(imeiType) != null ? View.VISIBLE : View.GONE;
    }

    public SelectorValue getSerialNoValue() {
        return device.getSelectorValue(serialNoType);
    }

    public int getSerialNoVisibility() {
        return device.getSelectorValue(serialNoType) != null ? View.VISIBLE : View.GONE;
    }
}
