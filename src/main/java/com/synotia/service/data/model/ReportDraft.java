/*
 * Holds one report draft: fixed references to its insides, tutorial, device and reporter, plus a
 * mutable status and a reported-by-me flag. The is* predicates use these to decide which actions
 * apply. The two update methods copy progress and steps into the shared ReportInsides, then push
 * this draft through a PublishSubject that observableChanges exposes on the Android main thread.
 * Parceling rebuilds a draft through the seven-argument constructor.
 */
package com.synotia.service.data.model;

import io.reactivex.subjects.PublishSubject;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

import io.reactivex.Observable;

@Parcel
public class ReportDraft {

    /**
     * Not written by ReportDraft$$Parcelable, so a draft read back from a parcel gets a fresh
     * value from PublishSubject.create() here.
     */
    private PublishSubject<ReportDraft> observable = PublishSubject.create();

    /**
     * These defaults apply only through the five-argument constructor. The parcel constructor
     * overwrites both, and sets the status to null when the parcel held none.
     */
    ReportStatus reportStatus = ReportStatus.IN_PROGRESS;
    boolean isReportedByMe = true;

    final Device device;
    final User reporter;
    final ReportInsides reportInsides;
    final TutorialType tutorialType;
    final String tutorialName;

    public ReportDraft(ReportInsides reportInsides,
                       TutorialType tutorialType,
                       String tutorialName,
                       Device device,
                       User reporter) {
        this.reportInsides = reportInsides;
        this.tutorialType = tutorialType;
        this.tutorialName = tutorialName;
        this.device = device;
        this.reporter = reporter;
    }

    /**
     * ReportDraft$$Parcelable.read calls this with its values in the order it reads them.
     */
    @ParcelConstructor
    public ReportDraft(ReportInsides reportInsides,
                       TutorialType tutorialType,
                       String tutorialName,
                       Device device,
                       User reporter,
                       ReportStatus reportStatus,
                       boolean isReportedByMe) {
        this.reportInsides = reportInsides;
        this.tutorialType = tutorialType;
        this.tutorialName = tutorialName;
        this.device = device;
        this.reporter = reporter;
        this.reportStatus = reportStatus;
        this.isReportedByMe = isReportedByMe;
    }

    /**
     * Emits on every successful update call, even when no value changed; a PublishSubject delivers
     * only to observers already subscribed.
     */
    private void notifyChanges() {
        observable.onNext(this);
    }

    public Device getDevice() {
        return device;
    }

    public ReportInsides getInsides() {
        return reportInsides;
    }

    public ReportStatus getReportStatus() {
        return reportStatus;
    }

    public User getReporter() {
        return reporter;
    }

    public String getTutorialName() {
        return tutorialName;
    }

    public TutorialType getTutorialType() {
        return tutorialType;
    }

    /**
     * REJECTED or IN_PROGRESS gives true; SUBMITTED, ACCEPTED, CANCELLED or null give false.
     */
    public boolean isCancellable() {
        return reportStatus == ReportStatus.REJECTED || reportStatus == ReportStatus.IN_PROGRESS;
    }

    public boolean isEditable() {
        return reportStatus == ReportStatus.IN_PROGRESS && isReportedByMe;
    }

    public boolean isReportedByMe() {
        return isReportedByMe;
    }

    public boolean isRevisable() {
        return reportStatus == ReportStatus.REJECTED;
    }

    /**
     * ReportInsides.isFinished counts an empty or null step list as finished, so an IN_PROGRESS
     * draft with no steps is submissible.
     */
    public boolean isSubmissible() {
        return reportStatus == ReportStatus.IN_PROGRESS && reportInsides.isFinished();
    }

    /**
     * observeOn moves delivery to the main thread, so an onNext on a background thread reaches
     * subscribers asynchronously.
     */
    public Observable<ReportDraft> observableChanges() {
        return observable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * A null details is ignored and nothing is emitted. Otherwise progress and steps are replaced,
     * the status is taken from details, and observers are notified.
     */
    public void update(ReportDetails details) {
        if (details == null) return;

        reportInsides.setProgressPercent(details.getProgressPercent());
        reportInsides.setSteps(details.getSteps());

        if (reportStatus != details.getStatus()) {
            reportStatus = details.getStatus();
        }

        notifyChanges();
    }

    /**
     * Applies only when the report ids match ignoring case, so abc matches ABC. The argument
     * object is not kept; only its progress and step list are copied into the existing insides.
     */
    public void update(ReportInsides insides) {
        if (!reportInsides.getReportId().equalsIgnoreCase(insides.reportId)) return;

        reportInsides.setProgressPercent(insides.getProgressPercent());
        reportInsides.setSteps(insides.getSteps());

        notifyChanges();
    }
}
