package com.synotia.service.data.model;

import l7.c_2;

import org.parceler.Parcel;

/**
 * The fields are package-private and are set directly by Provider$$Parcelable.
 */
@Parcel
public class Provider {
	@c_2("id")
	String providerId;

	@c_2("name")
	String name;
}
