package app.report.helper;

import com.synotia.service.data.model.ReportDraft;

import app.repository.ReportDataSource;
import usecase.LinkTrackedObjectStepInteractor;

/**
 * Builds the link tracked object step save for the report component.
 */
public final class LoadTrackedObjectsTaskFactory {

    public static LinkTrackedObjectStepInteractor newInstance(ReportDraft draft, ReportDataSource dataSource) {
        return new LinkTrackedObjectStepInteractor(draft, dataSource);
    }
}
