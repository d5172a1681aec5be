package com.synotia.service.data.model;

import da.e_2;

import java.util.Date;

import l7.SerializedName;

import org.parceler.Parcel;

/**
 * Beacon reading that is serialized to JSON and can travel in Android Parcels.
 */
@Parcel
public class BeaconDevice {

    @SerializedName("uuid")
    String uuid;

    @SerializedName("major")
    String major;

    @SerializedName("minor")
    String minor;

    @SerializedName("macAddress")
    String macAddress;

    @SerializedName("rssi")
    int rssi;

    @SerializedName("recordedTimestamp")
    Date recordedTimestamp;

    /**
     * Copies the identifiers and signal strength from a beacon. uuid, major and minor are stored
     * as strings.
     */
    public static BeaconDevice fromBeacon(e_2 beacon) {
        BeaconDevice beaconDevice = new BeaconDevice();
        beaconDevice.uuid = beacon.i().toString();
        beaconDevice.major = beacon.m().toString();
        beaconDevice.minor = beacon.n().toString();
        beaconDevice.macAddress = beacon.b();
        beaconDevice.rssi = beacon.s();
        // The timestamp is the time of this call.
        beaconDevice.recordedTimestamp = new Date();
        return beaconDevice;
    }
}
