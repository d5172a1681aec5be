/*
 * Holds a connection's provider, parameter list, id and state. Gson fills these from the JSON keys
 * named in @SerializedName, and its wrapper carries them across a Parcel.
 */
package com.synotia.service.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Connection {

    @SerializedName("provider")
    Provider provider;

    @SerializedName("connectionObjectParams")
    List<ConnectionParam> connectionObjectParams;

    @SerializedName("id")
    String connectionId;

    @SerializedName("status")
    ConnectionState state;
}
