package com.synotia.service.data.model;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * date has no getter but still travels through the parcel.
 */
@Parcel
public class ValueResult {
    @SerializedName("value")
    String value;

    @SerializedName("date")
    Date date;

    //region Getter

    public String getValue() {
        return value;
    }

    //endregion

}
