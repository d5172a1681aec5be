package com.synotia.service.data.model;

import java.util.List;

import l7.c_2;

/**
 * stepId is fixed at construction; value, values and photoEntries stay null until their setters
 * run.
 */
public class StepEntry {

    @c_2("stepId")
    final String stepId;

    @c_2("value")
    Object value;

    @c_2("values")
    List<String> values;

    @c_2("photoInfoList")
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
