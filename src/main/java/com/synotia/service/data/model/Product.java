/*
 * Client-side model of a product as received through Gson. It carries ids, flags, a released
 * document version and a list of tutorial descriptions. The two query methods filter the tutorials
 * by type using RxJava's blocking calls, so they run synchronously on the caller's thread.
 */
package com.synotia.service.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import io.reactivex.Observable;

@Parcel
public class Product {

	@SerializedName("id")
	String productId;

	@SerializedName("editable")
	boolean isEditable;

	public String getArticleNumber() {
		return articleNumber;
	}

	@SerializedName("articleNumber")
	String articleNumber;

	@SerializedName("enabled")
	boolean isEnabled;

	@SerializedName("name")
	String name;

	public String getName() {
		return name;
	}

	public DocumentVersion getReleasedDocumentVersion() {
		return releasedDocumentVersion;
	}

	@SerializedName("releasedDocumentVersion")
	DocumentVersion releasedDocumentVersion;

	@SerializedName("tutorialInfos")
	List<TutorialInfo> tutorialInfos;

	/**
	 * Returns null, not an empty list, when there are no tutorials at all, but may return an empty
	 * list when tutorials exist and none match.
	 */
	public List<TutorialInfo> getTutorials(TutorialType tutorialType) {
		if (tutorialInfos != null && !tutorialInfos.isEmpty()) {
			// For tutorials of types A, B and A and a request for A, the filter keeps the first
			// and third, and blockingGet returns that two-element list in the original order.
			List<TutorialInfo> result = Observable.fromIterable(tutorialInfos).filter(inputTutorial -> inputTutorial.getType() == tutorialType).toList().blockingGet();
			return result;
		}
		return null;
	}

	/**
	 * Returns false without consulting Observable when tutorialInfos is null or empty.
	 */
	public boolean hasTutorial(TutorialType tutorialType) {
		if (tutorialInfos == null || tutorialInfos.isEmpty()) {
			return false;
		}

		// isEmpty emits true when the filter passes nothing, so the negation is true only if at
		// least one tutorial has the requested type.
		return !Observable.fromIterable(tutorialInfos).filter(tutorialInfo -> tutorialInfo.getType() == tutorialType).isEmpty().blockingGet();
	}
}
