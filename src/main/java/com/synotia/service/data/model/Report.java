/*
 * Summary model of a report as received through Gson, with people, device and status data. Unlike
 * the other models here, it is not annotated with @Parcel. update refreshes a subset of its fields
 * from a ReportDetails, and the isRefreshing flag is local state that is not mapped to any JSON
 * key.
 */
package com.synotia.service.data.model;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class Report {
	@SerializedName("id")
	String reportId;

	@SerializedName("reporterId")
	String reporterId;

	@SerializedName("examinerId")
	String examinerId;

	@SerializedName("deviceId")
	String deviceId;

	@SerializedName("deviceProductName")
	String deviceProductName;

	@SerializedName("mainDeviceIdentifier")
	String mainDeviceIdentifier;

	@SerializedName("secondDeviceIdentifier")
	String secondDeviceIdentifier;

	@SerializedName("organisationalUnitId")
	String organisationalUnitId;

	@SerializedName("tutorialVersionName")
	String tutorialVersionName;

	@SerializedName("status")
	ReportStatus status;

	@SerializedName("statusChanged")
	Date statusChangedDate;

	@SerializedName("createdTs")
	Date createdDate;

	@SerializedName("tutorialType")
	TutorialType tutorialType;

	@SerializedName("organisationalUnit")
	OrganisationalUnit organisationalUnit;

	@SerializedName("examiner")
	User examiner;

	@SerializedName("reporter")
	User reporter;

	public Report() {

	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceProductName() {
		return deviceProductName;
	}

	public User getExaminer() {
		return examiner;
	}

	/**
	 * Returns the same reportId as getReportId.
	 */
	public String getId() {
		return reportId;
	}

	public String getMainDeviceIdentifier() {
		return mainDeviceIdentifier;
	}

	public OrganisationalUnit getOrganisationalUnit() {
		return organisationalUnit;
	}

	public String getReportId() {
		return reportId;
	}

	public User getReporter() {
		return reporter;
	}

	public String getSecondDeviceIdentifier() {
		return secondDeviceIdentifier;
	}

	public ReportStatus getStatus() {
		return status;
	}

	public Date getStatusChangedDate() {
		return statusChangedDate;
	}

	public TutorialType getTutorialType() {
		return tutorialType;
	}

	public String getTutorialVersionName() {
		return tutorialVersionName;
	}

	/**
	 * Unlike the other fields, this has no SerializedName key. A new Report starts with false.
	 */
	private boolean isRefreshing = false;

	public boolean isRefreshing() {
		return isRefreshing;
	}

	public void setRefreshing(boolean isRefreshing) {
		this.isRefreshing = isRefreshing;
	}

	/**
	 * Copies reporter, device id, product name, both dates and status from the details; reportId,
	 * examiner, identifiers, organisational unit and tutorial fields keep their current values.
	 */
	public void update(ReportDetails details) {
		// A null details object leaves every field unchanged.
		if (details == null) {
			return;
		}

		this.reporter = details.getReporter();
		// Both device values are read through getDevice, and the product name also goes through
		// getProduct, so these chains expect the details to contain a device and that device a
		// product.
		this.deviceId = details.getDevice().getDeviceId();
		this.deviceProductName = details.getDevice().getProduct().getName();
		this.statusChangedDate = details.getStatusChangedDate();
		this.createdDate = details.getCreatedDate();
		this.status = details.getStatus();
	}

}
