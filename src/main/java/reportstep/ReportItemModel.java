package reportstep;

import androidx.lifecycle.LifecycleObserver;

/**
 * Presenter of a step that the app carries out itself (a beacon diagnosis): start runs it, cancel
 * stops a running one.
 */
public interface ReportItemModel extends LifecycleObserver {

    void setView(ReportStepView view);

    void start();

    void cancel();
}
