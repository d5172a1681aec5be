package com.synotia.service.data.model;

import java.util.List;

import l7.c_2;

import org.parceler.Parcel;

import s7.h_2;

/**
 * Fields are package-private so Device$$Parcelable can set them directly.
 */
@Parcel
public class Device {

    @c_2("id")
    String deviceId;

    @c_2("product")
    Product product;

    @c_2("displayName")
    String displayName;

    @c_2("contract")
    Contract contract;

    @c_2("deviceState")
    DeviceState deviceState;

    @c_2("firmwareId")
    String firmwareId;

    @c_2("selectors")
    List<SelectorValue> selectorValues;

    @c_2("connectionObject")
    Connection connection;

    @c_2("allowCreationTrackedObjectDuringReport")
    boolean allowCreationTrackedObjectDuringReport;

    @c_2("organisationalUnitId")
    String organisationalUnitId;

    @c_2("firmwareVersion")
    String firmwareVersion;

    @c_2("trackedObjectPropertyDefinitions")
    List<TrackedObjectPropertyDefinition> trackedObjectPropertyDefinitions;

    public Contract getContract() {
        return contract;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Returns null for a null or empty list without building the h_2 chain. Otherwise the result
     * comes from that chain.
     */
    public SelectorValue getSelectorValue(SelectorType type) {
        if (selectorValues == null || selectorValues.isEmpty()) {
            return null;
        }
        return h_2.B(selectorValues)
                .v(sv -> sv.getSelector().getType() == type)
                .w()
                .a();
    }

    public List<SelectorValue> getSelectorValues() {
        return selectorValues;
    }

    public List<TrackedObjectPropertyDefinition> getTrackedObjectPropertyDefinitions() {
        return trackedObjectPropertyDefinitions;
    }

    public boolean isAllowCreationTrackedObjectDuringReport() {
        return allowCreationTrackedObjectDuringReport;
    }
}
