/*
 * Gson- and Parceler-mapped tracked object whose identity is its id alone, compared
 * case-insensitively.
 */
package com.synotia.service.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import app.util.StringUtils;

@Parcel
public class TrackedObject {

    @SerializedName("imageFileId")
    String imageFileId;

    @SerializedName("imageFileName")
    String imageFileName;

    @SerializedName("enabled")
    boolean isEnabled;

    @SerializedName("name")
    String name;

    @SerializedName("ouId")
    String ouId;

    @SerializedName("id")
    String trackedObjectId;

    @SerializedName("properties")
    List<TrackedObjectProperty> properties;

    /**
     * Only the ids are compared, case-insensitively: ids "AB1" and "ab1" are equal whatever the
     * names or properties. Two objects with null ids are equal to each other but not to one with
     * an id.
     */
    public boolean equals (Object object) {
        if (object == null) {
            return false;
        }
        else if (object == this) {
            return true;
        }
        else if (!(object instanceof TrackedObject)) {
            return false;
        }

        TrackedObject track = (TrackedObject) object;

        String thisId = this.getTrackedObjectId();
        String thatId = track.getTrackedObjectId();

        if (thisId == null) {
            return thatId == null;
        }

        return thisId.equalsIgnoreCase(thatId);
    }

    /**
     * Must return the same hash for ids that differ only in case, or hashed collections would
     * break the equals contract.
     */
    @Override
    public int hashCode () {
        return StringUtils.hashCodeIgnoreCase(this.getTrackedObjectId());
    }

    public String getName () {
        return name;
    }

    String getTrackedObjectId () {
        return trackedObjectId;
    }
}
