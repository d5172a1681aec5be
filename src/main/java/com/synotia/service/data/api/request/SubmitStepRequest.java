/*
 * Body for the step-submission PATCH: a tutorial id and a steps array.
 */
package com.synotia.service.data.api.request;

import com.synotia.service.data.model.StepEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SubmitStepRequest {

    @SerializedName("tutorialId")
    String tutorialId;

    @SerializedName("steps")
    List<StepEntry> steps;

    public SubmitStepRequest(String tutorialId, StepEntry step) {
        this.tutorialId = tutorialId;
        // Always holds exactly one entry, so the JSON steps array has a single element.
        this.steps = new ArrayList<>(Collections.singletonList(step));
    }

}
