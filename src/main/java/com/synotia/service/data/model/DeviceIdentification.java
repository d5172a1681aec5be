package com.synotia.service.data.model;

import l7.c_2;

public class DeviceIdentification {

    @c_2("id")
    String deviceId;

    @c_2("deviceState")
    DeviceState deviceState;

    public String getDeviceId() {
        return deviceId;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }
}
