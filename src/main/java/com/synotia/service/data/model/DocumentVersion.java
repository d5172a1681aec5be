package com.synotia.service.data.model;

import l7.c_2;

import org.parceler.Parcel;

/**
 * Fields are package-private with no setters, and the parcel reader fills them directly.
 */
@Parcel
public class DocumentVersion {
    @c_2("datasheetId")
    String datasheetId;

    @c_2("datasheetName")
    String datasheetName;

    /**
     * Held as documentVersionId, though its annotation value is id.
     */
    @c_2("id")
    String documentVersionId;

    @c_2("productImageId")
    String productImageId;

    @c_2("productImageName")
    String productImageName;

    @c_2("released")
    boolean isReleased;

    @c_2("userManualId")
    String userManualId;

    @c_2("userManualName")
    String userManualName;

    @c_2("warningNote")
    String warningNote;

    public String getProductImageId() {
        return productImageId;
    }

    public String getUserManualId() {
        return userManualId;
    }
}
