/*
 * Holds the views of a step report card, together with a bindable StepViewModel, for subclasses to
 * fill. A subclass constructor passes each view in once, and the final fields keep them for the
 * binding's lifetime. Setting the model is left to the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.diagnosis.viewmodel.StepViewModel;

public abstract class ReportCardBindingBase extends ViewDataBinding {

	@Bindable
	protected StepViewModel model;
	@NonNull
	public final CardView cardView;
	@NonNull
	public final RelativeLayout contentLayout;
	@NonNull
	public final ImageView iconView;
	@NonNull
	public final RelativeLayout statusLayout;
	@NonNull
	public final ProgressBar progressBar;
	@NonNull
	public final View topDivider;
	@NonNull
	public final View bottomDivider;
	@NonNull
	public final TextView titleView;

	/**
	 * The binding component, the root and the observable-slot count go to ViewDataBinding first,
	 * before any view is assigned.
	 */
	protected ReportCardBindingBase(Object bindingComponent, View root, int localFieldCount
		, CardView cardView
		, RelativeLayout contentLayout
		, ImageView iconView
		, RelativeLayout statusLayout
		, ProgressBar progressBar
		, View topDivider
		, View bottomDivider
		, TextView titleView
	) {
		super(bindingComponent, root, localFieldCount);
		this.cardView = cardView;
		this.contentLayout = contentLayout;
		this.iconView = iconView;
		this.statusLayout = statusLayout;
		this.progressBar = progressBar;
		this.topDivider = topDivider;
		this.bottomDivider = bottomDivider;
		this.titleView = titleView;
	}

	public abstract void setModel(@Nullable StepViewModel model);
}
