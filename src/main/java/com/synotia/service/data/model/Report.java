package com.synotia.service.data.model;

import java.util.Date;

import l7.c_2;

public class Report {
	@c_2("id")
	String reportId;

	@c_2("reporterId")
	String reporterId;

	@c_2("examinerId")
	String examinerId;

	@c_2("deviceId")
	String deviceId;

	@c_2("deviceProductName")
	String deviceProductName;

	@c_2("mainDeviceIdentifier")
	String mainDeviceIdentifier;

	@c_2("secondDeviceIdentifier")
	String secondDeviceIdentifier;

	@c_2("organisationalUnitId")
	String organisationalUnitId;

	@c_2("tutorialVersionName")
	String tutorialVersionName;

	@c_2("status")
	ReportStatus status;

	@c_2("statusChanged")
	Date statusChangedDate;

	@c_2("createdTs")
	Date createdDate;

	@c_2("tutorialType")
	TutorialType tutorialType;

	@c_2("organisationalUnit")
	OrganisationalUnit organisationalUnit;

	@c_2("examiner")
	User examiner;

	@c_2("reporter")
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
	 * Returns the same value as getReportId.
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
	 * Unlike the other fields, this has no c_2 key. A new Report starts with false.
	 */
	private boolean isRefreshing = false;

	public boolean isRefreshing() {
		return isRefreshing;
	}

	public void setRefreshing(boolean isRefreshing) {
		this.isRefreshing = isRefreshing;
	}

	/**
	 * A null argument leaves the report unchanged. Otherwise details must have a device with a
	 * product, or this throws NullPointerException.
	 */
	public void update(ReportDetails details) {
		if (details == null) {
			return;
		}

		// Fields ReportDetails doesn't supply, such as examiner, organisationalUnit and the device
		// identifiers, keep their current values.
		this.reporter = details.getReporter();
		// If getDevice() is null, reporter has already been replaced when the exception is thrown.
		this.deviceId = details.getDevice().getDeviceId();
		this.deviceProductName = details.getDevice().getProduct().getName();
		this.statusChangedDate = details.getStatusChangedDate();
		this.createdDate = details.getCreatedDate();
		this.status = details.getStatus();
	}

}
