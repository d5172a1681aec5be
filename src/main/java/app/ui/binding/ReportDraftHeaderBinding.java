/*
 * Declares the binding contract for a report draft header: it keeps the included device header
 * binding, the current draft and a presenter, exposes the draft, and leaves each setter to a
 * subclass that decides how a new value reaches the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.report.overview.ReportOverviewPresenter2;
import com.synotia.service.data.model.ReportDraft;

public abstract class ReportDraftHeaderBinding extends ViewDataBinding {

    public final DeviceItemBaseBinding deviceHeader;
    protected ReportOverviewPresenter2 device;
    protected ReportDraft draft;

    protected ReportDraftHeaderBinding(Object bindingComponent, View root, int localFieldCount, DeviceItemBaseBinding deviceHeader) {
        super(bindingComponent, root, localFieldCount);
        this.deviceHeader = deviceHeader;
    }

    public ReportDraft getDraft() {
        return this.draft;
    }

    public abstract void setDevice(ReportOverviewPresenter2 rovPresenter);

    public abstract void setDraft(ReportDraft reportDraft);

}
