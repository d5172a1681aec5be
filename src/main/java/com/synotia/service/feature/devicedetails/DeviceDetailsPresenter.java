/*
 * Drives the device details view. On resume it shows the cached details or starts the details
 * interactor, whose observer stores the latest device and user and shows the device when the
 * stream completes. A tutorial type selection opens a report draft when the device's install or
 * removal is pending, and otherwise starts or offers tutorials from the product. Starting a
 * tutorial marks the cached details stale, so the next resume reloads. attachView must be called
 * before resume or any callback, because both observers and resume use the view directly. destroy
 * disposes both tasks on the ON_DESTROY event.
 */
package com.synotia.service.feature.devicedetails;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.DeviceState;
import com.synotia.service.data.model.DocumentVersion;
import com.synotia.service.data.model.TutorialInfo;
import com.synotia.service.data.model.TutorialType;

import app.navigation.ReportNavigator;

import app.error.ErrorMapper;

import devicedetails.DetailsMode;
import devicedetails.DeviceDetailsPresenter2;
import devicedetails.DeviceDetailsView;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class DeviceDetailsPresenter implements DeviceDetailsPresenter2 {

    private class DetailsObserver extends DisposableObserver<DeviceDetailsInteractor.DeviceAndUser> {

        /**
         * A failure only hides the loader; details keep their earlier value.
         */
        @Override
        public void onError(Throwable e) {
            view.setLoaderVisible(false);
        }

        @Override
        public void onComplete() {
            view.setLoaderVisible(false);
            showDetails();
        }

        @Override
        public void onNext(DeviceDetailsInteractor.DeviceAndUser details) {
            // A fresh load clears the stale flag, so a later resume can show these details without
            // loading again.
            tutorialShown = false;
            DeviceDetailsPresenter.this.details = details;
        }
    }

    private class ReportDraftObserver extends DisposableObserver<ReportDraftUseCase.ReportDraftResult> {

        @Override
        public void onError(Throwable t) {
            view.showProgress(false);
            view.showError(errorMapper.toMessage(t));
        }

        @Override
        public void onComplete() {
            view.showProgress(false);
        }

        @Override
        public void onNext(ReportDraftUseCase.ReportDraftResult result) {
            // A found draft is handed straight to the navigator; the progress indicator is hidden
            // by onComplete or onError.
            navigator.openReport(result.draft);
        }
    }

    private final DetailsMode mode;
    private final DeviceDetailsInteractor detailsLoader;
    private final ReportDraftUseCase reportDraftLoader;
    private final ReportNavigator navigator;
    private final ErrorMapper errorMapper;

    private DeviceDetailsInteractor.DeviceAndUser details;
    private DeviceDetailsView view;
    /**
     * Set by startTutorial and cleared by each new details item; while set, resume reloads instead
     * of reusing details.
     */
    private boolean tutorialShown = false;

    DeviceDetailsPresenter(DetailsMode mode, DeviceDetailsInteractor detailsLoader,
                                  ReportDraftUseCase reportDraftLoader, ReportNavigator navigator, ErrorMapper errorMapper) {
        this.navigator = navigator;
        this.mode = mode;
        this.detailsLoader = detailsLoader;
        this.reportDraftLoader = reportDraftLoader;
        this.errorMapper = errorMapper;
    }

    @Override
    public void onDeviceSelected(Device device) {
        navigator.openReportHistory(device);
    }

    @Override
    public void onDocumentSelected(DocumentVersion documentVersion) {
        navigator.openUserManual(documentVersion);
    }

    @Override
    public void onTutorialTypeSelected(TutorialType tutorialType) {
        // Reads details.device, so details must already have loaded. A pending install or removal
        // state opens a report draft and returns early. Every other case ends in loadTutorials for
        // the chosen type.
        switch (tutorialType) {
            case INSTALLATION:
                if (details.device.getDeviceState() == DeviceState.INSTALLATION_PENDING) {
                    loadReportDraft(details.device, tutorialType);
                    return;
                }
                // falls through to the removal check
            case REMOVAL:
                if (details.device.getDeviceState() == DeviceState.REMOVAL_PENDING) {
                    loadReportDraft(details.device, tutorialType);
                    return;
                }
                break;
            default:
                break;
        }
        loadTutorials(tutorialType);
    }

    private void loadTutorials(TutorialType types) {
        // A null or empty list does nothing. Installation and removal start the first tutorial
        // directly, and any other type lets the user choose from the list.
        List<TutorialInfo> tutorials = details.device.getProduct().getTutorials(types);
        if (tutorials != null && tutorials.size() != 0) {
            if (types == TutorialType.INSTALLATION || types == TutorialType.REMOVAL) {
                startTutorial(tutorials.get(0));
            } else {
                view.showTutorialChoices(types, tutorials);
            }
        }
    }

    @Override
    public void onTutorialSelected(TutorialInfo tutorial) {
        startTutorial(tutorial);
    }

    private void startTutorial(TutorialInfo tutorial) {
        // The user captured with the device is passed along. The flag set on the next line makes
        // the next resume fetch fresh details, since the tutorial may have changed the device.
        navigator.openStartReport(details.device, tutorial, details.user);
        tutorialShown = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // Disposing both tasks stops any load still running, so its observer no longer touches the
        // view after destruction.
        detailsLoader.dispose();
        reportDraftLoader.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        view.setDetailsMode(mode);
        // Cached details are shown only if they were loaded and no tutorial has started since.
        // Otherwise the loader is shown and details are loaded again.
        if (details != null && !tutorialShown) {
            showDetails();
        } else {
            view.setLoaderVisible(true);
            loadDetails();
        }
    }

    private void showDetails() {
        view.showDevice(details.device);
    }

    private void loadDetails() {
        DeviceDetailsInteractor.DeviceDetailsParams detailsParams = new DeviceDetailsInteractor.DeviceDetailsParams();
        detailsLoader.execute(detailsParams, new DetailsObserver());
    }

    private void loadReportDraft(Device device, TutorialType tutorialType) {
        // The device and tutorial type form the query; the result reaches ReportDraftObserver,
        // which navigates to the draft or shows the mapped error message.
        ReportDraftUseCase.ReportDraftParams params = new ReportDraftUseCase.ReportDraftParams(device, tutorialType);
        reportDraftLoader.execute(params, new ReportDraftObserver());
        // ReportDraftObserver hides the progress again from both onError and onComplete.
        view.showProgress(true);
    }

    @Override
    public void attachView(DeviceDetailsView view) {
        this.view = view;
    }

}
