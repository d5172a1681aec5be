/*
 * One diagnosis result, made of a date and a BeaconDevice in its value field; Gson maps it and
 * Parceler carries it through Parcels.
 */
package com.synotia.service.data.model;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CyveTiaResult {
    @SerializedName("date")
    Date date;

    @SerializedName("value")
    BeaconDevice value;

    public BeaconDevice getValue() {
        return value;
    }
}
