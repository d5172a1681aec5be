/*
 * Client-side model of a provider with an id and a name.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Provider {
	@SerializedName("id")
	String providerId;

	@SerializedName("name")
	String name;
}
