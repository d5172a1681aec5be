/*
 * Binds a ReportStepViewModel to a card with a title, HTML body, text input, exception label, two
 * colored dividers, an included feedback block and save and back buttons, and routes clicks to a
 * LinkStepPresenter. The edit model is observed: setEditModel registers it as local field 1, so
 * each property change arrives in onStepChanged, which maps the property id to its own dirty bit.
 * executeBindings rereads only the getters tied to set bits, writes the matching views, then runs
 * the feedback include's pending bindings. Text typed into the input flows back to the model
 * through the inverse listener.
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import callback.ClickHandler;
import app.linkstep.LinkStepPresenter;
import app.report.step2.ReportStepViewModel;
import app.util.StringUtils;
import app.view.WebViews;

import com.synotia.service.widget.KeyAwareEditText;
import com.rosenberger.telematics.service.android.R;

public class StepFeedbackBinding3 extends StepEditBindingBase implements ClickHandler.ClickListener {
    /**
     * One include table: the root layout in slot 0 contains view_step_feedback, which is bound
     * into slot 9 as an ExpandableTextBinding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private final WebView webView;
    private final TextView labelView;
    /**
     * Reverse direction of the input binding: when the text watcher reports an edit, the input's
     * current text is written to the edit model if one is set. The model may then raise its
     * input-text property, which reruns the step that sets the input's text.
     */
    private InverseBindingListener inverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(StepFeedbackBinding3.this.inputView);
            ReportStepViewModel  step = StepFeedbackBinding3.this.editModel;
            boolean stepJavaLangObjectNull = false;

            stepJavaLangObjectNull = (step) != (null);
            if (stepJavaLangObjectNull) {
                step.setInputText(textString);
            }
        }
    };
    /**
     * Starts with all bits set. After construction the bits mean: 0x1 feedback include changed,
     * 0x2 edit model replaced or wholly changed, 0x4 action model, 0x8 to 0x2000 single model
     * properties, 0x4000 full refresh.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"view_step_feedback"}, new int[]{9},
                new int[]{R.layout.view_step_feedback});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 10);
        sViewsWithIds.put(R.id.content, 11);
        sViewsWithIds.put(R.id.layout_step_action, 12);
        sViewsWithIds.put(R.id.progress_loader, 13);
    }

    public StepFeedbackBinding3(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private StepFeedbackBinding3(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2: field 0 is the feedback include and field 1 the edit model, matching
        // the cases in onFieldChange.
        super(_bindingComponent, root, 2
                , (Button) bindings[8]
                , (Button) bindings[7]
                , (CardView) bindings[10]
                , (LinearLayout) bindings[11]
                , (KeyAwareEditText) bindings[4]
                , (ExpandableTextBinding) bindings[9]
                , (RelativeLayout) bindings[12]
                , (ProgressBar) bindings[13]
                , (View) bindings[3]
                , (View) bindings[6]
        );
        this.saveButton.setTag(null);
        this.backButton.setTag(null);
        this.inputView.setTag(null);
        // Attaches the included feedback binding to this one; invalidateAll, hasPendingBindings
        // and executeBindings all reach into it as well.
        setContainedBinding(this.feedbackInclude);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.webView = (WebView) bindings[2];
        this.webView.setTag(null);
        this.labelView = (TextView) bindings[5];
        this.labelView.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        setRootTag(root);

        // mCallback1 carries source id 2 and goes on saveButton; mCallback2 carries id 1 and goes
        // on backButton. onClick switches on those ids.
        this.mCallback1 = new ClickHandler(this, 2);
        this.mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included feedback binding also counts, so a caller waiting for a
        // settled view waits for both.
        if (feedbackInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4000 is part of every view mask in executeBindings, so a full refresh rewrites
            // every view here. The include is invalidated separately because these bits do not
            // cover its views.
            mDirtyFlags = 0x4000L;
        }
        feedbackInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFeedbackChanged((ExpandableTextBinding) object, fieldId);
            case 1:
                return onStepChanged((ReportStepViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onFeedbackChanged(ExpandableTextBinding Feedback, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStepChanged(ReportStepViewModel Step, int fieldId) {
        // Each model property id sets one bit, which executeBindings pairs with one view. For
        // example, id 20 sets 0x400, and mask 0x4402 then refreshes the exception label text. Id 0
        // means all properties changed and sets 0x2, which every step mask includes. Unknown ids
        // return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 76) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 80) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }


    /**
     * The action model is read only inside onClick, so bit 0x4 triggers no view update; setting it
     * just makes later clicks reach the new presenter.
     */
    @Override
    public void setActionModel(LinkStepPresenter ActionModel) {
        this.actionModel = ActionModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setEditModel(ReportStepViewModel Step) {
        // Moves the observer registration from the previous model to the new one, or drops it when
        // the new one is null, before the field is replaced. Property changes on an old model then
        // no longer mark bits.
        updateRegistration(1, Step);
        this.editModel = Step;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setActionModel((LinkStepPresenter) variable);
        } else if (81 == variableId) {
            setEditModel((ReportStepViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Case 1 is the back button and calls onCancelled on the presenter. Case 2 is the save
        // button and calls showStepDetails with the edit model as read at click time, which may be
        // null. Without a presenter neither click does anything.
        switch (sourceId) {
            case 1: {
                LinkStepPresenter  actionModel = this.actionModel;

                boolean actionModelJavaLangObjectNull = false;

                actionModelJavaLangObjectNull = (actionModel) != (null);
                if (actionModelJavaLangObjectNull) {
                    actionModel.onCancelled();
                }
                break;
            }
            case 2: {
                LinkStepPresenter  actionModel1 = this.actionModel;
                ReportStepViewModel  editModel1 = this.editModel;

                boolean actionModel1JavaLangObjectNull = false;

                actionModel1JavaLangObjectNull = (actionModel1) != (null);
                if (actionModel1JavaLangObjectNull) {
                    actionModel1.showStepDetails(editModel1);
                }
                break;
            }
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportStepViewModel  step = editModel;
        String stepExceptionMessage;
        String stepLabel;
        String stepFeedbackMessage;
        int labelViewVisibility;
        String stepInputText;
        boolean stepValid;
        int webViewVisibility;
        String stepHtml;
        int bottomDividerColor;
        boolean stepInputEnabled;
        int topDividerColor;
        int feedbackVisibility;

        // 0x7ffaL is every bit except 0x1 and 0x4. A change only to the include or the action
        // model therefore skips all getter calls, and every view write below is skipped by its own
        // mask.
        if ((dirtyFlags & 0x7ffaL) != 0) {
            // Each value is fetched only when its own mask matches. A null step gives null text,
            // false flags and GONE visibilities.
            stepExceptionMessage = (dirtyFlags & 0x4402L) != 0 && step != null ? step.getExceptionMessage3() : null;
            if ((dirtyFlags & 0x5002L) != 0) {
                int stepIconColorResId = step != null ? step.getBottomColor() : 0;
                // The model supplies a color resource id, which is resolved here against the root
                // view's context into a color value.
                bottomDividerColor = ContextCompat.getColor(getRoot().getContext(), stepIconColorResId);
            } else {
                bottomDividerColor = 0;
            }
            if ((dirtyFlags & 0x4012L) != 0 && step != null) {
                stepFeedbackMessage = step.getFeedbackText();
            } else {
                stepFeedbackMessage = null;
            }
            stepInputEnabled = (dirtyFlags & 0x4102L) != 0 && step != null ? step.isEnabled() : false;
            // 0x400a covers a full refresh, a model replacement and property id 37 (bit 0x8). The
            // include is shown only when isFeedbackVisible returns true; otherwise it is GONE.
            long feedbackFlags = dirtyFlags & 0x400aL;
            if (feedbackFlags != 0) {
                boolean stepHasFeedback;
                if (step != null) {
                    stepHasFeedback = step.isFeedbackVisible();
                } else {
                    stepHasFeedback = false;
                }
                // marks which branch of the condition was taken
                if (feedbackFlags != 0) {
                    dirtyFlags |= stepHasFeedback ? 0x10000L : 0x8000L;
                }
                feedbackVisibility = stepHasFeedback ? View.VISIBLE : View.GONE;
            } else {
                feedbackVisibility = 0;
            }
            if ((dirtyFlags & 0x4202L) != 0 && step != null) {
                stepInputText = step.getInputText();
            } else {
                stepInputText = null;
            }
            if ((dirtyFlags & 0x6002L) != 0 && step != null) {
                stepValid = step.isValid();
            } else {
                stepValid = false;
            }
            // 0x4042 adds property id 12 (bit 0x40) to the usual two. Null or empty HTML sets the
            // web view GONE, but WebViews.loadHtml below is still called with that value.
            long htmlFlags = dirtyFlags & 0x4042L;
            if (htmlFlags != 0) {
                if (step != null) {
                    stepHtml = step.getHtml();
                } else {
                    stepHtml = null;
                }
                boolean stepHtmlEmpty = StringUtils.isNullOrEmpty(stepHtml);
                if (htmlFlags != 0) {
                    dirtyFlags |= stepHtmlEmpty ? 0x100000L : 0x80000L;
                }
                webViewVisibility = stepHtmlEmpty ? View.GONE : View.VISIBLE;
            } else {
                webViewVisibility = 0;
                stepHtml = null;
            }
            if ((dirtyFlags & 0x4082L) != 0) {
                int stepValidationColorResId = step != null ? step.getColor() : 0;
                topDividerColor = ContextCompat.getColor(getRoot().getContext(), stepValidationColorResId);
            } else {
                topDividerColor = 0;
            }
            // The exception label's visibility follows hasExceptionMessage (property id 35, bit
            // 0x800), while its text follows getExceptionMessage3 under bit 0x400, so the two can
            // update in different passes.
            long exceptionFlags = dirtyFlags & 0x4802L;
            if (exceptionFlags != 0) {
                boolean stepHasExceptionMessage;
                if (step != null) {
                    stepHasExceptionMessage = step.hasExceptionMessage();
                } else {
                    stepHasExceptionMessage = false;
                }
                if (exceptionFlags != 0) {
                    dirtyFlags |= stepHasExceptionMessage ? 0x40000L : 0x20000L;
                }
                labelViewVisibility = stepHasExceptionMessage ? View.VISIBLE : View.GONE;
            } else {
                labelViewVisibility = 0;
            }
            if ((dirtyFlags & 0x4022L) != 0 && step != null) {
                stepLabel = step.getTitle();
            } else {
                stepLabel = null;
            }
        } else {
            stepLabel = null;
            stepExceptionMessage = null;
            stepInputEnabled = false;
            webViewVisibility = 0;
            labelViewVisibility = 0;
            feedbackVisibility = 0;
            stepFeedbackMessage = null;
            stepInputText = null;
            stepHtml = null;
            stepValid = false;
            topDividerColor = 0;
            bottomDividerColor = 0;
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            // Save is enabled only while isValid is true; property id 43 (bit 0x2000) or a model
            // swap refreshes it.
            this.saveButton.setEnabled(stepValid);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            this.saveButton.setOnClickListener(mCallback1);
            this.backButton.setOnClickListener(mCallback2);
            // The text watcher is attached once per full refresh and carries only the inverse
            // listener, so edits reach the model.
            TextViewBindingAdapter.setTextWatcher(inputView, null, null, null, inverseBindingListener);
        }
        if ((dirtyFlags & 0x4102L) != 0) {
            // The back button and the input share isEnabled, so disabling a step also blocks going
            // back.
            this.backButton.setEnabled(stepInputEnabled);
            this.inputView.setEnabled(stepInputEnabled);
        }
        if ((dirtyFlags & 0x4202L) != 0) {
            TextViewBindingAdapter.setText(this.inputView, stepInputText);
        }
        if ((dirtyFlags & 0x400aL) != 0) {
            // Visibility is set on the include's root view, not on anything inside the include.
            this.feedbackInclude.getRoot().setVisibility(feedbackVisibility);
        }
        if ((dirtyFlags & 0x4012L) != 0) {
            // The feedback text goes through the include's own setter, which schedules its rebind;
            // the executeBindingsOn call at the end applies it in this same pass.
            this.feedbackInclude.setText(stepFeedbackMessage);
        }
        if ((dirtyFlags & 0x4022L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, stepLabel);
        }
        if ((dirtyFlags & 0x4042L) != 0) {
            this.webView.setVisibility(webViewVisibility);
            WebViews.loadHtml(this.webView, stepHtml);
        }
        if ((dirtyFlags & 0x4402L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, stepExceptionMessage);
        }
        if ((dirtyFlags & 0x4802L) != 0) {
            this.labelView.setVisibility(labelViewVisibility);
        }
        if ((dirtyFlags & 0x4082L) != 0) {
            // Divider colors become drawable backgrounds through Converters: the top one from
            // getColor (property id 76), the bottom one from getBottomColor (property id 19).
            ViewBindingAdapter.setBackground(this.topDivider, Converters.convertColorToDrawable(topDividerColor));
        }
        if ((dirtyFlags & 0x5002L) != 0) {
            ViewBindingAdapter.setBackground(this.bottomDivider, Converters.convertColorToDrawable(bottomDividerColor));
        }
        // Runs after all the writes above, so the feedback include applies the text just set
        // rather than waiting for a later pass.
        ViewDataBinding.executeBindingsOn(feedbackInclude);
    }
}
