/*
 * Drives the view of a step that links a tracked object. Typed search text becomes suggestion
 * lists: they are loaded through a loader task and kept in a small cache. showStepDetails saves
 * the step through the interactor with the typed text and notifies the completion listener once
 * the step is FULFILLED. A chosen suggestion waits in pendingLink until suggestions for that text
 * are shown, which flags it as pending once. Each resume renders the shared draft and
 * re-subscribes to its changes, and destroy disposes all three resources. attachView must run
 * first.
 */
package com.synotia.service.feature.report.reporteditor.step.linktrackedobjectstep;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.report.devices.LoadReportDevicesTask;

import app.linkstep.LinkStepPresenter;
import app.linkstep.LinkStepView;

import app.report.step2.ReportStepViewModel;

import app.util.DisposableUtils;
import app.util.StringUtils;

import app.error.ErrorMapper;

import com.synotia.service.data.model.LinkTrackedObjectStep;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepStatus;

import observers.DisposableObserverBase;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import usecase.LinkTrackedObjectStepInteractor;
import usecase.UseCaseResult;

import navigation.StepCompletionListener;

import app.report.photo.PhotoStepSync;

public class LinkTrackedObjectStepPresenter implements LinkStepPresenter {

  private String pendingLink;
  private final LinkTrackedObjectStepInteractor interactor;
  private final LoadReportDevicesTask loader;
  private final PhotoStepSync navigator;
  private final ErrorMapper errorMapper;
  private final ReportDraft draft;
  private final StepCompletionListener completionListener;
  private Disposable subscription;

  /**
   * Keeps insertion order and drops the oldest-inserted entry once a put pushes the size past 30.
   * For example, adding a 31st distinct key removes the first one inserted, leaving 30. Putting an
   * existing key again keeps its original position.
   */
  private HashMap<TrackedObjectKey, List<String>> linksCache = new LinkedHashMap<TrackedObjectKey, List<String>>() {
    @Override
    protected boolean removeEldestEntry(Map.Entry<TrackedObjectKey, List<String>> eldest) {
      return size() > 30;
    }
  };
  private LinkStepView view;
  private LinkTrackedObjectStep step;

  LinkTrackedObjectStepPresenter(LinkTrackedObjectStepInteractor interactor,
                                 LoadReportDevicesTask loader,
                                 ErrorMapper errorMapper,
                                 LinkTrackedObjectStep step,
                                 ReportDraft draft,
                                 PhotoStepSync navigator,
                                 StepCompletionListener completionListener) {
    this.interactor = interactor;
    this.loader = loader;
    this.errorMapper = errorMapper;
    this.step = step;
    this.draft = draft;
    this.navigator = navigator;
    this.completionListener = completionListener;
  }

  @Override
  public void attachView(LinkStepView view) {
    this.view = view;
  }

  @Override
  public void showStepDetails(ReportStepViewModel stepViewModel) {
    view.setLoading(true);

    LinkTrackedObjectStepInteractor.Params saveParams = new LinkTrackedObjectStepInteractor.Params(step, stepViewModel.getInputText());
    interactor.execute(saveParams, new StepSaveObserver());
  }

  @Override
  public void onSearchTextChanged(ReportStepViewModel stepViewModel) {
    if (!stepViewModel.isValid() || StringUtils.isNullOrEmpty(stepViewModel.getInputText())) {
      return;
    }

    TrackedObjectKey trackedObjectId = new TrackedObjectKey(stepViewModel.getInputText());
    // Three cases. Results already cached for this exact text are shown at once. Text found inside
    // any cached list is left alone, so text equal to an existing suggestion causes no load. Any
    // other text is loaded.
    if (linksCache.containsKey(trackedObjectId)) {
      applyLinks(stepViewModel.getInputText(), linksCache.get(trackedObjectId));
    } else if (isCached(stepViewModel.getInputText())) {
      // Already part of a cached result, nothing to load.
    } else {
      LoadReportDevicesTask.Params loadParams = new LoadReportDevicesTask.Params(stepViewModel.getInputText());
      loader.execute(loadParams, new LinksLoadObserver());
    }
  }

  @Override
  public void onStepSelected(String step) {
    pendingLink = step;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void destroy() {
    interactor.dispose();
    loader.dispose();
    DisposableUtils.disposeIfNeeded(subscription);
  }

  @Override
  public void onCancelled() {
    navigator.cancel();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void resume() {
    view.showDraft(draft);
    DisposableUtils.disposeIfNeeded(subscription);
    subscription = draft.observableChanges().subscribe(this::saveDraft);
    view.showTrackedStep(step);
  }

  private void saveDraft(ReportDraft draft) throws Exception {
    view.showDraft(draft);
  }

  /**
   * Scans every cached list, at most 30, using List.contains, so the match is exact and
   * case-sensitive.
   */
  private boolean isCached(String searchText) {
    for (List<String> links : linksCache.values()) {
      if (links.contains(searchText)) {
        return true;
      }
    }
    return false;
  }

  private void applyLinks(String searchFilter, List<String> links) {
    // The pending flag is true only when this filter matches the selected link as
    // StringUtils.equalsIgnoreEmpty judges it. Clearing pendingLink means a later display for the
    // same text reports false.
    boolean pending = StringUtils.equalsIgnoreEmpty(searchFilter, pendingLink);
    if (pending) {
      pendingLink = null;
    }

    view.showSuggestions(searchFilter, links, pending);
  }

  private static class TrackedObjectKey {

    private final String link;

    TrackedObjectKey(String link) {
      this.link = link;
    }

    private static boolean nullSafeEquals(Object a, Object b) {
      return (a == b) || (a != null && a.equals(b));
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof TrackedObjectKey)) {
        return false;
      }
      return nullSafeEquals(((TrackedObjectKey)o).link, link);
    }

    @Override
    public int hashCode() {
      // Hashing via toString gives a null link the hash of the empty string. A null key and an
      // empty-string key share a bucket, while equals still tells them apart.
      return toString().hashCode();
    }

    @Override
    public String toString() {
      return (link == null) ? "" : link;
    }
  }

  private class StepSaveObserver
          extends DisposableObserverBase<UseCaseResult.Success<LinkTrackedObjectStep>> {

    @Override
    public void onError(Throwable e) {
      view.showError(errorMapper.map(e));

      view.setLoading(false);
      view.showTrackedStep(step);
    }

    @Override
    public void onComplete() {
      view.setLoading(false);
      view.showTrackedStep(step);

      // Runs after the last onNext, so the status check uses the step returned by the save rather
      // than the one held before it.
      if (step.isTechnicianStepStatus(StepStatus.FULFILLED)) {
        completionListener.onStepCompleted();
      }
    }

    @Override
    public void onNext(UseCaseResult.Success<LinkTrackedObjectStep> value) {
      step = value.getValue();
    }
  }

  private class LinksLoadObserver extends DisposableObserverBase<LoadReportDevicesTask.Result> {

    @Override
    public void onError(Throwable e) {
      // Nothing is cached on failure, so a later change to the same text loads again unless that
      // text appears in another cached list.
      view.showError(errorMapper.map(e));
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(LoadReportDevicesTask.Result result) {
      List<String> deviceNames = result.getDeviceNames();
      // Keyed by the result's report id rather than the current search text, so a result that
      // arrives late still fills the entry that a later lookup of that id will hit.
      TrackedObjectKey trackedObjectId = new TrackedObjectKey(result.getReportId());

      linksCache.put(trackedObjectId, deviceNames);
      applyLinks(result.getReportId(), deviceNames);
    }
  }

}
