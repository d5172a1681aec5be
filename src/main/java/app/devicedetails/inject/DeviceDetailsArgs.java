/*
 * Immutable holder for the device id, device and DetailsMode that open the device details screen.
 * The providers in this package read its package-private getters to feed the component.
 */
package app.devicedetails.inject;

import com.synotia.service.data.model.Device;

import devicedetails.DetailsMode;

public class DeviceDetailsArgs {
    private final String deviceId;
    private final Device device;
    private final DetailsMode source;

    public DeviceDetailsArgs(String deviceId, Device device, DetailsMode source) {
        this.deviceId = deviceId;
        this.device = device;
        this.source = source;
    }

    Device getDevice() {
        return device;
    }

    DetailsMode getSource() {
        return source;
    }

    String getDeviceId() {
        return deviceId;
    }
}
