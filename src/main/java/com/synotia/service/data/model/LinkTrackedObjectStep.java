/*
 * A Step whose result is a LinkTrackedObjectResult, read by Gson from the result key and parceled
 * by Parceler.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class LinkTrackedObjectStep extends Step {
    @SerializedName("result")
    LinkTrackedObjectResult result;

    public LinkTrackedObjectResult getResult() {
        return result;
    }

    /**
     * Reports a result exactly when the result field is set.
     */
    @Override
    public boolean hasResult() {
        return result != null;
    }
}
