/*
 * Gson and Parceler model of one observed beacon, built from an AltBeacon Beacon reading.
 */
package com.synotia.service.data.model;

import org.altbeacon.beacon.Beacon;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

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
     * Copies the three beacon identifiers as strings, along with the Bluetooth address and the
     * signal strength.
     */
    public static BeaconDevice fromBeacon(Beacon beacon) {
        BeaconDevice beaconDevice = new BeaconDevice();
        beaconDevice.uuid = beacon.getId1().toString();
        beaconDevice.major = beacon.getId2().toString();
        beaconDevice.minor = beacon.getId3().toString();
        beaconDevice.macAddress = beacon.getBluetoothAddress();
        beaconDevice.rssi = beacon.getRssi();
        // The timestamp is the moment of this conversion, not a time taken from the Beacon.
        beaconDevice.recordedTimestamp = new Date();
        return beaconDevice;
    }
}
