package reportdi;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.TutorialInfo;
import com.synotia.service.data.model.User;

/**
 * Module of the start-report screen: the reporter, the device and the tutorial of the report to
 * start.
 */
public class StartReportModule {
    private final User reporter;
    private final Device device;
    private final TutorialInfo tutorial;

    public StartReportModule(User reporter, Device device, TutorialInfo tutorial) {
        this.reporter = reporter;
        this.device = device;
        this.tutorial = tutorial;
    }

    User provideReporter() {
        return reporter;
    }

    Device provideDevice() {
        return device;
    }

    TutorialInfo provideTutorial() {
        return tutorial;
    }
}
