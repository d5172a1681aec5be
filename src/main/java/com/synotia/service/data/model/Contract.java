package com.synotia.service.data.model;

import java.util.Date;

import l7.c_2;

import org.parceler.Parcel;

/**
 * Fields are package-private so Contract$$Parcelable sets them directly. Only state has a getter.
 */
@Parcel
public class Contract {

    @c_2("id")
    String contractId;

    @c_2("state")
    ContractState state;

    @c_2("purchaseDate")
    Date purchaseDate;

    @c_2("expirationDate")
    Date expirationDate;

    public ContractState getState() {
        return state;
    }
}
