package report;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.User;

/**
 * View of the start-report screen: it shows the device and the reporting user, and a spinner while
 * the report is created.
 */
public interface ReportStepBindingBase {

    void bind(User user, Device device);

    void showLoading(boolean loading);
}
