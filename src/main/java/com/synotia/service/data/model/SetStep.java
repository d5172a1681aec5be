/*
 * A Parcel-serialisable step whose result is a string list read from the JSON "result" key.
 */
package com.synotia.service.data.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class SetStep extends Step {

    @SerializedName("result")
    ArrayList<String> values;

    public ArrayList<String> getValues() {
        return values;
    }

    /**
     * An empty list still counts as a result.
     */
    @Override
    public boolean hasResult() {
        return values != null;
    }
}
