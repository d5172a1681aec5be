package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A value the backend offers for a step; shown and chosen by its display name.
 */
@Parcel
public class WsCallOption {
    @SerializedName("displayName")
    String displayName;

    //region Getter

    public String getDisplayName() {
        return displayName;
    }

    //endregion

    /**
     * Lists show the display name.
     */
    @Override
    public String toString() {
        return displayName;
    }
}
