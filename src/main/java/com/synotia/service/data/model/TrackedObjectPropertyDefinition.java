/*
 * Describes one kind of tracked-object property, mapped from JSON by Gson and parcelable through
 * Parceler; equality and hashing depend only on definitionId, compared without regard to case.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import app.util.StringUtils;

@Parcel
public class TrackedObjectPropertyDefinition {
    @SerializedName("id")
    String definitionId;

    @SerializedName("ouId")
    String ouId;

    @SerializedName("name")
    String name;

    @SerializedName("unique")
    boolean isUnique;

    //region Getter

    public String getDefinitionId() {
        return definitionId;
    }

    public String getName() {
        return name;
    }

    //endregion

    //region Equals

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof TrackedObjectPropertyDefinition)) {
            return false;
        }

        TrackedObjectPropertyDefinition rhs = (TrackedObjectPropertyDefinition) obj;
        // Two definitions with null ids count as equal; otherwise ids compare case-insensitively,
        // so "AB1" equals "ab1" even when ouId, name or isUnique differ.
        if (definitionId == null) {
            return rhs.getDefinitionId() == null;
        }

        return definitionId.equalsIgnoreCase(rhs.getDefinitionId());
    }

    @Override
    public int hashCode() {
        // Hashing uses the same id; hash-based sets and maps stay consistent with equals only if
        // StringUtils.hashCodeIgnoreCase gives one code for ids that differ only in case.
        return StringUtils.hashCodeIgnoreCase(definitionId);
    }



    //endregion
}
