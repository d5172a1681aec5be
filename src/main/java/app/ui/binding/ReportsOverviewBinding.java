/*
 * Abstract binding base for a reports overview screen. It holds the summary and content layouts,
 * the loader and the container view given by a generated subclass. It also holds the
 * ReportsOverview data and DashboardPresenter2 that the subclass stores through the two abstract
 * setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.synotia.service.data.model.ReportsOverview;

import report.dashboard.DashboardPresenter2;

@SuppressWarnings("unused")
public abstract class ReportsOverviewBinding extends ViewDataBinding {
    
    public final RelativeLayout mSummaryLayout;

    public final RelativeLayout mContentLayout;

    public final ProgressBar mLoader;

    public final FrameLayout mContainer;

    @Nullable
    protected ReportsOverview mReportsOverview;

    @Nullable
    protected DashboardPresenter2 mOverviewModel;


    /**
     * fileId is passed unchanged as the third ViewDataBinding constructor argument, which that
     * library uses as the count of observed local fields.
     */
    protected ReportsOverviewBinding(Object localBinding, View root, int fileId, RelativeLayout summaryLayout, RelativeLayout contentLayout, ProgressBar loader, FrameLayout container) {
        super(localBinding, root, fileId);
        this.mSummaryLayout = summaryLayout;
        this.mContentLayout = contentLayout;
        this.mLoader = loader;
        this.mContainer = container;
    }

    public abstract void setOverviewModel(@Nullable DashboardPresenter2 overviewModel);

    public abstract void setReportsOverview(@Nullable ReportsOverview reportsOverview);
}
