/*
 * Drives a yes/no step editor. setStep registers the ValueStepViewModel as observed local field 1,
 * so its property notifications reach onFieldChange and set per-property dirty bits. setStatus
 * only stores the presenter. executeBindings reads each step property only when its own bit, the
 * replaced-step bit 2 or the full-invalidate bit 32768 is set. It then writes the title, web view,
 * radio buttons, hint, feedback and the two colored backgrounds, and ends by running the included
 * feedback binding. Radio button changes flow back into the model through inverse listeners, and
 * the primary button hands the step to the presenter.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.selsanor.SelsaNorPresenter2;
import app.valuestep.ValueStepViewModel;
import app.view.WebViews;
import app.util.StringUtils;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import callback.ClickHandler;

import com.synotia.service.feature.report.reporteditor.step.selsanor.widget.RadioImageButton;
import com.rosenberger.telematics.service.android.R;

/**
 * Binds the boolean step editor layout (title, HTML body, yes/no radio buttons, error hint and an
 * included feedback view) to a ValueStepViewModel and a SelsaNorPresenter2. Dirty bits: 1 is the
 * feedback binding, 2 a replaced step, 4 the status presenter, 8 to 16384 single step properties,
 * and 32768 a full invalidate.
 */
public class ReportStepEditorBinding extends StepActionBaseBinding implements ClickHandler.ClickListener {

    // region Fields

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    private final TextView mTitle;
    @NonNull
    private final WebView mWebView;
    @NonNull
    private final RadioImageButton mYesButton;
    @NonNull
    private final RadioImageButton mNoButton;
    @NonNull
    private final TextView mHintText;
    /**
     * A ClickHandler with id 1 that forwards to onClick. It is attached to the primary button only
     * on a full invalidate.
     */
    private final View.OnClickListener mClickListener;
    /**
     * Called when mYesButton's checked state changes. It writes that state into the current step
     * through setResultInverted.
     */
    private InverseBindingListener mRadioOneCallback;
    /**
     * Called when mNoButton's checked state changes. It writes that state into the current step
     * through setResult.
     */
    private InverseBindingListener mRadioTwoCallback;
    /**
     * Bits 65536 and above are ORed only into the local copy inside executeBindings and are never
     * stored here.
     */
    private long mDirtyFlags;

    // endregion


    // region Constructors

    static {
        // 15 matches the slot count given to mapBindings. The root in slot 0 includes
        // view_step_feedback, whose binding lands in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"view_step_feedback"}, new int[]{9}, new int[]{R.layout.view_step_feedback});
        sViewsWithIds = new SparseIntArray();
        // These id-only views fill slots 10 to 14 and go straight to the base constructor without
        // binding expressions.
        sViewsWithIds.put(R.id.card_view, 10);
        sViewsWithIds.put(R.id.content, 11);
        sViewsWithIds.put(R.id.text_input_title, 12);
        sViewsWithIds.put(R.id.layout_step_action, 13);
        sViewsWithIds.put(R.id.progress_loader, 14);
    }

