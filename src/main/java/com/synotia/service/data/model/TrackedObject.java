package com.synotia.service.data.model;

import java.util.List;

import l7.c_2;

import org.parceler.Parcel;

@Parcel
public class TrackedObject {

    @c_2("imageFileId")
    String imageFileId;

    @c_2("imageFileName")
    String imageFileName;

    @c_2("enabled")
    boolean isEnabled;

    @c_2("name")
    String name;

    @c_2("ouId")
    String ouId;

    @c_2("id")
    String trackedObjectId;

    @c_2("properties")
    List<TrackedObjectProperty> properties;

    /**
     * Equality rests only on trackedObjectId, compared ignoring case; every other field is
     * ignored. Two null ids are equal, and a null id never equals a non-null one.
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

        // equalsIgnoreCase returns false when thatId is null.
        return thisId.equalsIgnoreCase(thatId);
    }

    public String getName () {
        return name;
    }

    String getTrackedObjectId () {
        return trackedObjectId;
    }
}
