package com.synotia.service.data.model;

import l7.c_2;

import org.parceler.Parcel;

@Parcel
public class LinkTrackedObjectStep extends Step {
    @c_2("result")
    LinkTrackedObjectResult result;

    public LinkTrackedObjectResult getResult() {
        return result;
    }

    /**
     * True only when result is set. A null result gives false.
     */
    @Override
    public boolean hasResult() {
        return result != null;
    }
}
