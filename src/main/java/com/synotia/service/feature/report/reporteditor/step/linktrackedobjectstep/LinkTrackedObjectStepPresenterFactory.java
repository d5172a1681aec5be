/*
 * Creates LinkTrackedObjectStepPresenter from already-resolved collaborators rather than
 * providers, passing them straight to the package-private constructor. The parameters follow the
 * constructor's order: the error mapper sits between the loader task and the step, and the photo
 * step sync comes after the draft.
 */
package com.synotia.service.feature.report.reporteditor.step.linktrackedobjectstep;

import app.error.ErrorMapper;

import com.synotia.service.data.model.LinkTrackedObjectStep;
import com.synotia.service.data.model.ReportDraft;

import app.report.devices.LoadReportDevicesTask;

import javax.inject.Provider;

import usecase.LinkTrackedObjectStepInteractor;

import navigation.StepCompletionListener;

import app.report.photo.PhotoStepSync;

public final class LinkTrackedObjectStepPresenterFactory {
    public static LinkTrackedObjectStepPresenter newInstance(LinkTrackedObjectStepInteractor linkTrackedObjectStepInteractor, LoadReportDevicesTask loadReportDevicesTask, ErrorMapper errorMapper, LinkTrackedObjectStep linkTrackedObjectStep, ReportDraft reportDraft, PhotoStepSync photoStepSync, StepCompletionListener stepCompletionListener) {
        return new LinkTrackedObjectStepPresenter(linkTrackedObjectStepInteractor, loadReportDevicesTask, errorMapper, linkTrackedObjectStep, reportDraft, photoStepSync, stepCompletionListener);
    }
}
