package reportdi;

import com.synotia.service.feature.reportstart.StartReportActivity;

import report.StartReportFragment;

/**
 * Injector of the start-report screen and its fragment.
 */
public interface StartReportComponent {

    void inject(StartReportActivity activity);

    void inject(StartReportFragment fragment);
}
