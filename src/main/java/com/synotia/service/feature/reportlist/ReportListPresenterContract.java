/*
 * Operations the fragment calls on its presenter; attachView comes from BasePresenter.
 */
package com.synotia.service.feature.reportlist;

import com.synotia.service.data.model.Report;

import base.BasePresenter;

public interface ReportListPresenterContract extends BasePresenter<ReportListView> {
    void search(String query);
    void reload();
    void openReport(Report report);
}
