package com.synotia.service.data.model;

import java.util.Date;
import java.util.List;

import l7.c_2;

import org.parceler.Parcel;

/**
 * steps may hold Step subclasses such as PhotoStep. The parcel wrapper writes them through
 * Step.StepListParcelConverter rather than field by field.
 */
@Parcel
public class ReportDetails {

	@c_2("id")
	String reportId;

	@c_2("status")
	ReportStatus status;

	@c_2("progressPercent")
	int progressPercent;

	@c_2("createdTs")
	Date createdDate;

	@c_2("statusChanged")
	Date statusChangedDate;

	@c_2("reporter")
	User reporter;

	@c_2("device")
	Device device;

	@c_2("steps")
	List<Step> steps;

	@c_2("tutorialId")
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

	String getTutorialId() {
		return tutorialId;
	}
}
