/*
 * Holds the views of a single-select step card, including an included feedback binding, together
 * with the selection state and the presenter as bindable fields. A subclass constructor passes
 * every view in once and implements both setters. Storing the values and scheduling rebinds are
 * left to that subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.singleselect.SingleSelectPresenter;
import selection.SingleSelectState;

public abstract class StepActionBindingBase extends ViewDataBinding {

	@Bindable
	protected SingleSelectState model;
	@Bindable
	protected SingleSelectPresenter actionModel;
	@NonNull
	public final Button button;
	@NonNull
	public final CardView cardView;
	@NonNull
	public final LinearLayout container;
	@NonNull
	public final ExpandableTextBinding feedbackInclude;
	@NonNull
	public final RelativeLayout actionLayout;
	@NonNull
	public final ProgressBar progressBar;
	@NonNull
	public final View topDivider;
	@NonNull
	public final View bottomDivider;

	/**
	 * localFieldCount tells ViewDataBinding how many observable slots to reserve for later
	 * updateRegistration calls.
	 */
	protected StepActionBindingBase(Object bindingComponent, View root, int localFieldCount
		, Button button
		, CardView cardView
		, LinearLayout container
		, ExpandableTextBinding feedbackInclude
		, RelativeLayout actionLayout
		, ProgressBar progressBar
		, View topDivider
		, View bottomDivider
	) {
		super(bindingComponent, root, localFieldCount);
		this.button = button;
		this.cardView = cardView;
		this.container = container;
		this.feedbackInclude = feedbackInclude;
		this.actionLayout = actionLayout;
		this.progressBar = progressBar;
		this.topDivider = topDivider;
		this.bottomDivider = bottomDivider;
	}

	public abstract void setActionModel(@Nullable SingleSelectPresenter actionModel);
	public abstract void setModel(@Nullable SingleSelectState model);
}
