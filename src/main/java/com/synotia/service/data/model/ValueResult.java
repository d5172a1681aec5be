package com.synotia.service.data.model;

import java.util.Date;

import json.SerializedKey;

import org.parceler.Parcel;

/**
 * date has no getter but still travels through the parcel.
 */
@Parcel
public class ValueResult {
    @SerializedKey("value")
    String value;

    @SerializedKey("date")
    Date date;

    //region Getter

    public String getValue() {
        return value;
    }

    //endregion

}
