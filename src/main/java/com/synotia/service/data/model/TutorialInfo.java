/*
 * Describes one tutorial as received from JSON through Gson and parceled through Parceler;
 * toString returns only the name, so printing or concatenating the object shows the name, or
 * "null" when none was set.
 */
package com.synotia.service.data.model;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TutorialInfo {
    @SerializedName("name")
    String name;

    @SerializedName("id")
    String tutorialId;

    /**
     * The enabled flag is kept as a String, not a boolean.
     */
    @SerializedName("enabled")
    String isEnabled;

    @SerializedName("publishDate")
    Date publishDate;

    @SerializedName("tutorialType")
    TutorialType type;

    @SerializedName("numberOfVersions")
    int numberOfVersions;

    //region Getter

    public String getName() {
        return name;
    }

    public String getTutorialId() {
        return tutorialId;
    }

    //endregion

    public TutorialType getType() { return type; }

    @Override
    public String toString() {
        return name;
    }
}
