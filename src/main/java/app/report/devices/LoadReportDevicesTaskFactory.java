/*
 * Static entry point for code outside the package, since the task's constructor is
 * package-private; each call builds a new task.
 */
package app.report.devices;

import com.synotia.service.data.model.ReportDraft;

import app.repository.ReportDataSource;

public final class LoadReportDevicesTaskFactory {

    public static LoadReportDevicesTask newInstance(
        ReportDraft draft,
        ReportDataSource repository
    ) {
        return new LoadReportDevicesTask(draft, repository);
    }
}
