/*
 * Shows a report draft and then one step on its view each time the lifecycle resumes. It takes no
 * user input and holds no subscriptions, so nothing needs disposing. attachView must run before
 * resume.
 */
package com.synotia.service.feature.report.reporteditor.step.unknownstep;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.Step;

import report.step.unknown.UnknownStepView;

public class UnknownStepPresenter implements report.step.unknown.UnknownStepPresenter {

	private final ReportDraft draft;

	private UnknownStepView view;
	private Step step;

	UnknownStepPresenter(Step step, ReportDraft draft) {
		this.step = step;
		this.draft = draft;
	}

	@Override
	public void attachView(UnknownStepView view) {
		this.view = view;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void resume() {
		view.showReportDraft(draft);
		view.showStep(step);
	}
}
