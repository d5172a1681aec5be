/*
 * Holds one connection parameter: a ConnectionParamType and its string value, mapped from the JSON
 * keys type and value.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ConnectionParam {

    @SerializedName("type")
    ConnectionParamType type;

    @SerializedName("value")
    String value;
}
