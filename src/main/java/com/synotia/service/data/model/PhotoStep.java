package com.synotia.service.data.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PhotoStep extends Step {

	@SerializedName("result")
	ArrayList<PhotoEntry> photos;

	public void addEntry(PhotoEntry photoEntry) {
		if (photos == null) {
			photos = new ArrayList<>();
		}
		photos.add(photoEntry);
	}

	public ArrayList<PhotoEntry> getPhotos() {
		return photos;
	}

	@Override
	public boolean hasResult() {
		// removeEntry nulls an emptied list, so this turns false once the last photo goes.
		return photos != null;
	}

	public boolean removeEntry(PhotoEntry entry) {
		if (photos != null && !photos.isEmpty()) {
			// This matches by identity, since PhotoEntry has no equals.
			boolean result = photos.remove(entry);
			if (photos.isEmpty()) {
				photos = null;
			}
			return result;
		} else {
			return false;
		}
	}
}
