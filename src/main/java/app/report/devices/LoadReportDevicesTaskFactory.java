package app.report.devices;

import com.synotia.service.data.model.ReportDraft;

import app.repository.ReportDataSource;

import app.di.Provider;

public final class LoadReportDevicesTaskFactory implements Provider {

    /**
     * Each call builds a new task bound to the given draft and repository; nothing is cached.
     */
    public static LoadReportDevicesTask create(
        ReportDraft draft,
        ReportDataSource repository
    ) {
        return new LoadReportDevicesTask(draft, repository);
    }
}
