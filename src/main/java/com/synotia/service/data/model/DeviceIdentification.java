/*
 * Holds minimal device data read from JSON: its id, from the key id, and its deviceState. Both
 * have getters.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

public class DeviceIdentification {

    @SerializedName("id")
    String deviceId;

    @SerializedName("deviceState")
    DeviceState deviceState;

    public String getDeviceId() {
        return deviceId;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }
}
