package com.synotia.service.data.model;

import java.util.List;

import l7.c_2;

import org.parceler.Parcel;

/**
 * Fields are package-private so Connection$$Parcelable in this package can read and set them
 * directly.
 */
@Parcel
public class Connection {

    @c_2("provider")
    Provider provider;

    @c_2("connectionObjectParams")
    List<ConnectionParam> connectionObjectParams;

    @c_2("id")
    String connectionId;

    @c_2("status")
    ConnectionState state;
}
