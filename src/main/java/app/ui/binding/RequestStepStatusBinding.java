/*
 * Keeps the views of a step-status card in step with a StepViewModel through Android data binding.
 * setModel, or a property change on the registered model, sets bits in dirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the lock. It reads from the model
 * only the values whose masks are hit, and writes them into the title, HTML, status, progress,
 * icon, divider and alpha views. Bit 0x1 marks a replaced model or an all-fields change, and bit
 * 0x400 marks a full rebind. Each other low bit stands for one model property, so every setter
 * mask joins its own bit with those two.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.synotia.service.data.model.Diagnosis;
import com.synotia.service.data.model.DiagnosisStatus;
import com.synotia.service.data.model.StepStatus;
import com.rosenberger.telematics.service.android.R;

import app.diagnosis.viewmodel.StepViewModel;
import app.ui.adapter.StepStatusIconBindingAdapter;
import app.util.StringUtils;
import app.view.WebViews;

public class RequestStepStatusBinding extends ReportCardBindingBase {

    /**
     * Null because this layout pulls in no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedBindings;
    /**
     * Slots 0 to 8 come from the binding tags in the layout, and these three ids fill slots 9 to
     * 11, giving the 12 entries that mapBindings is asked for.
     */
    private static final SparseIntArray viewIdMap;

    // Views that have no bound expressions
    static {
        includedBindings = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.card_view, 9);
        viewIdMap.put(R.id.content, 10);
        viewIdMap.put(R.id.layout_request_step_status, 11);
    }

    /**
     * Shows the model's error text; it is GONE unless hasErrorMessage is true.
     */
    private final TextView statusView;
    /**
     * Shows the step index formatted through a string resource, apart from the inherited
     * titleView, which shows the model title.
     */
    private final TextView titleView2;
    /**
     * Visible only when the model HTML is neither null nor empty.
     */
    private final WebView webView;
    /**
     * Root at slot 0; its alpha dims the whole card while the diagnosis is PENDING.
     */
    private final LinearLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1l;

    /**
     * Collects the 12 views from the inflated root and passes them to the private constructor.
     */
    public RequestStepStatusBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, RequestStepStatusBinding.includedBindings, RequestStepStatusBinding.viewIdMap));
    }

    /**
     * Slots in bindings are 0 root, 1 step title, 2 web view, 3 top divider, 4 title, 5 status
     * text, 6 progress bar, 7 icon and 8 bottom divider. The 1 passed up is the count of observed
     * local fields, which here is only the model.
     */
    private RequestStepStatusBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1,
                (CardView) bindings[9],
                (RelativeLayout) bindings[10],
                (ImageView) bindings[7],
                (RelativeLayout) bindings[11],
                (ProgressBar) bindings[6],
                (View) bindings[3],
                (View) bindings[8],
                (TextView) bindings[4]);
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView2 = (TextView) bindings[1];
        this.titleView2.setTag(null);
        this.webView = (WebView) bindings[2];
        this.webView.setTag(null);
        this.statusView = (TextView) bindings[5];
        this.statusView.setTag(null);
        this.progressBar.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.titleView.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        this.setRootTag(root);
        // The flags start at -1 but are replaced here by the full-rebind bit 0x400, so the first
        // pass sets every view.
        this.invalidateAll();
    }

    /**
     * Turns a model property change into its dirty bit. Property id 0 means all properties changed
     * and sets 0x1, which every setter mask contains. The ten handled ids return true, so a rebind
     * follows; any other id returns false and is ignored.
     */
    private boolean onChangeViewModel(final StepViewModel viewModel, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Bit 0x2 feeds only mask 0x403, so this property refreshes just the root alpha.
            case 16: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            // Bit 0x4 feeds mask 0x405, the step-index title.
            case 53: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            // Bit 0x8 feeds mask 0x409, the web view HTML and its visibility.
            case 12: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            // Bit 0x10 feeds mask 0x411, the inherited title.
            case 49: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            // Bit 0x20 feeds mask 0x421, the status text.
            case 20: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            // Bit 0x40 feeds mask 0x441, the status visibility.
            case 35: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            // Bit 0x80 feeds mask 0x481, the progress bar visibility.
            case 33: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            // Bit 0x100 feeds mask 0x501, the icon visibility.
            case 34: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
            // Bit 0x200 feeds mask 0x601, the bottom divider color.
            case 19: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Registers the model as local field 0 so its property changes reach onFieldChange. It then
     * stores the model, sets 0x1 so that every view refreshes, notifies observers of variable id
     * 81 and schedules executeBindings.
     */
    @Override
    public void setModel(final StepViewModel model) {
        this.updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(81);
        super.requestRebind();
    }

    /**
     * Accepts only variable id 81, the model; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (81 == variableId) {
            setModel((StepViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means that bits set during this pass stay in the
            // field and cause another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final StepViewModel model = this.model;
        int topDividerColor = 0;
        String errorMessage;
        StepStatus stepStatus;
        String string;
        int statusVisibility;
        int webViewVisibility;
        int progressBarVisibility;
        int bottomDividerColor;
        float alpha;
        String html;
        int iconViewVisibility;
        String title;
        // 0x7FF covers bits 0x1 through 0x400. When none of them is set, the defaults in the else
        // branch apply and no setter below fires, since every setter mask lies inside 0x7FF.
        if ((0x7FFL & dirtyFlags) != 0x0L) {
            errorMessage = (0x421L & dirtyFlags) != 0x0L && model != null ? model.getErrorMessage() : null;
            if ((0x601L & dirtyFlags) != 0x0L) {
                final int bottomDividerColorRes = model != null ? model.getBottomColor() : 0;
                bottomDividerColor = ContextCompat.getColor(this.getRoot().getContext(), bottomDividerColorRes);
            }
            else {
                bottomDividerColor = 0;
            }
            // Step status and top divider color have no bit of their own, so they refresh only on
            // a new model, an all-fields change or a full rebind.
            if ((0x401L & dirtyFlags) != 0x0L) {
                int topDividerColorRes;
                if (model != null) {
                    stepStatus = model.getStepStatus();
                    topDividerColorRes = model.getColor();
                }
                else {
                    stepStatus = null;
                    topDividerColorRes = 0;
                }
                topDividerColor = ContextCompat.getColor(this.getRoot().getContext(), topDividerColorRes);
            }
            else {
                stepStatus = null;
                topDividerColor = 0;
            }
            if ((0x405L & dirtyFlags) != 0x0L) {
                final int stepIndex = model != null ? model.getStepIndex() : 0;
                // A null model formats step index 0.
                string = this.titleView2.getResources().getString(R.string.format_diagnosis_title, stepIndex);
            }
            else {
                string = null;
            }
            final long htmlDirty = 0x409L & dirtyFlags;
            // Starts as GONE (8); only a dirty error state with hasErrorMessage true switches it
            // to VISIBLE (0).
            statusVisibility = 8;
            if (htmlDirty != 0x0L) {
                if (model != null) {
                    html = model.getHtml();
                }
                else {
                    html = null;
                }
                final boolean nullOrEmpty = StringUtils.isNullOrEmpty(html);
                if (htmlDirty != 0x0L) {
                    if (nullOrEmpty) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // For example, null or "" hides the web view as GONE, and any other text shows it.
                webViewVisibility = nullOrEmpty ? View.GONE : View.VISIBLE;
            }
            else {
                html = null;
                webViewVisibility = 0;
            }
            final long finishedDirty = 0x501L & dirtyFlags;
            // Starts as INVISIBLE (4), which keeps the bar's space in the layout; only inProgress
            // true makes it VISIBLE.
            progressBarVisibility = 4;
            if (finishedDirty != 0x0L) {
                boolean finished = false;
                if (model != null) {
                    finished = model.isFinished();
                }
                if (finishedDirty != 0x0L) {
                    if (finished) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // An unfinished step keeps the icon's space but hides it as INVISIBLE.
                iconViewVisibility = (finished ? View.VISIBLE : View.INVISIBLE);
            }
            else {
                iconViewVisibility = 0;
            }
            final long errorDirty = 0x441L & dirtyFlags;
            if (errorDirty != 0x0L) {
                boolean hasErrorMessage = false;
                if (model != null) {
                    hasErrorMessage = model.hasErrorMessage();
                }
                if (errorDirty != 0x0L) {
                    if (hasErrorMessage) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if (hasErrorMessage) {
                    statusVisibility = 0;
                }
            }
            else {
                // This value is used only when mask 0x441 is clear, and in that case the status
                // visibility setter does not run.
                statusVisibility = 0;
            }
            final long progressDirty = 0x481L & dirtyFlags;
            if (progressDirty != 0x0L) {
                boolean inProgress = false;
                if (model != null) {
                    inProgress = model.isInProgress();
                }
                if (progressDirty != 0x0L) {
                    if (inProgress) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if (inProgress) {
                    progressBarVisibility = 0;
                }
            }
            else {
                progressBarVisibility = 0;
            }
            if ((0x411L & dirtyFlags) != 0x0L && model != null) {
                title = model.getTitle();
            }
            else {
                title = null;
            }
            final long diagnosisDirty = 0x403L & dirtyFlags;
            if (diagnosisDirty != 0x0L) {
                Diagnosis diagnosis = null;
                if (model != null) {
                    diagnosis = model.getDiagnosis();
                }
                // A null model or null diagnosis gives a null status, which counts as not pending,
                // so alpha is 1.0; only PENDING dims the card to 0.25.
                final boolean notPending = (diagnosis != null ? diagnosis.getStatus() : null) != DiagnosisStatus.PENDING;
                if (diagnosisDirty != 0x0L) {
                    if (notPending) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                alpha = notPending ? 1.0F : 0.25F;
            }
            else {
                alpha = 0.0F;
            }
        }
        else {
            html = null;
            errorMessage = null;
            stepStatus = null;
            title = null;
            string = null;
            alpha = 0.0F;
            iconViewVisibility = 0;
            webViewVisibility = 0;
            progressBarVisibility = 0;
            statusVisibility = 0;
            bottomDividerColor = 0;
        }
        // Each setter runs only when its mask meets the captured flags, so views whose inputs did
        // not change are not touched.
        if ((dirtyFlags & 0x501L) != 0x0L) {
            this.iconView.setVisibility(iconViewVisibility);
        }
        if ((dirtyFlags & 0x401L) != 0x0L) {
            StepStatusIconBindingAdapter.setStepStatus(this.iconView, stepStatus);
            ViewBindingAdapter.setBackground(this.topDivider, Converters.convertColorToDrawable(topDividerColor));
        }
        // setAlpha needs API 11, so on older builds the alpha is left as it is.
        if ((dirtyFlags & 0x403L) != 0x0L && getBuildSdkInt() >= 11) {
            this.rootLayout.setAlpha(alpha);
        }
        if ((dirtyFlags & 0x405L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView2, string);
        }
        if ((dirtyFlags & 0x409L) != 0x0L) {
            this.webView.setVisibility(webViewVisibility);
            // The HTML is passed to WebViews.loadHtml even when it is empty; the visibility set
            // just above decides whether it shows.
            WebViews.loadHtml(this.webView, html);
        }
        if ((dirtyFlags & 0x421L) != 0x0L) {
            TextViewBindingAdapter.setText(this.statusView, errorMessage);
        }
        if ((dirtyFlags & 0x441L) != 0x0L) {
            this.statusView.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0x0L) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0x0L) {
            ViewBindingAdapter.setBackground(this.bottomDivider, Converters.convertColorToDrawable(bottomDividerColor));
        }
        if ((dirtyFlags & 0x411L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    /**
     * True while any dirty bit is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Replaces the flags rather than adding to them: 1024 is bit 0x400, which every setter mask
     * contains. It then schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1024L;
        }
        this.requestRebind();
    }

    /**
     * Local field 0 is the model registered in setModel; changes from any other local field return
     * false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModel((StepViewModel) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
}
