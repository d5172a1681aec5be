/*
 * Binds one tile of a reports overview. For a report status, it shows the count of reports with
 * that status and a title and subtitle built from string formats, and it tints the text, icon and
 * rounded border in the status color. Each setter stores its value, marks a bit in dirtyFlags
 * under the instance lock and requests a rebind. executeBindings then takes and clears those bits
 * and updates only the views whose masks match. A click on the tile returns through a ClickHandler
 * to onClick, which forwards the current status to the presenter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.ReportsOverview;
import com.synotia.service.feature.dashboard.widget.SquareLayout;
import com.rosenberger.telematics.service.android.R;
import report.dashboard.DashboardPresenter2;
import app.ui.shape.RoundedBackground;

public class ReportOverviewItemBinding extends ReportsOverviewBaseBinding implements ClickHandler.ClickListener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	@Nullable
	private static final SparseIntArray VIEW_IDS;
	static {
		// A view found by id rather than by binding tag lands in the slot given here, so the
		// numbers layout becomes entry 5 of the six-slot array passed to the constructor.
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.layout_report_numbers, 5);
	}

	private final SquareLayout rootLayout;
	private final TextView numberView;
	private final AppCompatImageView iconView;
	private final View.OnClickListener clickListener;
	// bits: 1 overview, 2 actions, 4 status, 8 initial bind
	private long dirtyFlags = -1;

	public ReportOverviewItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_IDS));
	}

	private ReportOverviewItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
		super(bindingComponent, view, 0
				, (LinearLayout) objects[5]
				, (TextView) objects[3]
				, (TextView) objects[2]
		);
		this.rootLayout = (SquareLayout) objects[0];
		this.rootLayout.setTag(null);
		this.numberView = (TextView) objects[1];
		this.numberView.setTag(null);
		this.iconView = (AppCompatImageView) objects[4];
		this.iconView.setTag(null);
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		setRootTag(view);
		this.clickListener = new ClickHandler(this, 1);
		// Sets only the initial bit 0x8, which every mask in executeBindings contains, so the
		// first pass computes all texts and colors and attaches the click listener.
		invalidateAll();
	}

	@Override
	public void setReportsActions(@Nullable DashboardPresenter2 reportsActions) {
		this.reportsActions = reportsActions;
		synchronized (this) {
			dirtyFlags |= 2;
		}
		// Bit 2 is tested by no mask in executeBindings, so this rebind changes no view; onClick
		// reads the presenter at click time instead.
		notifyPropertyChanged(61);
		super.requestRebind();
	}

	@Override
	public void setReportStatus(@Nullable ReportStatus reportStatus) {
		this.reportStatus = reportStatus;
		synchronized (this) {
			dirtyFlags |= 4;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Override
	public void setReportsOverview(@Nullable ReportsOverview reportsOverview) {
		this.reportsOverview = reportsOverview;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(65);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (61 == variableId) {
			setReportsActions((DashboardPresenter2) variable);
		} else if (63 == variableId) {
			setReportStatus((ReportStatus) variable);
		} else if (65 == variableId) {
			setReportsOverview((ReportsOverview) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void onClick(int sourceId, View callbackArg_0) {
		// Both fields are read at click time, so the presenter gets the latest status even while a
		// rebind is still pending. With no presenter, the click is ignored.
		DashboardPresenter2 reportsActions = this.reportsActions;
		ReportStatus reportStatus = this.reportStatus;
		// reportsActions != null
		boolean reportsActionsJavaLangObjectNull = false;

		reportsActionsJavaLangObjectNull = (reportsActions) != (null);
		if (reportsActionsJavaLangObjectNull) {
			reportsActions.showStatus(reportStatus);
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copies and clears the bits under the lock, so a setter that runs during this pass marks
		// a fresh bit for another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String titleViewAndroidStringFormat_reports_with_statusReportStatusValueTitleToString = null;
		String subtitleViewAndroidStringFormat_total_number_of_reportsReportsOverviewValueTotalNumberInt = null;
		int reportsOverviewValueNumber = 0;
		int reportStatusValueTitle = 0;
		int reportStatusValueColorRes = 0;
		int reportStatusValueColor = 0;
		int reportsOverviewValueTotalNumber = 0;
		String reportsOverviewValueNumberIntegerToString = null;

		ReportsOverview reportsOverview = this.reportsOverview;
		ReportStatus reportStatus = this.reportStatus;

		// Example: after only setReportStatus the bits are 4, so the 0xc branch runs and the 0x9
		// subtitle branch is skipped. The count is still recomputed, because getNumber depends on
		// both overview and status.
		if ((dirtyFlags & 0xdL) != 0) {

			if ((dirtyFlags & 0x9L) != 0) {

				if (reportsOverview != null) {
					// read reportsOverview.getTotalNumber()
					reportsOverviewValueTotalNumber = reportsOverview.getTotalNumber();
				}

				subtitleViewAndroidStringFormat_total_number_of_reportsReportsOverviewValueTotalNumberInt = subtitleView.getResources().getString(R.string.format_total_number_of_reports, reportsOverviewValueTotalNumber);
			}
			if ((dirtyFlags & 0xcL) != 0) {

				// With a null status, the title and color ids stay 0 and are still passed to the
				// resource lookups below.
				if (reportStatus != null) {
					reportStatusValueTitle = reportStatus.title();
					reportStatusValueColorRes = reportStatus.color();
				}
				String reportStatusValueTitleString = getRoot().getContext().getString(reportStatusValueTitle);
				// read androidx.core.content.ContextCompat.getColor(android.content.Context, int)
				reportStatusValueColor = ContextCompat.getColor(getRoot().getContext(), reportStatusValueColorRes);
				titleViewAndroidStringFormat_reports_with_statusReportStatusValueTitleToString = titleView.getResources().getString(R.string.format_reports_with_status, reportStatusValueTitleString);
			}

			// A null overview leaves the count at 0, so the number view shows 0.
			if (reportsOverview != null) {
				// read ReportsOverview.getNumber(ReportStatus)
				reportsOverviewValueNumber = reportsOverview.getNumber(reportStatus);
			}
			// read Integer.toString(int)
			reportsOverviewValueNumberIntegerToString = Integer.toString(reportsOverviewValueNumber);
		}
		if ((dirtyFlags & 0x8L) != 0) {
			rootLayout.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			// Draws a rounded background in the light card color, with the normal radius and a
			// border of normal width in the status color.
			RoundedBackground.applyBackground(this.rootLayout, ViewDataBinding.getColorFromResource(this.rootLayout, R.color.cardview_light_background), rootLayout.getResources().getDimension(R.dimen.radius_normal), reportStatusValueColor, rootLayout.getResources().getDimension(R.dimen.border_normal));
			this.numberView.setTextColor(reportStatusValueColor);
			TextViewBindingAdapter.setText(this.titleView, titleViewAndroidStringFormat_reports_with_statusReportStatusValueTitleToString);
			this.titleView.setTextColor(reportStatusValueColor);
			// setImageTintList exists only from API 21, so on older devices the icon keeps its own
			// colors.
			if (ViewDataBinding.getBuildSdkInt() >= 21) {

				iconView.setImageTintList(Converters.convertColorToColorStateList(reportStatusValueColor));
			}
		}
		if ((dirtyFlags & 0xdL) != 0) {
			TextViewBindingAdapter.setText(this.numberView, reportsOverviewValueNumberIntegerToString);
		}
		if ((dirtyFlags & 0x9L) != 0) {
			TextViewBindingAdapter.setText(this.subtitleView, subtitleViewAndroidStringFormat_total_number_of_reportsReportsOverviewValueTotalNumberInt);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces the bits rather than adding to them; the initial bit alone already triggers
			// every update, so no pending work is skipped.
			dirtyFlags = 0x8;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The slot count is 0 and nothing is registered, so no field change can need a rebind.
		return false;
	}

}
