/*
 * Binds a dashboard of four report status cards, an all-reports row and a clickable container,
 * feeding each card its fixed ReportStatus, the shared ReportsOverview and the DashboardPresenter2
 * that handles actions. Neither variable is observed, so only the setters and invalidateAll set
 * bits in mDirtyFlags: 0x1 for the overview, 0x2 for the presenter, 0x4 for a full invalidation.
 * executeBindings passes the affected values down to the card bindings, formats the total count
 * into the all-reports text, and then runs each card's own pending bindings in the same pass.
 * Clicks come back through onClick with source id 1 or 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.ReportsOverview;
import com.rosenberger.telematics.service.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.ui.shape.RoundedBackground;
import report.dashboard.DashboardPresenter2;

public class ReportsOverviewBindingImpl extends ReportsOverviewBinding implements ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots; the four included cards sit inside the view at index 1 and take
        // indices 5 to 8, all inflated from the same card layout.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"view_report_overview_card", "view_report_overview_card", "view_report_overview_card", "view_report_overview_card"},
                new int[]{5, 6, 7, 8},
                new int[]{R.layout.view_report_overview_card, R.layout.view_report_overview_card,
                R.layout.view_report_overview_card, R.layout.view_report_overview_card});
        // Views with ids but no expressions at indices 9, 10 and 11, handed to the superclass
        // together with index 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_reports_container, 9);
        sViewsWithIds.put(R.id.layout_create_new_report, 10);
        sViewsWithIds.put(R.id.progress_loader, 11);
    }
    private final RelativeLayout rootLayout;
    private final GridLayout cardsGrid;
    private final ReportsOverviewBaseBinding cardInProgress;
    private final ReportsOverviewBaseBinding cardRejected;
    private final ReportsOverviewBaseBinding cardAccepted;
    private final ReportsOverviewBaseBinding cardSubmitted;
    private final RelativeLayout allReportsLayout;
    private final TextView allReportsText;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public ReportsOverviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ReportsOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange never has a registration to report and returns
        // false.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[9]
                , (ProgressBar) bindings[11]
                , (FrameLayout) bindings[4]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardsGrid = (GridLayout) bindings[1];
        this.cardsGrid.setTag(null);
        this.cardInProgress = (ReportsOverviewBaseBinding) bindings[5];
        // Registers each card as a contained binding of this one, so the cards are driven from
        // this binding's passes.
        setContainedBinding(this.cardInProgress);
        this.cardRejected = (ReportsOverviewBaseBinding) bindings[6];
        setContainedBinding(this.cardRejected);
        this.cardAccepted = (ReportsOverviewBaseBinding) bindings[7];
        setContainedBinding(this.cardAccepted);
        this.cardSubmitted = (ReportsOverviewBaseBinding) bindings[8];
        setContainedBinding(this.cardSubmitted);
        this.allReportsLayout = (RelativeLayout) bindings[2];
        this.allReportsLayout.setTag(null);
        this.allReportsText = (TextView) bindings[3];
        this.allReportsText.setTag(null);
        this.mContainer.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 arrive as sourceId in onClick and choose between loadOverview and refresh.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any card counts too, since the cards are executed from this binding's
        // executeBindings.
        if (cardInProgress.hasPendingBindings()) {
            return true;
        }
        if (cardRejected.hasPendingBindings()) {
            return true;
        }
        if (cardAccepted.hasPendingBindings()) {
            return true;
        }
        if (cardSubmitted.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidating the cards as well makes every card redo its whole binding on the next
            // pass, not only the values passed down here.
            mDirtyFlags = 0x4L;
        }
        cardInProgress.invalidateAll();
        cardRejected.invalidateAll();
        cardAccepted.invalidateAll();
        cardSubmitted.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * Sets bit 0x1 and requests a rebind; id 65 is also the one setVariable maps back to this
     * setter.
     */
    @Override
    public void setReportsOverview(ReportsOverview ReportsOverview) {
        this.mReportsOverview = ReportsOverview;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setOverviewModel(DashboardPresenter2 overviewModel) {
        this.mOverviewModel = overviewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (65 == variableId) {
            setReportsOverview((ReportsOverview) variable);
        } else if (54 == variableId) {
            setOverviewModel((DashboardPresenter2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ReportsOverview reportsOverview = mReportsOverview;
        DashboardPresenter2 overviewModel = mOverviewModel;
        String totalString = null;

        // 0x5 is the overview or full-invalidation bit. Example: setReportsOverview with a total
        // of 7 sets 0x1, so the text is formatted from "7" with format_reports_all, the cards get
        // the new overview, and the 0x6 and 0x4 blocks are skipped. With no overview bound the
        // count shown is 0.
        if ((dirtyFlags & 0x5L) != 0) {
            // read reportsOverview.totalNumber, 0 while no overview is bound
            int reportsOverviewTotalNumber = reportsOverview != null ? reportsOverview.getTotalNumber() : 0;
            // read Integer.toString(reportsOverview.totalNumber)
            String totalNumber = Integer.toString(reportsOverviewTotalNumber);
            totalString = allReportsText.getResources().getString(R.string.format_reports_all, totalNumber);
        }
        // 0x6 means a new presenter or a full invalidation; each of the four cards receives the
        // same presenter for its actions.
        if ((dirtyFlags & 0x6L) != 0) {
            cardInProgress.setReportsActions(overviewModel);
            cardRejected.setReportsActions(overviewModel);
            cardAccepted.setReportsActions(overviewModel);
            cardSubmitted.setReportsActions(overviewModel);
        }
        // Statuses, click listeners and backgrounds never change, so they are set only on a full
        // invalidation. Both views get a rounded background built from the light card color, the
        // normal radius, the gray palette color and the normal border dimension.
        if ((dirtyFlags & 0x4L) != 0) {
            cardInProgress.setReportStatus(ReportStatus.IN_PROGRESS);
            cardRejected.setReportStatus(ReportStatus.REJECTED);
            cardAccepted.setReportStatus(ReportStatus.ACCEPTED);
            cardSubmitted.setReportStatus(ReportStatus.SUBMITTED);
            this.allReportsLayout.setOnClickListener(mCallback1);
            RoundedBackground.applyBackground(this.allReportsLayout, ViewDataBinding.getColorFromResource(allReportsLayout, R.color.cardview_light_background), allReportsLayout.getResources().getDimension(R.dimen.radius_normal), ViewDataBinding.getColorFromResource(allReportsLayout, R.color.gray_palette_400), allReportsLayout.getResources().getDimension(R.dimen.border_normal));
            this.mContainer.setOnClickListener(mCallback2);
            RoundedBackground.applyBackground(this.mContainer, ViewDataBinding.getColorFromResource(mContainer, R.color.cardview_light_background), mContainer.getResources().getDimension(R.dimen.radius_normal), ViewDataBinding.getColorFromResource(mContainer, R.color.gray_palette_400), mContainer.getResources().getDimension(R.dimen.border_normal));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            cardInProgress.setReportsOverview(reportsOverview);
            cardRejected.setReportsOverview(reportsOverview);
            cardAccepted.setReportsOverview(reportsOverview);
            cardSubmitted.setReportsOverview(reportsOverview);
            TextViewBindingAdapter.setText(this.allReportsText, totalString);
        }
        // Runs last so each card binds with the status, presenter and overview it was just given,
        // within this same pass.
        ViewDataBinding.executeBindingsOn(cardInProgress);
        ViewDataBinding.executeBindingsOn(cardRejected);
        ViewDataBinding.executeBindingsOn(cardAccepted);
        ViewDataBinding.executeBindingsOn(cardSubmitted);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                DashboardPresenter2 overviewModel = mOverviewModel;
                if (overviewModel != null) {
                    overviewModel.loadOverview();
                }
                break;
            }
            case 2: {
                DashboardPresenter2 overviewModel = mOverviewModel;
                if (overviewModel != null) {
                    overviewModel.refresh();
                }
                break;
            }
        }
    }
    // one bit per changed variable; all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
