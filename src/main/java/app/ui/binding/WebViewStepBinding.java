/*
 * Binds an input step that shows a title, HTML in a WebView, an editable text field, a help line,
 * coloured separators and an included feedback layout, all read from the FeedbackViewModel in
 * actionModel. actionModel is observed: each property change arrives in onFieldChange and sets one
 * dirty bit, and executeBindings then refreshes only the views tied to the set bits. Edits in the
 * text field flow back to the model through inputListener. Clicks on the field or the submit
 * button reach the ScanStepPresenter2 in feedbackModel via onClick. The included feedback binding
 * is invalidated, checked for pending changes and executed together with this one.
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

import com.synotia.service.widget.KeyAwareEditText;
import com.rosenberger.telematics.service.android.R;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.scan.ScanStepPresenter2;
import app.util.StringUtils;
import app.view.WebViews;
import callback.ClickHandler;
import feedback.FeedbackViewModel;

public class WebViewStepBinding extends InputStepBinding implements ClickHandler.ClickListener {

    /**
     * Slot 0, the root, includes view_step_feedback, whose binding mapBindings places in slot 8 of
     * the 14-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views in slots 9 to 13 are located by id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {

        sIncludes = new ViewDataBinding.IncludedLayouts(14);

        sIncludes.setIncludes(0, new String[] {"view_step_feedback"}, new int[] {8}, new int[] {R.layout.view_step_feedback});

        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.card_view, 9);

        sViewsWithIds.put(R.id.content, 10);

        sViewsWithIds.put(R.id.text_input_title, 11);

        sViewsWithIds.put(R.id.layout_step_action, 12);

        sViewsWithIds.put(R.id.progress_loader, 13);

    }

    /**
     * Dirty bits: 1 feedbackStep, 2 actionModel replaced or all its properties changed, 4
     * feedbackModel, 8 to 8192 single actionModel properties (see onFeedbackModelChanged), 16384
     * full rebind.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    private final TextView headerText;

    private final WebView webView;

    private final TextView helpText;

    /**
     * focusListener (id 1) is attached to inputText and submitListener (id 2) to submitButton in
     * executeBindings.
     */
    private final View.OnClickListener focusListener;

    private final View.OnClickListener submitListener;

    // Writes the edited input text back to the action model
    private InverseBindingListener inputListener = new InverseBindingListener() {

        @Override
        public void onChange() {

            // Runs on each text change of inputText once executeBindings has installed the
            // watcher; with no actionModel the edited text is dropped.
            String textViewTextString = TextViewBindingAdapter.getTextString(inputText);

// actionModel != null
            boolean actionModelJavaLangObjectNull = false;
// actionModel
            FeedbackViewModel actionModel1 = actionModel;

            actionModelJavaLangObjectNull = (actionModel1) != null;
// actionModel != null
            if (actionModelJavaLangObjectNull) {

                actionModel1.setValue(textViewTextString);

            }

        }

    };

    public WebViewStepBinding(DataBindingComponent bindingComponent, View root) {

        // mapBindings fills 14 slots, which the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private WebViewStepBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {

        // localFieldCount 2 gives observer slots 0 and 1, which onFieldChange treats as
        // feedbackStep and actionModel; objects[8] holds the included binding, not a view.
        super(bindingComponent, view, 2, (Button) objects[7], (CardView) objects[9], (LinearLayout) objects[10], (KeyAwareEditText) objects[4], (ExpandableTextBinding) objects[8], (RelativeLayout) objects[12], (ProgressBar) objects[13], (View) objects[3], (View) objects[6], (TextView) objects[11]);

        this.submitButton.setTag(null);

        this.inputText.setTag(null);

        // Links the included binding to this one as its containing binding.
        setContainedBinding(feedbackStep);

        this.rootLayout = (RelativeLayout) objects[0];

        this.rootLayout.setTag(null);

        this.headerText = (TextView) objects[1];

        this.headerText.setTag(null);

        this.webView = (WebView) objects[2];

        this.webView.setTag(null);

        this.helpText = (TextView) objects[5];

        this.helpText.setTag(null);

        this.separatorTop.setTag(null);

        this.separatorBottom.setTag(null);

        setRootTag(view);

        this.focusListener = new ClickHandler(this, 1);

        this.submitListener = new ClickHandler(this, 2);

        invalidateAll();

    }

    /**
     * Sets only the full bit 16384 (0x4000), which every view-update mask in executeBindings
     * contains, and invalidates the included binding as well, so both rebind completely.
     */
    @Override
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 16384L;

        }

        feedbackStep.invalidateAll();

        requestRebind();

    }

    /**
     * Pending if either this binding or the included feedback binding still has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;

            }

        }

        if (feedbackStep.hasPendingBindings())
            return true;

        return false;

    }

    /**
     * Bit 4 appears in no executeBindings mask because the presenter is read only in onClick.
     */
    @Override
    public void setFeedbackModel(ScanStepPresenter2 feedbackModel) {

        this.feedbackModel = feedbackModel;

        synchronized (this) {

            mDirtyFlags |= 4L;

        }

        notifyPropertyChanged(54);

        super.requestRebind();

    }

    @Override
    public void setActionModel(FeedbackViewModel actionModel) {

        // Moves observation from the previous model to this one in slot 1, so its later property
        // changes reach onFieldChange; bit 2 then makes every actionModel-derived view refresh.
        updateRegistration(1, actionModel);

        this.actionModel = actionModel;

        synchronized (this) {

            mDirtyFlags |= 2L;

        }

        notifyPropertyChanged(81);

        super.requestRebind();

    }

    /**
     * Ids 54 and 81 match the notifyPropertyChanged ids of the two setters; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setFeedbackModel((ScanStepPresenter2) variable);
        } else if (81 == variableId) {
            setActionModel((FeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Returning true tells ViewDataBinding the change affects this binding, so a rebind is
     * requested; unknown slots and field ids return false and are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0 :

                return onFeedbackStepChanged((ExpandableTextBinding) object, fieldId);

            case 1 :

                return onFeedbackModelChanged((FeedbackViewModel) object, fieldId);

        }

        return false;

    }

    /**
     * Only field id 0 (all properties) of the included binding is tracked, setting bit 1; no view
     * here depends on bit 1, but executeBindingsOn at the end of every pass still runs the child.
     */
    private boolean onFeedbackStepChanged(ExpandableTextBinding feedbackStep, int fieldId) {

        switch (fieldId) {

            case 0: {

                synchronized (this) {

                    mDirtyFlags |= 1L;

                }

                return true;

            }

        }

        return false;

    }

    /**
     * Receives changes from the FeedbackViewModel in slot 1 and maps each field id to one dirty
     * bit. For example, id 42 sets 256, and executeBindings' mask 0x4102 then re-reads isEnabled.
     * Field id 0 sets bit 2, which every actionModel mask includes.
     */
    private boolean onFeedbackModelChanged(FeedbackViewModel feedbackModel, int fieldId) {

        switch (fieldId) {

            case 0: {

                synchronized (this) {

                    mDirtyFlags |= 2L;

                }

                return true;

            }

            case 37: {

                synchronized (this) {

                    mDirtyFlags |= 8L;

                }

                return true;

            }

            case 21: {

                synchronized (this) {

                    mDirtyFlags |= 16L;

                }

                return true;

            }

            case 49: {

                synchronized (this) {

                    mDirtyFlags |= 32L;

                }

                return true;

            }

            case 12: {

                synchronized (this) {

                    mDirtyFlags |= 64L;

                }

                return true;

            }

            case 76: {

                synchronized (this) {

                    mDirtyFlags |= 128L;

                }

                return true;

            }

            case 42: {

                synchronized (this) {

                    mDirtyFlags |= 256L;

                }

                return true;

            }

            case 29: {

                synchronized (this) {

                    mDirtyFlags |= 512L;

                }

                return true;

            }

            case 66: {

                synchronized (this) {

                    mDirtyFlags |= 1024L;

                }

                return true;

            }

            case 20: {

                synchronized (this) {

                    mDirtyFlags |= 2048L;

                }

                return true;

            }

            case 35: {

                synchronized (this) {

                    mDirtyFlags |= 4096L;

                }

                return true;

            }

            case 19: {

                synchronized (this) {

                    mDirtyFlags |= 8192L;

                }

                return true;

            }

        }

        return false;

    }

    @Override

    public final void onClick(int sourceId, View callbackArg_0) {

        switch (sourceId) {

            case 1: {

                // Both values are read at click time, not when the views were bound.
                ScanStepPresenter2 presenter = this.feedbackModel;

                FeedbackViewModel viewModelActionModel = this.actionModel;

                // Clicking the input only triggers the presenter while the input is not focusable
                if (viewModelActionModel != null && !viewModelActionModel.isFocusable() && presenter != null) {

                    presenter.close();

                }

                break;

            }

            // Submit calls the presenter whenever one is set, whatever the input's focusability.
            case 2: {

                ScanStepPresenter2 presenter = this.feedbackModel;

                if ((presenter != null)) {

                    presenter.close();

                }

                break;

            }

        }

    }

    @Override

    protected void executeBindings() {

        // Flags are copied and cleared under the lock so changes arriving during this pass mark a
        // new pending rebind.
        long dirtyFlags = 0;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        FeedbackViewModel actionModel = this.actionModel;

        String textInput = null;

        String textHelpLabel = null;

        String textLabel = null;

        int helpVisibility = 0;

        int feedbackVisibility = 0;

        int webViewVisibility = 0;

        String textWebLabel = null;

        int topSeparatorColor = 0;

        boolean focusable = false;

        int bottomSeparatorColor = 0;

        String feedbackText = null;

        boolean enabled = false;

        // 0x7ffa covers bit 2, every single-property bit and the full bit, but not bits 1 and 4,
        // which change no view here.
        if ((dirtyFlags & 0x7ffaL) != 0) {

            // Each value is read only when its own property bit, bit 2 or the full bit is set;
            // with a null actionModel, strings stay null and booleans stay false.
            if ((dirtyFlags & 0x4402L) != 0 && actionModel != null) {

                textInput = actionModel.getMessage();

            }

            if ((dirtyFlags & 0x4802L) != 0 && actionModel != null) {

                textHelpLabel = actionModel.getErrorMessage();

            }

            if ((dirtyFlags & 0x6002L) != 0) {

                // getBottomColor returns a color resource id, which ContextCompat resolves against
                // the root's context into a color int.
                int bottomSeparatorColorRes = actionModel != null ? actionModel.getBottomColor() : 0;

                bottomSeparatorColor = ContextCompat.getColor(getRoot().getContext(), bottomSeparatorColorRes);

            }

            if ((dirtyFlags & 0x4012L) != 0 && actionModel != null) {

                feedbackText = actionModel.getFeedbackText();

            }

            if ((dirtyFlags & 0x4102L) != 0 && actionModel != null) {

                enabled = actionModel.isEnabled();

            }

            // Example: field id 37 sets bit 8, matching 0x400a; isFeedbackVisible true shows the
            // included root, while false or a null model gives GONE.
            if ((dirtyFlags & 0x400aL) != 0) {

                boolean shouldShowFeedback = false;

                if (actionModel != null) {

                    shouldShowFeedback = actionModel.isFeedbackVisible();

                }

                if (shouldShowFeedback) {

                    dirtyFlags |= 0x10000L;

                }

                else {

                    dirtyFlags |= 0x8000L;

                }

                feedbackVisibility = shouldShowFeedback ? View.VISIBLE : View.GONE;

            }

            if ((dirtyFlags & 0x4202L) != 0 && actionModel != null) {

                focusable = actionModel.isFocusable();

            }

            if ((dirtyFlags & 0x4042L) != 0) {

                if (actionModel != null) {

                    textWebLabel = actionModel.getHtml();

                }

                // Null or empty HTML hides the WebView; loadHtml still receives the value either
                // way.
                boolean textWebLabelIsNullOrEmpty = StringUtils.isNullOrEmpty(textWebLabel);

                if (textWebLabelIsNullOrEmpty) {

                    dirtyFlags |= 0x100000L;

                }

                else {

                    dirtyFlags |= 0x80000L;

                }

                webViewVisibility = textWebLabelIsNullOrEmpty ? View.GONE : View.VISIBLE;

            }

            if ((dirtyFlags & 0x4082L) != 0) {

                int topSeparatorColorRes = actionModel != null ? actionModel.getColor() : 0;

                topSeparatorColor = ContextCompat.getColor(getRoot().getContext(), topSeparatorColorRes);

            }

            // Help visibility follows hasErrorMessage, tracked by its own bit 4096, separately
            // from the help text taken from getErrorMessage.
            if ((dirtyFlags & 0x5002L) != 0) {

                boolean shouldShowHelp = false;

                if (actionModel != null) {

                    shouldShowHelp = actionModel.hasErrorMessage();

                }

                if (shouldShowHelp) {

                    dirtyFlags |= 0x40000L;

                }

                else {

                    dirtyFlags |= 0x20000L;

                }

                helpVisibility = shouldShowHelp ? View.VISIBLE : View.GONE;

            }

            if ((dirtyFlags & 0x4022L) != 0 && actionModel != null) {

                textLabel = actionModel.getTitle();

            }

        }

        // The input accepts clicks only while enabled, and such a click reaches onClick with id 1.
        if ((dirtyFlags & 0x4102L) != 0) {

            this.submitButton.setEnabled(enabled);

            this.inputText.setEnabled(enabled);

            ViewBindingAdapter.setOnClick(this.inputText, focusListener, enabled);

        }

        // Full pass only: the submit listener and text watcher are installed once after
        // invalidateAll, not on every property change.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.submitButton.setOnClickListener(submitListener);

            // Only the inverse listener is set; it pushes user edits into actionModel.
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, inputListener);

        }

        if ((dirtyFlags & 0x4202L) != 0) {

            this.inputText.setFocusable(focusable);

            this.inputText.setFocusableInTouchMode(focusable);

        }

        if ((dirtyFlags & 0x4402L) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the text is unchanged,
            // so the value written back by inputListener does not rewrite the field.
            TextViewBindingAdapter.setText(this.inputText, textInput);

        }

        if ((dirtyFlags & 0x400aL) != 0) {

            this.feedbackStep.getRoot().setVisibility(feedbackVisibility);

        }

        if ((dirtyFlags & 0x4012L) != 0) {

            this.feedbackStep.setText(feedbackText);

        }

        if ((dirtyFlags & 0x4022L) != 0) {

            TextViewBindingAdapter.setText(this.headerText, textLabel);

        }

        if ((dirtyFlags & 0x4042L) != 0) {

            this.webView.setVisibility(webViewVisibility);

            WebViews.loadHtml(this.webView, textWebLabel);

        }

        if ((dirtyFlags & 0x4802L) != 0) {

            TextViewBindingAdapter.setText(this.helpText, textHelpLabel);

        }

        if ((dirtyFlags & 0x5002L) != 0) {

            this.helpText.setVisibility(helpVisibility);

        }

        if ((dirtyFlags & 0x4082L) != 0) {

            // The colour ints are wrapped into drawables to serve as separator backgrounds.
            ViewBindingAdapter.setBackground(this.separatorTop, Converters.convertColorToDrawable(topSeparatorColor));

        }

        if ((dirtyFlags & 0x6002L) != 0) {

            ViewBindingAdapter.setBackground(this.separatorBottom, Converters.convertColorToDrawable(bottomSeparatorColor));

        }

        // Runs the included feedback binding on every pass, after its text and visibility were
        // pushed above.
        executeBindingsOn(feedbackStep);

    }

}
