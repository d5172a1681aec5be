/*
 * Enumerates tutorial categories, mapped from JSON strings by SerializedName, and maps each one to
 * a display title resource.
 */
package com.synotia.service.data.model;

import com.rosenberger.telematics.service.android.R;

import com.google.gson.annotations.SerializedName;

public enum TutorialType {
    @SerializedName("REMOVAL")
    REMOVAL("REMOVAL"),
    @SerializedName("INSTALLATION")
    INSTALLATION("INSTALLATION"),
    @SerializedName("OTHER")
    OTHER("OTHER"),
    @SerializedName("UNKNOWN")
    UNKNOWN("UNKNOWN");

    private final String text;

    TutorialType(String text) {
        this.text = text;
    }

    /**
     * Only REMOVAL and INSTALLATION count as distinct; OTHER and UNKNOWN return false.
     */
    public boolean isDistinct() {
        switch (this) {
            case REMOVAL:
            case INSTALLATION:
                return true;
            default:
                return false;
        }
    }

    public int title() {
        switch (this) {
            case REMOVAL:
                return R.string.label_removal_tutorial_type_title;
            case INSTALLATION:
                return R.string.label_installation_tutorial_type_title;
            case OTHER:
                return R.string.label_other_tutorial_type_title;
            // UNKNOWN and any constant without its own case fall back to the unknown title.
            default:
                return R.string.label_unknown_tutorial_type_title;
        }
    }

    @Override
    public String toString() {
        return this.text;
    }
}
