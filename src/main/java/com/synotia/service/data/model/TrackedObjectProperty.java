/*
 * Holds one property value of a tracked object together with its definition, filled from JSON by
 * Gson through the SerializedName keys and carried between Android components by its Parceler
 * wrapper.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TrackedObjectProperty {
    @SerializedName("definition")
    TrackedObjectPropertyDefinition definition;
    @SerializedName("id")
    String propertyId;
    @SerializedName("value")
    String value;

    //region Getter

    public TrackedObjectPropertyDefinition getDefinition() {
        return definition;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getValue() {
        return value;
    }

    //endregion

}
