/*
 * Lists the kinds of connection parameter. Gson binds each constant to the JSON string spelled
 * exactly like its name, and toString returns that same text.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

public enum ConnectionParamType {

    @SerializedName("ICCID") ICCID("ICCID"),

    @SerializedName("IMSI") IMSI("IMSI"),

    @SerializedName("MSISDN") MSISDN("MSISDN"),

    @SerializedName("TARIFF") TARIFF("TARIFF");

    private final String text;

    private ConnectionParamType(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
