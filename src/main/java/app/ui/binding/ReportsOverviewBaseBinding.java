/*
 * Declares the abstract data-binding base for a reports overview card. A subclass passes in a
 * container and two text views, and it sets the three bindable variables through the abstract
 * setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import report.dashboard.DashboardPresenter2;

import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.ReportsOverview;

public abstract class ReportsOverviewBaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView subtitleView;
    public final TextView titleView;
    protected DashboardPresenter2 reportsActions;
    protected ReportStatus reportStatus;
    protected ReportsOverview reportsOverview;
    /**
     * Takes views the subclass has already looked up by slot. The local field count goes straight
     * to ViewDataBinding, which sizes its observable slots from it.
     */
    protected ReportsOverviewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setReportsOverview(ReportsOverview Overview);
    public abstract void setReportsActions(DashboardPresenter2 Actions);
    public abstract void setReportStatus(ReportStatus Status);
}
