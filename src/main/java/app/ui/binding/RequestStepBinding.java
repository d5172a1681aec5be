/*
 * Binds a report step's status view model and its item model to a step card: title, status icon,
 * progress, two action buttons, divider colours, exception text, an HTML web view and an included
 * feedback section. The status model is observable. setItemStatus registers it in slot 1, and each
 * property id it reports sets its own dirty bit, so executeBindings refreshes only the views fed
 * by that property. The item model is read only on clicks, where the two buttons call start or
 * cancel. The included feedback binding is invalidated, executed and checked for pending work
 * together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import reportstep.ReportItemModel;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import callback.ClickHandler;
import app.util.StringUtils;
import app.view.WebViews;
import cyvetia.CyveTiaViewModel;
import com.rosenberger.telematics.service.android.R;
import report.status.icons.StatusIconBinder;
import stepstatus.StepListModel;

public class RequestStepBinding extends ReportDetailBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener callbackOne;
    private final View.OnClickListener callbackTwo;
    // Each bit marks a changed variable or observed property; 0x8000 requests a full rebind.
    private long mDirtyFlags = -1;
    private final TextView exceptionMessageText;
    private final RelativeLayout rootLayout;
    
    private final WebView webView;
    
    static {
        // The included view_step_feedback layout sits inside the root view at index 0 and is
        // mapped to slot 10. Seventeen slots are mapped in all.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"view_step_feedback"}, new int[]{10}, new int[]{R.layout.view_step_feedback});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 11 to 16 are views with ids but no bound expression, so mapBindings still finds
        // them for the base class.
        sparseIntArray.put(R.id.card_view, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.layout_request_step_status, 13);
        sViewsWithIds.put(R.id.layout_step_action, 14);
        sViewsWithIds.put(R.id.layout_step_action_buttons, 15);
        sViewsWithIds.put(R.id.progress_loader, 16);
    }
    
    public RequestStepBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, sViewsWithIds));
    }
    
    private RequestStepBinding(DataBindingComponent bindingComponent, View root, Object[] components) {
        // The 2 is the number of observable slots: slot 0 is the feedback binding and slot 1 is
        // the status model.
        super(bindingComponent, root, 2, (Button) components[9], (Button) components[8], (CardView) components[11],
                (RelativeLayout) components[12], (ImageView) components[6],
                (ExpandableTextBinding) components[10], (RelativeLayout) components[13], (RelativeLayout) components[14],
                (RelativeLayout) components[15], (ProgressBar) components[16], (ProgressBar) components[5],
                (View) components[2], (View) components[7], (TextView) components[3]
        );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.statusIcon.setTag(null);
        // Registers the included feedback binding as contained in this one, so its rebind requests
        // go through this binding.
        this.setContainedBinding(this.detailsSection);
        this.rootLayout = (RelativeLayout) components[0];
        this.rootLayout.setTag(null);
        this.webView = (WebView) components[1];
        this.webView.setTag(null);
        this.exceptionMessageText = (TextView) components[4];
        this.exceptionMessageText.setTag(null);
        this.progressTwo.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        
        // Ids 1 and 2 select the start and cancel branches of onClick.
        this.callbackOne = new ClickHandler(this, 1);
        this.callbackTwo = new ClickHandler(this, 2);
        this.invalidateAll();
    }
    
    private boolean onFeedbackChanged(ExpandableTextBinding modelObj, int fieldId) {
        // Field id 0 means the whole object changed, and only that id marks bit 0x1. Other ids are
        // reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Maps each property id of the status model to one dirty bit: 0 (whole model) to 0x2, 37 to
     * 0x8, 21 to 0x10, 12 to 0x20, 76 to 0x40, 49 to 0x80, 20 to 0x100, 35 to 0x200, 33 to 0x400,
     * 34 to 0x800, 73 to 0x1000, 19 to 0x2000 and 42 to 0x4000. Unknown ids return false and cause
     * no rebind.
     */
    private boolean onStepChanged(CyveTiaViewModel modelObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == 37) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        if (fieldId == 21) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        if (fieldId == 12) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        if (fieldId == 76) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        if (fieldId == 49) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        if (fieldId == 20) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        if (fieldId == 35) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        if (fieldId == 33) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        if (fieldId == 34) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
        if (fieldId == 73) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }
            return true;
        }
        if (fieldId == 42) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setItemModel(ReportItemModel itemModel) {
        this.itemModel = itemModel;
        // The item model is read only in onClick. Bit 0x4 is outside every mask in
        // executeBindings, so setting it changes no view.
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }
    
    @Override
    public void setItemStatus(CyveTiaViewModel itemStatus) {
        // Moves the property listener in slot 1 from the previous model to this one before the
        // field is replaced, so later property changes arrive in onStepChanged.
        updateRegistration(1, itemStatus);
        this.itemStatus = itemStatus;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 54 sets the item model and id 81 the status model; any other id is refused with
        // false.
        if (54 == variableId) {
            setItemModel((ReportItemModel) variable);
        } else if (81 == variableId) {
            setItemStatus((CyveTiaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public final void onClick(int which, View view) {
        // A null item model makes a click do nothing. The secondary button carries id 1 and so
        // calls start, while the primary button carries id 2 and so calls cancel.
        switch (which) {
            case 1: {
                ReportItemModel reportItemModel = this.itemModel;
                boolean bl = reportItemModel != null;
                if (bl) {
                    reportItemModel.start();
                    return;
                }
                break;
            }
            case 2: {
                ReportItemModel reportItemModel = this.itemModel;
                boolean bl = reportItemModel != null;
                if (bl) {
                    reportItemModel.cancel();
                    return;
                }
                break;
            }
            default: {
                break;
            }
        }
        
    }
    
    @Override
    protected void executeBindings() {
        long l;
        // Flags are copied and cleared under the lock, so a property change that arrives during
        // this pass sets fresh bits and is kept for the next pass.
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        
        CyveTiaViewModel model = this.itemStatus;
        int primaryVisibility = 0;
        String feedbackText;
        int exceptionVisibility;
        int secondaryVisibility;
        int feedbackVisibility;
        StepListModel status;
        int progressVisibility;
        int statusIconVisibility;
        int dividerBottomColor;
        String title;
        String exceptionMessage;
        String html;
        boolean enabled;
        int webViewVisibility;
        int dividerTopColor;
        // 0xFFFA covers every bit except 0x1 and 0x4, so neither a feedback-binding change nor a
        // new item model alone recomputes anything. Otherwise each value is read from the model
        // only when its own property bit, 0x2 or 0x8000 is set.
        if ((0xFFFAL & l) != 0L) {
            exceptionMessage = (l & 0x8102L) != 0L && model != null ? model.getExceptionMessage2() : null;
            if ((l & 0xA002L) != 0L) {
                // Both divider colours are colour resource ids from the model, resolved against
                // the root view's context. The bottom one follows property bit 0x2000 and the top
                // one follows 0x40.
                int colorRes = model != null ? model.getBottomColor() : 0;
                dividerBottomColor = ContextCompat.getColor(this.getRoot().getContext(), colorRes);
            } else {
                dividerBottomColor = 0;
            }
            feedbackText = (l & 0x8012L) != 0L && model != null ? model.getFeedbackText() : null;
            // Both buttons share one enabled state from property bit 0x4000, and a null model
            // leaves them disabled.
            enabled = (l & 0xC002L) != 0L && model != null ? model.isEnabled() : false;
            long feedbackFlags = l & 0x800AL;
            // Starts as GONE and becomes VISIBLE only when the in-progress branch below finds the
            // step not in progress.
            secondaryVisibility = 8;
            if (feedbackFlags != 0L) {
                boolean feedbackVisible;
                if (model != null) {
                    feedbackVisible = model.isFeedbackVisible();
                } else {
                    feedbackVisible = false;
                }
                if (feedbackFlags != 0L) {
                    l |= feedbackVisible ? 131072L : 65536L;
                }
                // The feedback section is hidden (GONE) unless the model says it is visible; a
                // null model hides it.
                if (!feedbackVisible) {
                    feedbackVisibility = 8;
                } else {
                    feedbackVisibility = 0;
                }
            } else {
                feedbackVisibility = 0;
            }
            status = (l & 0x9002L) != 0L && model != null ? model.getStatus() : null;
            long htmlFlags = l & 0x8022L;
            if (htmlFlags != 0L) {
                if (model != null) {
                    html = model.getHtml();
                } else {
                    html = null;
                }
                // An empty or null HTML string hides the web view, but the HTML is still passed to
                // the loader below.
                boolean htmlEmpty = StringUtils.isEmpty(html);
                if (htmlFlags != 0L) {
                    l |= htmlEmpty ? 33554432L : 16777216L;
                }
                if (htmlEmpty) {
                    webViewVisibility = 8;
                } else {
                    webViewVisibility = 0;
                }
            } else {
                html = null;
                webViewVisibility = 0;
            }
            long statusIconFlags = l & 0x8802L;
            if (statusIconFlags != 0L) {
                boolean statusIconVisible;
                if (model != null) {
                    statusIconVisible = model.isDone();
                } else {
                    statusIconVisible = false;
                }
                if (statusIconFlags != 0L) {
                    l |= statusIconVisible ? 2097152L : 1048576L;
                }
                // A step that is not done makes the status icon INVISIBLE rather than GONE, so the
                // icon keeps its space in the layout.
                if (!statusIconVisible) {
                    statusIconVisibility = 4;
                } else {
                    statusIconVisibility = 0;
                }
            } else {
                statusIconVisibility = 0;
            }
            if ((l & 0x8042L) != 0L) {
                int colorRes = model != null ? model.getColor() : 0;
                dividerTopColor = ContextCompat.getColor(this.getRoot().getContext(), colorRes);
            } else {
                dividerTopColor = 0;
            }
            long exceptionFlags = l & 0x8202L;
            if (exceptionFlags != 0L) {
                boolean exceptionVisible;
                if (model != null) {
                    exceptionVisible = model.hasExceptionMessage();
                } else {
                    exceptionVisible = false;
                }
                if (exceptionFlags != 0L) {
                    l |= exceptionVisible ? 8388608L : 4194304L;
                }
                // The exception text is GONE unless the model reports an exception message.
                if (!exceptionVisible) {
                    exceptionVisibility = 8;
                } else {
                    exceptionVisibility = 0;
                }
            } else {
                exceptionVisibility = 0;
            }
            long primaryFlags = l & 0x8402L;
            if (primaryFlags != 0L) {
                boolean primaryVisible;
                if (model != null) {
                    primaryVisible = model.isInProgress();
                } else {
                    primaryVisible = false;
                }
                if (primaryFlags != 0L) {
                    long flags;
                    long extraFlags;
                    if (primaryVisible) {
                        flags = l | 0x80000L | 0x8000000L;
                        extraFlags = 536870912L;
                    } else {
                        flags = l | 0x40000L | 0x4000000L;
                        extraFlags = 268435456L;
                    }
                    l = flags | extraFlags;
                }
                // When the step is in progress, the primary button and progress are VISIBLE and
                // the secondary button is GONE. When it is not in progress, the primary button is
                // GONE, the secondary button is VISIBLE and progress is INVISIBLE. So exactly one
                // button shows at a time.
                primaryVisibility = primaryVisible ? View.VISIBLE : View.GONE;
                if (!primaryVisible) {
                    secondaryVisibility = 0;
                }
                progressVisibility = primaryVisible ? View.VISIBLE : View.INVISIBLE;
            } else {
                secondaryVisibility = 0;
                progressVisibility = 0;
            }
            title = (l & 0x8082L) != 0L && model != null ? model.getTitle() : null;
        } else {
            // Defaults make every local definitely assigned. None of them reaches a view, because
            // each view update below needs a bit that lies inside 0xFFFA.
            status = null;
            html = null;
            exceptionMessage = null;
            feedbackText = null;
            title = null;
            webViewVisibility = 0;
            secondaryVisibility = 0;
            progressVisibility = 0;
            enabled = false;
            primaryVisibility = 0;
            statusIconVisibility = 0;
            feedbackVisibility = 0;
            dividerTopColor = 0;
            dividerBottomColor = 0;
            exceptionVisibility = 0;
        }
        if ((l & 0xC002L) != 0L) {
            this.primaryButton.setEnabled(enabled);
            this.secondaryButton.setEnabled(enabled);
        }
        // Listeners are attached only on a full rebind. The primary button gets callback 2
        // (cancel) and the secondary button gets callback 1 (start).
        if ((0x8000L & l) != 0L) {
            this.primaryButton.setOnClickListener(this.callbackTwo);
            this.secondaryButton.setOnClickListener(this.callbackOne);
        }
        if ((l & 0x8402L) != 0L) {
            this.primaryButton.setVisibility(primaryVisibility);
            this.secondaryButton.setVisibility(secondaryVisibility);
            this.progressTwo.setVisibility(progressVisibility);
        }
        if ((l & 0x8802L) != 0L) {
            this.statusIcon.setVisibility(statusIconVisibility);
        }
        if ((l & 0x9002L) != 0L) {
            // The icon image follows the model status from property bit 0x1000, while its
            // visibility is driven separately by bit 0x800.
            StatusIconBinder.setStatusIcon(this.statusIcon, status);
        }
        if ((l & 0x800AL) != 0L) {
            // Only the included section's root visibility is set here. Its text goes through the
            // child binding's setText and is applied by executeBindingsOn at the end.
            this.detailsSection.getRoot().setVisibility(feedbackVisibility);
        }
        if ((l & 0x8012L) != 0L) {
            this.detailsSection.setText(feedbackText);
        }
        if ((0x8022L & l) != 0L) {
            this.webView.setVisibility(webViewVisibility);
            // The HTML is reloaded whenever property bit 0x20 or the whole model changes, even
            // when the view is hidden.
            WebViews.loadHtml(this.webView, html);
        }
        if ((l & 0x8102L) != 0L) {
            TextViewBindingAdapter.setText(this.exceptionMessageText, exceptionMessage);
        }
        if ((0x8202L & l) != 0L) {
            this.exceptionMessageText.setVisibility(exceptionVisibility);
        }
        if ((0x8042L & l) != 0L) {
            ViewBindingAdapter.setBackground(this.dividerTop, Converters.convertColorToDrawable(dividerTopColor));
        }
        if ((l & 0xA002L) != 0L) {
            ViewBindingAdapter.setBackground(this.dividerBottom, Converters.convertColorToDrawable(dividerBottomColor));
        }
        if ((l & 0x8082L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Runs the child's pending bindings within this same pass, after its text was set above.
        ViewDataBinding.executeBindingsOn(this.detailsSection);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // When this binding has no bits set, pending work in the included feedback binding still
        // counts.
        return this.detailsSection.hasPendingBindings();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with only the full-rebind bit, which every view mask includes.
            // The child is invalidated too, so both refresh in one pass.
            this.mDirtyFlags = 32768L;
        }
        this.detailsSection.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int index, Object modelObj, int fieldId) {
        // Slot 1 is the status model registered by setItemStatus and slot 0 is the feedback
        // binding. Any other slot reports no change.
        switch (index) {
            case 1:
                return this.onStepChanged((CyveTiaViewModel)modelObj, fieldId);
            case 0:
                return this.onFeedbackChanged((ExpandableTextBinding)modelObj, fieldId);
        }
        return false;
    }
}
