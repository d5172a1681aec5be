/*
 * Lets callers inject the report list fragment and activity without knowing the component class.
 */
package app.reportlist.di;

import com.synotia.service.feature.reportlist.ReportListActivity;
import com.synotia.service.feature.reportlist.ReportListFragment;

public interface ReportListInjector {
  void inject(ReportListFragment view);

  void inject(ReportListActivity activity);
}
