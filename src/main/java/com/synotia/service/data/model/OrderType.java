/*
 * Lists the sort keys sent as text, each in a plain form and a REVERSED form whose text has a "-"
 * prefix. Gson writes the same string that toString returns.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

public enum OrderType {
    @SerializedName("statusChanged")
    STATUS_CHANGED("statusChanged"),
    @SerializedName("reportInfo")
    REPORT_INFO("reportInfo"),
    @SerializedName("createdTs")
    CREATED_TS("createdTs"),
    @SerializedName("productName")
    PRODUCT_NAME("productName"),
    @SerializedName("status")
    STATUS("status"),

    @SerializedName("-statusChanged")
    STATUS_CHANGED_REVERSED("-statusChanged"),
    @SerializedName("-reportInfo")
    REPORT_INFO_REVERSED("-reportInfo"),
    @SerializedName("-createdTs")
    CREATED_TS_REVERSED("-createdTs"),
    @SerializedName("-productName")
    PRODUCT_NAME_REVERSED("-productName"),
    @SerializedName("-status")
    STATUS_REVERSED("-status");

    private final String text;

    OrderType(final String text) {
        this.text = text;
    }

    /**
     * Returns the wire text, for example "-createdTs" for CREATED_TS_REVERSED, so string
     * concatenation gets that text instead of the constant name.
     */
    @Override
    public String toString() {
        return text;
    }
}
