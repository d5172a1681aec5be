/*
 * Turns a report id into the names of that report's tracked objects. execute subscribes to the
 * repository's tracked-object stream for the fixed draft and the given id, maps each emitted list
 * to its names, and wraps those names with the id in a Result. Draft and repository are fixed at
 * construction, and the constructor is package-private, so outside code gets instances through
 * LoadReportDevicesTaskFactory.
 */
package app.report.devices;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.TrackedObject;

import base.BaseTask;
import app.repository.ReportDataSource;
import io.reactivex.Observable;

import java.util.List;

public class LoadReportDevicesTask extends BaseTask<LoadReportDevicesTask.Params, LoadReportDevicesTask.Result> {

    public static class Params implements BaseTask.Params {

        final String reportId;

        public Params(String reportId) {
            this.reportId = reportId;
        }
    }

    /**
     * Inside this task, Result means this inner class; being non-static, each instance keeps a
     * reference to the task that built it.
     */
    public class Result {
        final String reportId;
        final List<String> deviceNames;

        public Result(String reportId, List<String> deviceNames) {
            this.reportId = reportId;
            this.deviceNames = deviceNames;
        }

        public List<String> getDeviceNames() {
            return deviceNames;
        }

        public String getReportId() {
            return reportId;
        }
    }

    private final ReportDraft draft;
    private final ReportDataSource repository;

    LoadReportDevicesTask(
        ReportDraft draft,
        ReportDataSource repository
    ) {
        this.draft = draft;
        this.repository = repository;
    }

    @Override
    protected Observable<Result> execute(final Params params) {
        // Each list the repository emits becomes one Result, so every later emission produces a
        // fresh result.
        return repository.observeTrackedObjects(draft, params.reportId)
            .map(trackedObjects -> collectNames(trackedObjects))
            .map(list -> buildResult(params, list));
    }

    private static List collectNames(List<TrackedObject> trackedObjects) throws Exception {
        // blockingGet returns at once because fromIterable over an in-memory list completes
        // synchronously; an empty list gives an empty name list, and a null name makes the stream
        // fail with a NullPointerException.
        return (List) Observable.fromIterable(trackedObjects)
            .map(TrackedObject::getName)
            .toList()
            .blockingGet();
    }

    private Result buildResult(Params params, List list) throws Exception {
        return new Result(params.reportId, list);
    }
}
