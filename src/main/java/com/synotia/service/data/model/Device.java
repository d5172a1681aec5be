/*
 * Holds a device record read by Gson from JSON, including its product, contract, connection,
 * state, selector values and tracked-object property definitions. Its wrapper carries it across a
 * Parcel. Getters expose parts of the record. getSelectorValue searches the selector list for the
 * entry whose selector has a given type.
 */
package com.synotia.service.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import io.reactivex.Observable;

@Parcel
public class Device {

    @SerializedName("id")
    String deviceId;

    @SerializedName("product")
    Product product;

    @SerializedName("displayName")
    String displayName;

    @SerializedName("contract")
    Contract contract;

    @SerializedName("deviceState")
    DeviceState deviceState;

    @SerializedName("firmwareId")
    String firmwareId;

    /**
     * Filled from the JSON key selectors. It stays null when that key is absent, a case
     * getSelectorValue checks for.
     */
    @SerializedName("selectors")
    List<SelectorValue> selectorValues;

    @SerializedName("connectionObject")
    Connection connection;

    /**
     * This field is a primitive, so it stays false when the JSON omits the key.
     */
    @SerializedName("allowCreationTrackedObjectDuringReport")
    boolean allowCreationTrackedObjectDuringReport;

    @SerializedName("organisationalUnitId")
    String organisationalUnitId;

    @SerializedName("firmwareVersion")
    String firmwareVersion;

    @SerializedName("trackedObjectPropertyDefinitions")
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
     * Returns null for a null or empty list without building the Observable chain. Otherwise the result
     * comes from that chain.
     */
    public SelectorValue getSelectorValue(SelectorType type) {
        if (selectorValues == null || selectorValues.isEmpty()) {
            return null;
        }
        // Scans in list order and returns the first entry whose selector type equals type by ==.
        // Later matches are ignored, and blockingGet yields null when nothing matches.
        return Observable.fromIterable(selectorValues)
                .filter(sv -> sv.getSelector().getType() == type)
                .firstElement()
                .blockingGet();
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
