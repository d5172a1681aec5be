/*
 * Display operations the scan step presenter calls: lookup options, loading state, messages, and
 * the bound step and report draft.
 */
package app.scan;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ValueStep;
import com.synotia.service.data.model.WsCallOption;

import java.util.List;

public interface ScanStepView {

  void showWsCallOptions(List<WsCallOption> options);

  void setLoading(boolean loading);

  void showMessage(String message);

  void showStep(ValueStep model);

  void showReportDraft(ReportDraft model);
}
