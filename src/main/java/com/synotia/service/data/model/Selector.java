package com.synotia.service.data.model;

import l7.c_2;

import org.parceler.Parcel;

@Parcel
public class Selector {

    @c_2("name")
    String name;

    @c_2("organisationUnitId")
    String organisationUnitId;

    @c_2("organisationUnitName")
    String organisationUnitName;

    @c_2("id")
    String selectorId;

    @c_2("deviceSelectorType")
    SelectorType type;

    public SelectorType getType() {
        return type;
    }
}
