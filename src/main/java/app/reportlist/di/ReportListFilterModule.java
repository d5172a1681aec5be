/*
 * Holds one ReportListFilter given at construction and exposes it only within the package.
 */
package app.reportlist.di;

import com.synotia.service.feature.reportlist.ReportListFilter;

public class ReportListFilterModule {
  private final ReportListFilter filter;

  public ReportListFilterModule(final ReportListFilter filter) {
    this.filter = filter;
  }

  ReportListFilter getFilter() {
    return filter;
  }
}
