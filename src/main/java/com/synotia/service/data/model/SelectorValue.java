/*
 * Holds the value entered for one selector, with its required flag, as filled by Gson.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class SelectorValue {

    /**
     * Boxed, so it stays null when the JSON has no required key; getRequired can then return null.
     */
    @SerializedName("required")
    Boolean isRequired;

    @SerializedName("selector")
    Selector selector;

    @SerializedName("value")
    String value;

    public Boolean getRequired() {
        return isRequired;
    }

    public Selector getSelector() {
        return selector;
    }

    public String getValue() {
        return value;
    }
}
