package com.synotia.service.data.api.request;

import l7.SerializedName;

public class TutorialRequest {

    @SerializedName("tutorialId")
    String tutorialId;

    /**
     * Request body for createReport, serialized as {"tutorialId": ...}.
     */
    public TutorialRequest(String tutorialId) {
        this.tutorialId = tutorialId;
    }
}