    public ReportStepEditorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ReportStepEditorBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] objects) {
        // 2 is the count of observed local fields: index 0 is the feedback binding and index 1 is
        // the step model, matching onFieldChange.
        super(bindingComponent, root, 2, (Button) objects[8], (CardView) objects[10],
                (LinearLayout) objects[11], (ExpandableTextBinding) objects[9], (RelativeLayout) objects[13],
                (ProgressBar) objects[14], (View) objects[3], (View) objects[7], (TextView) objects[12]);
        this.mRadioOneCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The checked state is read from the button itself. A null step drops the change,
                // so the view and model can differ until the next bind.
                boolean b = RadioImageButton.getCheckedState(ReportStepEditorBinding.this.mYesButton);
                ValueStepViewModel model = ReportStepEditorBinding.this.stepModel;
                if (model != null) {
                    model.setResultInverted(b);
                }

            }
        };
        this.mRadioTwoCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean b = RadioImageButton.getCheckedState(ReportStepEditorBinding.this.mNoButton);
                ValueStepViewModel model = ReportStepEditorBinding.this.stepModel;
                if (model != null) {
                    model.setResult(b);
                }

            }
        };
        // All bits start set, until invalidateAll at the end of the constructor narrows them to
        // 32768.
        this.mDirtyFlags = -1L;
        this.primaryButton.setTag(null);
        // Makes the included feedback binding a child of this one, so it is rebound together with
        // this binding.
        this.setContainedBinding(this.feedbackView);
        this.mRoot = (RelativeLayout) objects[0];
        this.mRoot.setTag(null);
        this.mTitle = (TextView) objects[1];
        this.mTitle.setTag(null);
        this.mWebView = (WebView) objects[2];
        this.mWebView.setTag(null);
        this.mYesButton = (RadioImageButton) objects[4];
        this.mYesButton.setTag(null);
        this.mNoButton = (RadioImageButton) objects[5];
        this.mNoButton.setTag(null);
        this.mHintText = (TextView) objects[6];
        this.mHintText.setTag(null);
        this.stepActionView.setTag(null);
        this.stepActionButtonsView.setTag(null);
        this.setRootTag(root);
        // The 1 is the id that onClick receives; onClick does not check it.
        this.mClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    // endregion


    // region Accessors

    @Override
    public void setStatus(@Nullable SelsaNorPresenter2 status) {
        // The presenter is not observed. Bit 4 is outside the 65530 mask and no view block tests
        // it, so a new presenter changes no views and is only read in onClick.
        this.statusModel = status;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setStep(@Nullable ValueStepViewModel step) {
        // Moves observation of local field 1 to the new step, which stops notifications from the
        // previous one.
        this.updateRegistration(1, step);
        this.stepModel = step;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setStatus((SelsaNorPresenter2) variable);
        } else if (81 == variableId) {
            setStep((ValueStepViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // endregion


    // region Binding

    private boolean onChangeFeedbackBinding(ExpandableTextBinding Binding_feedback, int fieldId) {
        // Field id 0 means any property of the included binding changed. Other ids are ignored
        // here.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Field id 0 marks the whole step, like a replacement (bit 2). Each listed property id sets
     * one bit from 8 to 16384. For example, a notification for id 76 sets bit 128. Mask 32898 is
     * 32768 + 128 + 2, so only getColor and the stepActionView background are refreshed.
     */
    private boolean onChangeStepModel(ValueStepViewModel stepModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        } else if (fieldId == 37) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        } else if (fieldId == 21) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        } else if (fieldId == 49) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        } else if (fieldId == 12) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
                return true;
            }
        } else if (fieldId == 76) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
                return true;
            }
        } else if (fieldId == 42) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
                return true;
            }
        } else if (fieldId == 36) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
                return true;
            }
        } else if (fieldId == 44) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
                return true;
            }
        } else if (fieldId == 20) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
                return true;
            }
        } else if (fieldId == 35) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
                return true;
            }
        } else if (fieldId == 19) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
                return true;
            }
        } else if (fieldId == 43) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
                return true;
            }
        } else {
            return false;
        }
    }

    // endregion


    // region ViewDataBinding

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ValueStepViewModel step = this.stepModel;

        boolean isClickable = false;
        String hint = null;
        boolean resultYes = false;
        int colorResource = 0;
        boolean isFeedbackVisible = false;
        String feedback = null;
        int feedbackVisibility = 0;
        boolean isAnswered = false;
        int buttonColor = 0;
        String title = null;
        boolean resultNo = false;
        int buttonHtmlColor = 0;

        String htmlString = null;
        int htmlVisibility = 0;

        boolean hasErrorMessage = false;
        int errorVisibility = 0;

        // 65530 holds bit 2, bits 8 to 16384 and bit 32768. Bits 1 and 4 alone skip every model
        // read.
        if ((dirtyFlags & 65530L) != 0L) {
            // 34818 is 32768 + 2048 + 2, so the hint text is read again only for property id 20, a
            // new step or a full invalidate.
            if ((dirtyFlags & 34818L) != 0L && step != null) {
                hint = step.getErrorMessage();
            }

            // colorResource is shared with the getColor block further down, which overwrites it
            // with the step color whenever both blocks run.
            if ((dirtyFlags & 40962L) != 0L) {
                if (step != null) {
                    colorResource = step.getBottomColor();
                }

                // A resource id of 0, including the null-step case, gives color 0 without asking
                // ContextCompat to resolve it.
                buttonHtmlColor = colorResource != 0 ? ContextCompat.getColor(this.getRoot().getContext(), colorResource) : 0;
            }

            if ((dirtyFlags & 32786L) != 0 && step != null) {
                feedback = step.getFeedbackText();
            }

            if ((dirtyFlags & 33026L) != 0L && step != null) {
                isClickable = step.isEnabled();
            }

            if ((dirtyFlags & 32778L) != 0L) {
                if (step != null) {
                    isFeedbackVisible = step.isFeedbackVisible();
                }

                if ((dirtyFlags & 32778L) != 0L) {
                    // This branch always holds, because it repeats the enclosing test. The bits it
                    // sets are never read afterwards.
                    dirtyFlags |= isFeedbackVisible ? 131072L : 65536L;
                }

                feedbackVisibility = isFeedbackVisible ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 33794L) != 0L && step != null) {
                resultYes = step.isResultYes();
            }

            // 49154 is 32768 + 16384 + 2, tied to property id 43.
            if ((dirtyFlags & 49154L) != 0L && step != null) {
                isAnswered = step.isAnswered();
            }

            if ((dirtyFlags & 32834L) != 0L) {
                if (step != null) {
                    htmlString = step.getHtml();
                }

                // The web view is hidden for a null or empty HTML string and shown otherwise.
                boolean htmlIsEmpty = StringUtils.isNullOrEmpty(htmlString);
                if ((dirtyFlags & 32834L) != 0) {
                    dirtyFlags |= htmlIsEmpty ? 2097152L : 1048576L;
                }

                htmlVisibility = htmlIsEmpty ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 32898L) != 0) {
                if (step != null) {
                    colorResource = step.getColor();
                }

                buttonColor = colorResource != 0 ? ContextCompat.getColor(this.getRoot().getContext(), colorResource) : 0;
            }

            // 36866 is 32768 + 4096 + 2 (property id 35). The hint line is visible only when the
            // step reports an error message.
            if ((dirtyFlags & 36866L) != 0L) {
                if (step != null) {
                    hasErrorMessage = step.hasErrorMessage();
                }

                if ((dirtyFlags & 36866L) != 0) {
                    dirtyFlags |= hasErrorMessage ? 524288L : 262144L;
                }

                errorVisibility = hasErrorMessage ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 33282L) != 0L && step != null) {
                resultNo = step.isResultNo();
            }

            if ((dirtyFlags & 32802L) != 0L && step != null) {
                title = step.getTitle();
            }
        }

        // The primary button can be pressed only once the step reports an answer. A null step
        // leaves it disabled.
        if ((dirtyFlags & 49154L) != 0L) {
            this.primaryButton.setEnabled(isAnswered);
        }

        // Listeners are attached only on a full invalidate, because the listener objects never
        // change after construction.
        if ((dirtyFlags & 32768L) != 0) {
            this.primaryButton.setOnClickListener(this.mClickListener);
            RadioImageButton.bindOnCheckedChange(this.mYesButton, this.mRadioOneCallback);
            RadioImageButton.bindOnCheckedChange(this.mNoButton, this.mRadioTwoCallback);
        }

        if ((dirtyFlags & 32778L) != 0) {
            this.feedbackView.getRoot().setVisibility(feedbackVisibility);
        }

        if ((dirtyFlags & 32786L) != 0) {
            this.feedbackView.setText(feedback);
        }

        if ((dirtyFlags & 32802L) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, title);
        }

        if ((dirtyFlags & 32834L) != 0L) {
            this.mWebView.setVisibility(htmlVisibility);
            WebViews.loadHtml(this.mWebView, htmlString);

        }

        if ((dirtyFlags & 33026L) != 0L) {
            this.mYesButton.setClickable(isClickable);
            this.mNoButton.setClickable(isClickable);
        }

        // mYesButton's checked state comes from isResultNo, and the next block sets mNoButton's
        // from isResultYes.
        if ((dirtyFlags & 33282L) != 0L) {
            RadioImageButton.setCheckedState(this.mYesButton, resultNo);
        }

        if ((dirtyFlags & 33794L) != 0L) {
            RadioImageButton.setCheckedState(this.mNoButton, resultYes);
        }

        if ((dirtyFlags & 34818L) != 0L) {
            TextViewBindingAdapter.setText(this.mHintText, hint);
        }

        if ((dirtyFlags & 36866L) != 0) {
            this.mHintText.setVisibility(errorVisibility);
        }

        if ((dirtyFlags & 32898L) != 0L) {
            // Converters.convertColorToDrawable wraps the resolved color in a ColorDrawable for
            // the background.
            ViewBindingAdapter.setBackground(this.stepActionView, Converters.convertColorToDrawable(buttonColor));
        }

        if ((dirtyFlags & 40962L) != 0) {
            ViewBindingAdapter.setBackground(this.stepActionButtonsView, Converters.convertColorToDrawable(buttonHtmlColor));
        }

        // Runs on every pass, whatever the bits, so pending changes in the included feedback
        // layout are applied as well.
        executeBindingsOn(this.feedbackView);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32768L;
        }

        // The included binding is invalidated too, so a full rebind also refreshes the feedback
        // view.
        this.feedbackView.invalidateAll();

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Reports pending work if either this binding or the included feedback binding has
        // unapplied changes.
        return this.feedbackView.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return this.onChangeFeedbackBinding((ExpandableTextBinding) object, fieldId);
        } else {
            // Local field 0 is the feedback binding and 1 is the step model. Any other index is
            // reported as unhandled.
            return localFieldId != 1 ? false : this.onChangeStepModel((ValueStepViewModel) object, fieldId);
        }
    }


    @Override
    public final void onClick(int Id, View view) {
        // The click id is ignored. A null presenter makes the click do nothing, while a null step
        // is still passed on.
        SelsaNorPresenter2 model = this.statusModel;
        ValueStepViewModel step = this.stepModel;
        if (model != null) {
            model.bindViewModel(step);
        }
    }

    // endregion
}
