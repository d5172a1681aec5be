/*
 * Full details of one report as received through Gson, including progress, reporter, device and
 * the ordered list of steps. The fields are package-private so that Report.update and the parcel
 * wrapper can read and set them directly.
 */
package com.synotia.service.data.model;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ReportDetails {

	@SerializedName("id")
	String reportId;

	@SerializedName("status")
	ReportStatus status;

	@SerializedName("progressPercent")
	int progressPercent;

	@SerializedName("createdTs")
	Date createdDate;

	@SerializedName("statusChanged")
	Date statusChangedDate;

	@SerializedName("reporter")
	User reporter;

	@SerializedName("device")
	Device device;

	@SerializedName("steps")
	List<Step> steps;

	@SerializedName("tutorialId")
	String tutorialId;

	public Date getCreatedDate() {
		return createdDate;
	}

	public Device getDevice() {
		return device;
	}

	public int getProgressPercent() {
		return progressPercent;
	}

	public String getReportId() {
		return reportId;
	}

	public User getReporter() {
		return reporter;
	}

	public ReportStatus getStatus() {
		return status;
	}

	public Date getStatusChangedDate() {
		return statusChangedDate;
	}

	public List<Step> getSteps() {
		return steps;
	}

	/**
	 * Package-private, so only classes in this package can read the tutorial id.
	 */
	String getTutorialId() {
		return tutorialId;
	}
}
