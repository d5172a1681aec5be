/*
 * Holds the views of an editable step card, together with bindable edit-model and presenter
 * fields. The views are back and save buttons, a key-aware text input, an included feedback
 * binding, an action layout, dividers and a progress bar. A subclass passes each view in once
 * through the constructor and implements both setters; storing the values and scheduling rebinds
 * are left to it.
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

import com.synotia.service.widget.KeyAwareEditText;
import app.linkstep.LinkStepPresenter;
import app.report.step2.ReportStepViewModel;

public abstract class StepEditBindingBase extends ViewDataBinding {

	@Bindable
	protected ReportStepViewModel editModel;
	@Bindable
	protected LinkStepPresenter actionModel;
	@NonNull
	public final Button backButton;
	@NonNull
	public final Button saveButton;
	@NonNull
	public final CardView cardView;
	@NonNull
	public final LinearLayout container;
	@NonNull
	public final KeyAwareEditText inputView;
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
	 * localFieldCount reserves the observable slots that a subclass can register through
	 * updateRegistration. The views are only stored here: no tags are cleared and no listeners are
	 * attached.
	 */
	protected StepEditBindingBase(Object bindingComponent, View root, int localFieldCount
		, Button backButton
		, Button saveButton
		, CardView cardView
		, LinearLayout container
		, KeyAwareEditText inputView
		, ExpandableTextBinding feedbackInclude
		, RelativeLayout actionLayout
		, ProgressBar progressBar
		, View topDivider
		, View bottomDivider
	) {
		super(bindingComponent, root, localFieldCount);
		this.backButton = backButton;
		this.saveButton = saveButton;
		this.cardView = cardView;
		this.container = container;
		this.inputView = inputView;
		this.feedbackInclude = feedbackInclude;
		this.actionLayout = actionLayout;
		this.progressBar = progressBar;
		this.topDivider = topDivider;
		this.bottomDivider = bottomDivider;
	}

	public abstract void setEditModel(@Nullable ReportStepViewModel editModel);
	public abstract void setActionModel(@Nullable LinkStepPresenter actionModel);
}
