/*
 * Screen operations the presenter calls: show a page of reports, switch the loader, switch the
 * opening dialog.
 */
package com.synotia.service.feature.reportlist;

import com.synotia.service.data.model.Report;

import java.util.List;

public interface ReportListView {

    void showReports(List<Report> reports, boolean hasMore);
    void setLoading(boolean loading);
    void setOpeningDialog(boolean opening);
}
