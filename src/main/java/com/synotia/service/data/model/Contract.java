/*
 * Holds a contract's id, state, purchase date and expiration date as read by Gson from JSON. Only
 * the state has a getter.
 */
package com.synotia.service.data.model;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Contract {

    @SerializedName("id")
    String contractId;

    @SerializedName("state")
    ContractState state;

    @SerializedName("purchaseDate")
    Date purchaseDate;

    @SerializedName("expirationDate")
    Date expirationDate;

    public ContractState getState() {
        return state;
    }
}
