package com.synotia.service.data.model;

import l7.c_2;

import org.parceler.Parcel;

@Parcel
public class SelectorValue {

    /**
     * Boxed Boolean, so getRequired can return null, and unboxing that throws
     * NullPointerException.
     */
    @c_2("required")
    Boolean isRequired;

    @c_2("selector")
    Selector selector;

    @c_2("value")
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
