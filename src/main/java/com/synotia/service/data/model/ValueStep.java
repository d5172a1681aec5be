/*
 * Extends Step with a ValueResult; hasResult is true whenever a result object exists, even if its
 * value is null.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ValueStep extends Step {
    @SerializedName("result")
    ValueResult result;

    //region Getter

    public ValueResult getResult() {
        return result;
    }

    //endregion

    @Override
    public boolean hasResult() {
        return result != null;
    }
}
