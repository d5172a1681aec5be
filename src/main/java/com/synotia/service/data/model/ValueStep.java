package com.synotia.service.data.model;

import json.SerializedKey;

import org.parceler.Parcel;

@Parcel
public class ValueStep extends Step {
    @SerializedKey("result")
    ValueResult result;

    //region Getter

    public ValueResult getResult() {
        return result;
    }

    //endregion

    @Override
    public boolean hasResult() {
        // True whenever a result object exists, even when its value is null or empty.
        return result != null;
    }
}
