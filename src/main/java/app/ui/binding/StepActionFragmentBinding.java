/*
 * Binds a value step card: a title, an optional HTML body in a WebView, a feedback block in an
 * included layout, two colored dividers, and an action button that is enabled only when the step
 * model reports it is valid. The step model is observed through slot 1, so each property change
 * reaches onChangeStepModel, which marks one bit. executeBindings then takes and clears the bits
 * and recomputes only the views whose mask matches. Pressing the button hands the current step
 * model to the presenter, and every pass ends by running the included feedback binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import callback.ClickHandler;
import com.rosenberger.telematics.service.android.R;
import report.step.value.ReportStepPresenter;
import valuestepmodel.ValueStepViewModel;
import app.util.StringUtils;
import app.view.WebViews;

public class StepActionFragmentBinding extends StepActionBaseBinding2 implements ClickHandler.ClickListener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	@Nullable
	private static final SparseIntArray VIEW_IDS;
	static {
		// The root at index 0 includes the feedback layout, which becomes entry 6 of the
		// eleven-entry view array. Entries 7 to 10 are views found by id.
		INCLUDES = new ViewDataBinding.IncludedLayouts(11);
		INCLUDES.setIncludes(0, new String[]{"view_step_feedback"}, new int[]{6}, new int[]{R.layout.view_step_feedback});
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.card_view, 7);
		VIEW_IDS.put(R.id.content, 8);
		VIEW_IDS.put(R.id.layout_step_action, 9);
		VIEW_IDS.put(R.id.progress_loader, 10);
	}

	private final RelativeLayout rootView;
	private final TextView feedbackView;
	private final WebView webView;
	private final View.OnClickListener clickListener;
	private long dirtyFlags = -1;

	public StepActionFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, INCLUDES, VIEW_IDS));
	}

	private StepActionFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
		// There are two observable slots, matching the cases in onFieldChange: slot 0 is the
		// feedback include and slot 1 is the step model.
		super(bindingComponent, view, 2
				, (Button) objects[5]
				, (CardView) objects[7]
				, (LinearLayout) objects[8]
				, (ExpandableTextBinding) objects[6]
				, (RelativeLayout) objects[9]
				, (ProgressBar) objects[10]
				, (View) objects[2]
				, (View) objects[4]
		);
		this.actionButton.setTag(null);
		setContainedBinding(this.feedbackInclude);
		this.rootView = (RelativeLayout) objects[0];
		this.rootView.setTag(null);
		this.feedbackView = (TextView) objects[1];
		this.feedbackView.setTag(null);
		this.webView = (WebView) objects[3];
		this.webView.setTag(null);
		this.viewBottomDivider.setTag(null);
		this.viewDivider.setTag(null);
		setRootTag(view);
		this.clickListener = new ClickHandler(this, 1);
		// Sets only bit 0x400, which every view mask contains, so the first pass reads every model
		// value and attaches the click listener. The include is invalidated as well.
		invalidateAll();
	}

	@Override
	public void setPresenter(@Nullable ReportStepPresenter actionHandler) {
		this.actionHandler = actionHandler;
		synchronized (this) {
			// Bit 4 is in no view mask, because the presenter is read only when the button is
			// clicked.
			dirtyFlags |= 4;
		}
		notifyPropertyChanged(54);
		super.requestRebind();
	}

	@Override
	public void setDraftStore(@Nullable ValueStepViewModel stepModel) {
		// Moves observation of slot 1 to the new model, so property changes of a replaced model
		// stop marking bits here.
		updateRegistration(1, stepModel);
		this.model = stepModel;
		synchronized (this) {
			dirtyFlags |= 2;
		}
		notifyPropertyChanged(81);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (54 == variableId) {
			setPresenter((ReportStepPresenter) variable);
		} else if (81 == variableId) {
			setDraftStore((ValueStepViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void onClick(int sourceId, View callbackArg_0) {
		// Both fields are read at click time, so the presenter gets whatever model is currently
		// set. Without a presenter, nothing happens.
		ValueStepViewModel stepModel = this.model;
		// actionHandler != null
		boolean actionHandlerJavaLangObjectNull = false;
		ReportStepPresenter actionHandler = this.actionHandler;

		actionHandlerJavaLangObjectNull = (actionHandler) != (null);
		if (actionHandlerJavaLangObjectNull) {
			actionHandler.setDraftStore(stepModel);
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copies and clears the bits under the lock, so changes that arrive during this pass
		// schedule another pass.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		int modelFeedbackOkViewVISIBLEViewGONE = 0;
		java.lang.String modelFeedback = null;
		int modelColorHighlight = 0;
		boolean modelEnabled = false;
		java.lang.String modelHtml = null;
		boolean stringUtilsIsEmpty = false;
		boolean modelFeedbackOk = false;
		java.lang.String modelText = null;
		int modelColorAction = 0;
		int stringUtilsIsEmptyViewGONEViewVISIBLE = 0;
		ValueStepViewModel stepModel = this.model;

		// Mask 0x7fa covers every step-model bit and the initial bit, but not 0x1 or 0x4. Each
		// sub-mask joins 0x2 (model replaced or fully changed), 0x400 (initial) and one property
		// bit. Example: property 12 marks 0x80, so only the 0x482 branch runs, and the HTML is
		// reread and the WebView updated.
		if ((dirtyFlags & 0x7faL) != 0) {


			// getBottomColor gives a color resource id, which is resolved to a color value in the
			// same variable. getColor below follows the same pattern.
			if ((dirtyFlags & 0x502L) != 0) {

				if (stepModel != null) {
					// read ValueStepViewModel.getBottomColor()
					modelColorAction = stepModel.getBottomColor();
				}

				// read androidx.core.content.ContextCompat.getColor(android.content.Context, int)
				modelColorAction = ContextCompat.getColor(getRoot().getContext(), modelColorAction);
			}
			if ((dirtyFlags & 0x412L) != 0) {

				if (stepModel != null) {
					// read ValueStepViewModel.getFeedbackText()
					modelFeedback = stepModel.getFeedbackText();
				}
			}
			if ((dirtyFlags & 0x40aL) != 0) {

				if (stepModel != null) {
					// read ValueStepViewModel.isFeedbackVisible()
					modelFeedbackOk = stepModel.isFeedbackVisible();
				}
				if((dirtyFlags & 0x40aL) != 0) {
					if(modelFeedbackOk) {
							dirtyFlags |= 0x1000L;
					}
					else {
							dirtyFlags |= 0x800L;
					}
				}


				// read ValueStepViewModel.isFeedbackVisible() ? View.VISIBLE : View.GONE
				modelFeedbackOkViewVISIBLEViewGONE = ((modelFeedbackOk) ? (View.VISIBLE) : (View.GONE));
			}
			if ((dirtyFlags & 0x602L) != 0) {

				if (stepModel != null) {
					// read ValueStepViewModel.isValid()
					modelEnabled = stepModel.isValid();
				}
			}
			// When StringUtils.isEmpty reports the HTML as empty, the WebView is hidden with GONE.
			// The HTML is passed to loadHtml either way.
			if ((dirtyFlags & 0x482L) != 0) {

				if (stepModel != null) {
					// read ValueStepViewModel.getHtml()
					modelHtml = stepModel.getHtml();
				}
				// read StringUtils.isEmpty(String)
				stringUtilsIsEmpty = StringUtils.isEmpty(modelHtml);
				if((dirtyFlags & 0x482L) != 0) {
					if(stringUtilsIsEmpty) {
							dirtyFlags |= 0x4000L;
					}
					else {
							dirtyFlags |= 0x2000L;
					}
				}


				// read StringUtils.isEmpty(String) ? View.GONE : View.VISIBLE
				stringUtilsIsEmptyViewGONEViewVISIBLE = ((stringUtilsIsEmpty) ? (View.GONE) : (View.VISIBLE));
			}
			if ((dirtyFlags & 0x442L) != 0) {

				if (stepModel != null) {
					// read ValueStepViewModel.getColor()
					modelColorHighlight = stepModel.getColor();
				}

				// read androidx.core.content.ContextCompat.getColor(android.content.Context, int)
				modelColorHighlight = ContextCompat.getColor(getRoot().getContext(), modelColorHighlight);
			}
			if ((dirtyFlags & 0x422L) != 0) {

				if (stepModel != null) {
					// read ValueStepViewModel.getTitle()
					modelText = stepModel.getTitle();
				}
			}
		}
		if ((dirtyFlags & 0x602L) != 0) {
			this.actionButton.setEnabled(modelEnabled);
		}
		// The listener is attached only on the initial pass and then stays for the binding's
		// lifetime.
		if ((dirtyFlags & 0x400L) != 0) {
			this.actionButton.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 0x40aL) != 0) {
			feedbackInclude.getRoot().setVisibility(modelFeedbackOkViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x412L) != 0) {
			feedbackInclude.setText(modelFeedback);
		}
		if ((dirtyFlags & 0x422L) != 0) {
			TextViewBindingAdapter.setText(this.feedbackView, modelText);
		}
		if ((dirtyFlags & 0x482L) != 0) {
			this.webView.setVisibility(stringUtilsIsEmptyViewGONEViewVISIBLE);
			WebViews.loadHtml(this.webView, modelHtml);
		}
		// The bottom divider takes the getColor value, and the top divider takes the
		// getBottomColor value.
		if ((dirtyFlags & 0x442L) != 0) {
			ViewBindingAdapter.setBackground(this.viewBottomDivider, Converters.convertColorToDrawable(modelColorHighlight));
		}
		if ((dirtyFlags & 0x502L) != 0) {
			ViewBindingAdapter.setBackground(this.viewDivider, Converters.convertColorToDrawable(modelColorAction));
		}
		// This runs on every pass, after this binding's own updates, so the include applies any
		// pending change, including the text set above.
		ViewDataBinding.executeBindingsOn(feedbackInclude);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (feedbackInclude.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x400;
		}
		feedbackInclude.invalidateAll();
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeFeedback(
						(ExpandableTextBinding) object, fieldId);
			case 1 :
				return onChangeStepModel(
						(ValueStepViewModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangeFeedback(ExpandableTextBinding Feedback, int fieldId) {
		// Only a full change (field 0) of the include is handled. It marks 0x1, which no view mask
		// contains, but returning true still schedules a pass that ends by running the include.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	// fieldId 0 means all properties, the others are single property ids of the step model
	private boolean onChangeStepModel(ValueStepViewModel StepModel, int fieldId) {
		// Field ids map to bits: 37 visibility 0x8, 21 feedback text 0x10, 49 title 0x20, 76 color
		// 0x40, 12 HTML 0x80, 19 bottom color 0x100, 43 validity 0x200. An unknown id returns
		// false and causes no rebind.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		else if (fieldId == 37) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		else if (fieldId == 21) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		else if (fieldId == 49) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		else if (fieldId == 76) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		else if (fieldId == 12) {
			synchronized (this) {
				dirtyFlags |= 0x80L;
			}
			return true;
		}
		else if (fieldId == 19) {
			synchronized (this) {
				dirtyFlags |= 0x100L;
			}
			return true;
		}
		else if (fieldId == 43) {
			synchronized (this) {
				dirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}

}
