/*
 * Holds one device selector as read by Gson and parcelled by Selector$$Parcelable.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Selector {

    @SerializedName("name")
    String name;

    @SerializedName("organisationUnitId")
    String organisationUnitId;

    @SerializedName("organisationUnitName")
    String organisationUnitName;

    /**
     * Filled from the JSON key id.
     */
    @SerializedName("id")
    String selectorId;

    /**
     * Filled from the JSON key deviceSelectorType.
     */
    @SerializedName("deviceSelectorType")
    SelectorType type;

    public SelectorType getType() {
        return type;
    }
}
