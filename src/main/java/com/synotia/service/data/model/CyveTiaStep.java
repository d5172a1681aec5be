/*
 * A Step whose result is a CyveTiaResult; hasResult returns true whenever a result object is
 * present, whatever it contains.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CyveTiaStep extends Step {
    @SerializedName("result")
    CyveTiaResult result;

    public CyveTiaResult getResult() {
        return result;
    }

    @Override
    public boolean hasResult() {
        return result != null;
    }
}
