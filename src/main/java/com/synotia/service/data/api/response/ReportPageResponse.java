/*
 * One page of reports. getContent returns the stored list itself, or null when the JSON had no
 * content.
 */
package com.synotia.service.data.api.response;

import com.synotia.service.data.model.Report;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReportPageResponse extends PageResponse {
    public List<Report> getContent() {
        return content;
    }

    @SerializedName("content")
    List<Report> content;
}
