package com.synotia.service.data.model;

import java.util.Date;

import json.SerializedKey;

import org.parceler.Parcel;

/**
 * Parceled through Parceler. publishDate travels as a Serializable and type as its enum constant
 * name.
 */
@Parcel
public class TutorialInfo {
    @SerializedKey("name")
    String name;

    @SerializedKey("id")
    String tutorialId;

    @SerializedKey("enabled")
    String isEnabled;

    @SerializedKey("publishDate")
    Date publishDate;

    @SerializedKey("tutorialType")
    TutorialType type;

    @SerializedKey("numberOfVersions")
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

    /**
     * Returns name as is, so the text is null when no name is set.
     */
    @Override
    public String toString() {
        return name;
    }
}
