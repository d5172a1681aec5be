/*
 * Client-side model of one photo in a step. It carries the server's id and comment, a local image
 * path, a capture source and a lifecycle status. The status starts as COMPLETE; only
 * createDraftPhotoEntry starts it as DRAFT.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PhotoEntry {
	/**
	 * New entries, including those built by the public no-argument constructor, start as COMPLETE
	 * until the factory or setStatus changes it.
	 */
	private Status status = Status.COMPLETE;

	/**
	 * Returns an entry with a path and source but no imageId or comment, because the id is only
	 * filled in later through setImageId.
	 */
	public static PhotoEntry createDraftPhotoEntry(String imageFilePath, Source source) {
		PhotoEntry entry = new PhotoEntry(imageFilePath, source);
		entry.status = Status.DRAFT;
		return entry;
	}

	/**
	 * Private, so createDraftPhotoEntry is the only way to set imageFilePath and source, which
	 * have no setters.
	 */
	private PhotoEntry(String imageFilePath, Source source) {
		this.imageFilePath = imageFilePath;
		this.source = source;
	}

	public PhotoEntry() {
	}

	@SerializedName("id")
	String imageId;

	@SerializedName("comment")
	String comment;

	private String imageFilePath;
	private Source source;

	public enum Source {
		CAMERA,
		FILE
	}

	public String getComment() {
		return comment;
	}

	public String getImageFilePath() {
		return imageFilePath;
	}

	public String getImageId() {
		return imageId;
	}

	public Source getSource() {
		return source;
	}

	public Status getStatus() {
		return status;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public enum Status {
		DRAFT, UPLOADING, REJECTED, DELETED, COMPLETE
	}
}
