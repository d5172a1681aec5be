package com.synotia.service.data.model;

import java.util.ArrayList;
import java.util.List;

import l7.c_2;

import org.parceler.Parcel;

@Parcel
public class FillingInformation {
    @c_2("availableValues")
    List<String> availableValues;

    @c_2("availableWsCallOptions")
    List<WsCallOption> availableWsCallOptions;

    @c_2("complete")
    boolean isComplete;

    @c_2("mandatory")
    boolean isMandatory;

    @c_2("exceptionMessage")
    String exceptionMessage;

    /**
     * May return null, unlike getAvailableWsCallOptions.
     */
    public List<String> getAvailableValues() {
        return availableValues;
    }

    /**
     * A null list yields a new empty list on each call, so items added to the returned list are
     * not kept.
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
