/*
 * A plain Gson-mapped holder for the language code, alternative unit ids and whether safety
 * instructions were accepted, with a getter and setter for each.
 */
package com.synotia.service.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Settings {

    @SerializedName("languageCode")
    String languageCode;

    @SerializedName("unitAlternativeIds")
    List<String> unitAlternativeIds;

    /**
     * A missing JSON key leaves this false, the Java default for boolean.
     */
    @SerializedName("acceptSafetyInstructions")
    boolean acceptSafetyInstructions;

    private Language language;

    /**
     * The public no-argument constructor lets Gson create instances; fields stay null or false
     * until JSON or setters fill them.
     */
    public Settings() { }

    public String getLanguageCode() {
        return languageCode;
    }

    public List<String> getUnitAlternativeIds() {
        return unitAlternativeIds;
    }

    public boolean isAcceptSafetyInstructions() {
        return acceptSafetyInstructions;
    }

    public void setAcceptSafetyInstructions(boolean acceptSafetyInstructions) {
        this.acceptSafetyInstructions = acceptSafetyInstructions;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setUnitAlternativeIds(List<String> unitAlternativeIds) {
        this.unitAlternativeIds = unitAlternativeIds;
    }
}
