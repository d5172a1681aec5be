/*
 * Lists the states a connection can be in. Gson maps each constant from the JSON string spelled
 * exactly like its name. toString returns that same text, so toString and name() agree for every
 * constant.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

public enum ConnectionState {

    @SerializedName("INACTIVE") INACTIVE("INACTIVE"),

    @SerializedName("TEST") TEST("TEST"),

    @SerializedName("ACTIVE") ACTIVE("ACTIVE"),

    @SerializedName("SUSPENDED") SUSPENDED("SUSPENDED"),

    @SerializedName("TERMINATED") TERMINATED("TERMINATED");

    private final String text;

    private ConnectionState(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
