/*
 * Describes how a step's input is filled: the allowed string values, the web-service call options,
 * whether input is mandatory or complete, and an exception message. Gson reads all of these, and
 * Parceler parcels them.
 */
package com.synotia.service.data.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FillingInformation {
    @SerializedName("availableValues")
    List<String> availableValues;

    @SerializedName("availableWsCallOptions")
    List<WsCallOption> availableWsCallOptions;

    @SerializedName("complete")
    boolean isComplete;

    @SerializedName("mandatory")
    boolean isMandatory;

    @SerializedName("exceptionMessage")
    String exceptionMessage;

    /**
     * Unlike getAvailableWsCallOptions, this can return null.
     */
    public List<String> getAvailableValues() {
        return availableValues;
    }

    /**
     * Returns a new empty list when the field is null, so callers need no null check, but items
     * added to that list are not kept in the object.
     */
    public List<WsCallOption> getAvailableWsCallOptions() {
        if (availableWsCallOptions == null) {
            return new ArrayList<>();
        }
        return availableWsCallOptions;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isMandatory() {
        return isMandatory;
    }
}
