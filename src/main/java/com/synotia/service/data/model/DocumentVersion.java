/*
 * Carries the ids and names of a product's datasheet, user manual and image, plus a released flag
 * and a warning note. Gson fills them from the JSON keys given, and Parceler parcels them through
 * their package-private fields.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class DocumentVersion {
    @SerializedName("datasheetId")
    String datasheetId;

    @SerializedName("datasheetName")
    String datasheetName;

    /**
     * The JSON key for this field is id, not documentVersionId.
     */
    @SerializedName("id")
    String documentVersionId;

    @SerializedName("productImageId")
    String productImageId;

    @SerializedName("productImageName")
    String productImageName;

    @SerializedName("released")
    boolean isReleased;

    @SerializedName("userManualId")
    String userManualId;

    @SerializedName("userManualName")
    String userManualName;

    @SerializedName("warningNote")
    String warningNote;

    public String getProductImageId() {
        return productImageId;
    }

    public String getUserManualId() {
        return userManualId;
    }
}
