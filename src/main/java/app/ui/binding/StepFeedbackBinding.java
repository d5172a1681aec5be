/*
 * Binds a feedback input step card to one observable step and a presenter: a header text, an HTML
 * web view, a comment input, an add button, an error line, two colored dividers, a hint label and
 * an included picture binding. Setters and the step's property notifications each OR a bit into
 * dirtyFlags. executeBindings takes those bits, reads only the properties whose masks matched,
 * pushes the values to views, and then runs the included binding. Comment text flows back into the
 * step through an inverse text watcher, and taps are routed by onClick to the presenter.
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

import callback.ClickHandler;
import feedback.FeedbackStep;
import app.inputstep.InputStepPresenter2;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.util.StringUtils;
import app.view.WebViews;

import com.synotia.service.widget.KeyAwareEditText;

public class StepFeedbackBinding extends PictureBaseBinding implements ClickHandler.ClickListener {

    private final RelativeLayout mboundView0;

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, includes the view_step_feedback layout, whose binding lands in slot 9
        // of the 14-slot array. The four id-mapped views take slots 10 to 13.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(
                0, new String[] {"view_step_feedback"}, new int[] {9},
                new int[] {com.rosenberger.telematics.service.android.R.layout.view_step_feedback});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.rosenberger.telematics.service.android.R.id.card_view, 10);
        sViewsWithIds.put(com.rosenberger.telematics.service.android.R.id.content, 11);
        sViewsWithIds.put(com.rosenberger.telematics.service.android.R.id.layout_step_action, 12);
        sViewsWithIds.put(com.rosenberger.telematics.service.android.R.id.progress_loader, 13);
    }

    // views
    private final TextView mboundView1;
    private final WebView mboundView2;
    private final TextView mboundView6;

    /**
     * Installed as the comment input's text watcher in executeBindings. It copies the input's
     * current text into the step's comment on each change, and drops it when no step is bound.
     */
    private InverseBindingListener commentInputandroidTextAttrChanged
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: inputStep.getComment()
            String commentInputtextVal = TextViewBindingAdapter.getTextString(commentInput);
            // fetch local and check condition
            FeedbackStep inputStep = StepFeedbackBinding.this.inputStep;
            if ((inputStep != null ? true : false)) {
                inputStep.setComment(commentInputtextVal);
            }
        }
    };

    private final View.OnClickListener addClickListener;
    private final View.OnClickListener editClickListener;
    // general property identifications, stored as a bitfield
    private long dirtyFlags = -1;

    public StepFeedbackBinding(DataBindingComponent bindingComponent,
                               View root) {
        // mapBindings fills 14 slots from tagged views, the include and the id-mapped views; the
        // private constructor casts each slot by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private StepFeedbackBinding(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        // A local field count of 2 means slot 0 is the included picture binding and slot 1 the
        // step. Views are passed in the base constructor's order, with slot 9 being the included
        // binding.
        super(bindingComponent, root, 2
                , (Button) bindings[8]
                , (CardView) bindings[10]
                , (LinearLayout) bindings[11]
                , (KeyAwareEditText) bindings[5]
                , (ExpandableTextBinding) bindings[9]
                , (RelativeLayout) bindings[12]
                , (ProgressBar) bindings[13]
                , (View) bindings[3]
                , (View) bindings[7]
                , (TextView) bindings[4]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (WebView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        // These inherited views were stored by the base constructor, and their tags are cleared
        // here. setContainedBinding attaches the included picture binding to this one as its
        // parent.
        this.addButton.setTag(null);
        this.commentInput.setTag(null);
        setContainedBinding(this.pictureImage);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.addClickListener = new ClickHandler(this, 2);
        this.editClickListener = new ClickHandler(this, 1);
        // Replaces the initial -1 with 0x20000, which every view mask here contains, so the first
        // pass binds every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void setInputPresenter(InputStepPresenter2 Presenter) {
        // Bit 0x4 is tested by no mask in executeBindings. The presenter is only read in onClick
        // at tap time, so changing it re-renders nothing.
        this.inputPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setInputStep(FeedbackStep Step) {
        // Moves observation in slot 1 to the new step. Bit 0x2 is part of every step-driven mask,
        // so a new step re-reads all of its properties.
        updateRegistration(1, Step);
        this.inputStep = Step;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 54 and 81 map to the presenter and the step. Any other id returns false, and a value
        // of the wrong type fails the cast.
        boolean variableSet = true;
        if (54 == variableId) {
            setInputPresenter((InputStepPresenter2) variable);
        } else if (81 == variableId) {
            setInputStep((FeedbackStep) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch(sourceId) {
            // Edit tap on the comment input. It starts the view model only when a handler exists
            // and its value is not typed.
            case 1: {
                // localize variables for thread safety
                InputStepPresenter2 inputPresenter = this.inputPresenter;
                // The step and the presenter are copied to locals so both null checks and the
                // calls see the same objects even if a setter runs concurrently.
                FeedbackStep inputStep = this.inputStep;
                // inputPresenter != null
                boolean inputPresenterJavaLangObjectNull = false;
                // inputStep != null
                boolean inputStepJavaLangObjectNull = false;

                inputStepJavaLangObjectNull = (inputStep) != (null);
                if (inputStepJavaLangObjectNull && !inputStep.isTyped()) {
                    inputPresenterJavaLangObjectNull = (inputPresenter) != (null);
                    if (inputPresenterJavaLangObjectNull) {
                        inputPresenter.start();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                InputStepPresenter2 inputPresenter = this.inputPresenter;
                // The add tap passes the current step to bindState even when it is null; only the
                // presenter is checked.
                FeedbackStep inputStep = this.inputStep;
                // inputPresenter != null
                boolean inputPresenterJavaLangObjectNull = false;

                inputPresenterJavaLangObjectNull = (inputPresenter) != (null);
                if (inputPresenterJavaLangObjectNull) {
                    inputPresenter.bindState(inputStep);
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a notification arriving mid-pass sets fresh
            // bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        FeedbackStep inputStep = this.inputStep;
        String inputStepGetLabel = null;
        String inputStepGetHtml = null;
        String inputStepGetHelpText = null;
        int inputStepGetInputType = 0;
        int pictureVisibility = 0;
        boolean inputStepNotTyped = false;
        int helpVisibility = 0;
        int titleColor = 0;
        int helpColor = 0;
        boolean inputStepIsEnabled = false;
        boolean inputStepIsButtonEnabled = false;
        String hintText = null;
        int htmlVisibility = 0;
        boolean inputStepIsTyped = false;
        String inputStepGetTitle = null;
        String inputStepGetComment = null;

        // 0x3fffa covers the new-step bit, every step-property bit and the full invalidation, but
        // not 0x1 (include) or 0x4 (presenter). Example: if only setInputPresenter ran, dirtyFlags
        // is 0x4, nothing here is read, no view mask matches, and only the included binding
        // executes.
        if (((dirtyFlags & 0x3fffaL) != 0)) {

            // Each mask is one property bit plus 0x2 and 0x20000: 0x2000 error message, 0x8000
            // bottom color, 0x10 feedback text, 0x400 enabled, 0x1000 comment, 0x800 input type,
            // 0x8 feedback visibility, 0x200 typed, 0x10000 valid, 0x100 hint, 0x40 html, 0x80
            // color, 0x4000 error presence, 0x20 title. Example: a comment notification sets
            // 0x1000, which matches only 0x21002, so just the comment text is re-read and set.
            if ((dirtyFlags & 0x22002L) != 0) {
                if (inputStep != null) {
                    // read inputStep.title
                    inputStepGetTitle = inputStep.getErrorMessage();
                }
            }
            if ((dirtyFlags & 0x28002L) != 0) {
                int inputStepGetTitleColor = 0;
                if (inputStep != null) {
                    // read inputStep.titleColor
                    inputStepGetTitleColor = inputStep.getBottomColor();
                }
                // The step's bottom color is treated as a color resource id and resolved against
                // the root's context. The resulting color is later painted on the bottom divider.
                titleColor = ContextCompat.getColor(getRoot().getContext(), inputStepGetTitleColor);
            }
            if ((dirtyFlags & 0x20012L) != 0) {
                if (inputStep != null) {
                    // read inputStep.label
                    inputStepGetLabel = inputStep.getFeedbackText();
                }
            }
            // The enabled flag only controls whether the comment input is enabled; the add button
            // follows isValid instead.
            if ((dirtyFlags & 0x20402L) != 0) {
                if (inputStep != null) {
                    // read inputStep.enabled
                    inputStepIsEnabled = inputStep.isEnabled();
                }
            }
            if ((dirtyFlags & 0x21002L) != 0) {
                if (inputStep != null) {
                    // read inputStep.comment
                    inputStepGetComment = inputStep.getComment();
                }
            }
            if ((dirtyFlags & 0x20802L) != 0) {
                // The input type is stored here and applied to the comment input further down,
                // behind the platform level check.
                if (inputStep != null) {
                    // read inputStep.inputType
                    inputStepGetInputType = inputStep.getInputType();
                }
            }
            // The picture include is hidden when the handler is missing or not visible.
            if ((dirtyFlags & 0x2000aL) != 0) {
                boolean inputStepIsVisible = false;
                if (inputStep != null) {
                    // read inputStep.visible
                    inputStepIsVisible = inputStep.isFeedbackVisible();
                }
                if ((dirtyFlags & 0x2000aL) != 0) {
                    if(inputStepIsVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // read inputStep.visible ? View.VISIBLE : View.GONE
                pictureVisibility = inputStepIsVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20202L) != 0) {
                if (inputStep != null) {
                    // read inputStep.typed
                    inputStepIsTyped = inputStep.isTyped();
                }
                // With no handler, typed stays false, so this is true.
                inputStepNotTyped = !inputStepIsTyped;
            }
            // The add button's enabled state follows isValid, under its own bit 0x10000.
            if ((dirtyFlags & 0x30002L) != 0) {
                if (inputStep != null) {
                    // read inputStep.buttonEnabled
                    inputStepIsButtonEnabled = inputStep.isValid();
                }
            }
            if ((dirtyFlags & 0x20102L) != 0) {
                int inputStepGetHint = 0;
                if (inputStep != null) {
                    // read inputStep.hint
                    inputStepGetHint = inputStep.getHintRes();
                }
                // The step supplies a string resource id for the hint. That string is inserted
                // into format_input_step_hint, and the result is shown in titleText.
                String hint = getRoot().getContext().getString(inputStepGetHint);
                hintText = titleText.getResources().getString(com.rosenberger.telematics.service.android.R.string.format_input_step_hint, hint);
            }
            if ((dirtyFlags & 0x20042L) != 0) {
                if (inputStep != null) {
                    // read inputStep.html
                    inputStepGetHtml = inputStep.getHtml();
                }

                // read isNullOrEmpty(inputStep.html)
                boolean htmlEmpty = StringUtils.isNullOrEmpty(inputStepGetHtml);
                if((dirtyFlags & 0x20042L) != 0) {
                    if(htmlEmpty) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // read isNullOrEmpty(inputStep.html) ? View.GONE : View.VISIBLE
                htmlVisibility = htmlEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x20082L) != 0) {
                int inputStepGetHelpColor = 0;
                if (inputStep != null) {
                    // read inputStep.helpColor
                    inputStepGetHelpColor = inputStep.getColor();
                }
                // The step's getColor value is resolved as a color resource id and painted on the
                // top divider.
                helpColor = ContextCompat.getColor(getRoot().getContext(), inputStepGetHelpColor);
            }
            if ((dirtyFlags & 0x24002L) != 0) {
                boolean inputStepIsHelpVisible = false;
                if (inputStep != null) {
                    // read inputStep.helpVisible
                    inputStepIsHelpVisible = inputStep.hasErrorMessage();
                }

                if ((dirtyFlags & 0x24002L) != 0) {
                    if(inputStepIsHelpVisible) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // read inputStep.helpVisible ? View.VISIBLE : View.GONE
                helpVisibility = inputStepIsHelpVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20022L) != 0) {
                if (inputStep != null) {
                    // read inputStep.helpText
                    inputStepGetHelpText = inputStep.getTitle();
                }
            }
        }

        if ((dirtyFlags & 0x30002L) != 0) {
            this.addButton.setEnabled(inputStepIsButtonEnabled);
        }
        // Only a full invalidation attaches the add listener and the text watcher, because neither
        // depends on a variable.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.addButton.setOnClickListener(this.addClickListener);
            TextViewBindingAdapter.setTextWatcher(this.commentInput, (null), (null), (null), commentInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x20402L) != 0) {
            this.commentInput.setEnabled(inputStepIsEnabled);
        }
        if ((dirtyFlags & 0x20202L) != 0) {
            // Typed steps accept focus and keyboard input. Untyped steps stay unfocusable and
            // instead get the click listener, made clickable only when not typed, which leads to
            // onClick case 1. Example: isTyped() false gives an unfocusable input whose tap calls
            // start().
            this.commentInput.setFocusable(inputStepIsTyped);
            this.commentInput.setFocusableInTouchMode(inputStepIsTyped);
            ViewBindingAdapter.setClickListener(this.commentInput, this.editClickListener, inputStepNotTyped);
        }
        if ((dirtyFlags & 0x20802L) != 0) {
            // setInputType is applied only when the build level reported by getBuildSdkInt is at
            // least 3.
            if(getBuildSdkInt() >= 3) {
                this.commentInput.setInputType(inputStepGetInputType);
            }
        }
        if ((dirtyFlags & 0x21002L) != 0) {
            TextViewBindingAdapter.setText(this.commentInput, inputStepGetComment);
        }
        if ((dirtyFlags & 0x2000aL) != 0) {
            // Visibility is set on the include's root view, while its text goes through the
            // include binding's own setText.
            this.pictureImage.getRoot().setVisibility(pictureVisibility);
        }
        if ((dirtyFlags & 0x20012L) != 0) {
            this.pictureImage.setText(inputStepGetLabel);
        }
        if ((dirtyFlags & 0x20022L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, inputStepGetHelpText);
        }
        if ((dirtyFlags & 0x20042L) != 0) {
            this.mboundView2.setVisibility(htmlVisibility);
            WebViews.loadHtml(this.mboundView2, inputStepGetHtml);
        }
        if ((dirtyFlags & 0x22002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, inputStepGetTitle);
        }
        if ((dirtyFlags & 0x24002L) != 0) {
            this.mboundView6.setVisibility(helpVisibility);
        }
        if ((dirtyFlags & 0x20082L) != 0) {
            // Converters wraps the resolved color int in a drawable so it can be set as a
            // background.
            ViewBindingAdapter.setBackground(this.topDivider, Converters.convertColorToDrawable(helpColor));
        }
        if ((dirtyFlags & 0x28002L) != 0) {
            ViewBindingAdapter.setBackground(this.bottomDivider, Converters.convertColorToDrawable(titleColor));
        }
        if ((dirtyFlags & 0x20102L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, hintText);
        }
        // Runs the included binding's own pending work after this binding's views, so text handed
        // to it above is applied in the same pass.
        executeBindingsOn(pictureImage);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include also counts, because this binding drives its execution.
        if (pictureImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20000L;
        }
        // The include is invalidated too, so a full refresh covers its views.
        pictureImage.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included picture binding and slot 1 the step; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangePictureImage((ExpandableTextBinding) object, fieldId);
            case 1 :
                return onChangeInputStep((FeedbackStep) object, fieldId);
        }
        return false;
    }
    private boolean onChangePictureImage(ExpandableTextBinding PictureImage, int fieldId) {
        // A change reported by the include sets 0x1. No view mask here tests that bit, and
        // executeBindingsOn runs the include's own pass regardless.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    // marks the dirty bit of the handler property that changed
    private boolean onChangeInputStep(FeedbackStep InputStep, int fieldId) {
        // Field 0 is a whole-object notification that sets 0x2 and re-reads every property. Each
        // other listed id sets one property bit from the map in executeBindings; unknown ids
        // return false, so no rebind is requested.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 37: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 21: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 49: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 12: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 76: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 30: {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 78: {
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
            case 42: {
                synchronized(this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
            case 31: {
                synchronized(this) {
                        dirtyFlags |= 0x800L;
                }
                return true;
            }
            case 28: {
                synchronized(this) {
                        dirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 20: {
                synchronized(this) {
                        dirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 35: {
                synchronized(this) {
                        dirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                        dirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 43: {
                synchronized(this) {
                        dirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
}
