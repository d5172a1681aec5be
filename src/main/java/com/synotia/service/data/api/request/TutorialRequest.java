/*
 * Body for creating a report; it holds only the tutorial id, sent as tutorialId.
 */
package com.synotia.service.data.api.request;

import com.google.gson.annotations.SerializedName;

public class TutorialRequest {

    @SerializedName("tutorialId")
    String tutorialId;

    public TutorialRequest(String tutorialId) {
        this.tutorialId = tutorialId;
    }
}
