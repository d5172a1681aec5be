/*
 * Gson payload for one step's answer, keyed by a stepId fixed at construction. The single value,
 * string list and photo entries are set separately and serialised under value, values and
 * photoInfoList.
 */
package com.synotia.service.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StepEntry {

    @SerializedName("stepId")
    final String stepId;

    @SerializedName("value")
    Object value;

    @SerializedName("values")
    List<String> values;

    @SerializedName("photoInfoList")
    List<PhotoEntry> photoEntries;

    public StepEntry (String stepId) {
        this.stepId = stepId;
    }

    public void setPhotoEntries(List<PhotoEntry> photoEntries) {
        this.photoEntries = photoEntries;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
