package com.synotia.service.data.model;

import l7.c_2;

import org.parceler.Parcel;

/**
 * Fields are package-private so ConnectionParam$$Parcelable can set them directly.
 */
@Parcel
public class ConnectionParam {

    @c_2("type")
    ConnectionParamType type;

    @c_2("value")
    String value;
}
