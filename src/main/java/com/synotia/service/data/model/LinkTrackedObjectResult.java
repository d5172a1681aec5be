/*
 * A ValueResult subtype that Parceler can generate a wrapper for; it adds no fields.
 */
package com.synotia.service.data.model;

import org.parceler.Parcel;

@Parcel
public class LinkTrackedObjectResult extends ValueResult {
}
