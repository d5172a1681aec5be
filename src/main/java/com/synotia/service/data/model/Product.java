package com.synotia.service.data.model;

import java.util.List;

import l7.c_2;

import org.parceler.Parcel;

import s7.h_2;

@Parcel
public class Product {

	@c_2("id")
	String productId;

	@c_2("editable")
	boolean isEditable;

	public String getArticleNumber() {
		return articleNumber;
	}

	@c_2("articleNumber")
	String articleNumber;

	@c_2("enabled")
	boolean isEnabled;

	@c_2("name")
	String name;

	public String getName() {
		return name;
	}

	public DocumentVersion getReleasedDocumentVersion() {
		return releasedDocumentVersion;
	}

	@c_2("releasedDocumentVersion")
	DocumentVersion releasedDocumentVersion;

	@c_2("tutorialInfos")
	List<TutorialInfo> tutorialInfos;

	/**
	 * Returns null, not an empty list, when tutorialInfos is null or empty, so callers must check
	 * for null. TutorialType is compared with ==.
	 */
	public List<TutorialInfo> getTutorials(TutorialType tutorialType) {
		if (tutorialInfos != null && !tutorialInfos.isEmpty()) {
			List<TutorialInfo> result = h_2.B(tutorialInfos).v(inputTutorial -> inputTutorial.getType() == tutorialType).V().a();
			return result;
		}
		return null;
	}

	/**
	 * Returns false without consulting h_2 when tutorialInfos is null or empty.
	 */
	public boolean hasTutorial(TutorialType tutorialType) {
		if (tutorialInfos == null || tutorialInfos.isEmpty()) {
			return false;
		}

		return !h_2.B(tutorialInfos).v(tutorialInfo -> tutorialInfo.getType() == tutorialType).D().a();
	}
}
