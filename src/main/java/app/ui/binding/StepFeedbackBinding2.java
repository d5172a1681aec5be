/*
 * Binds a single-select step card to a SingleSelectState model and a SingleSelectPresenter, with
 * the spinner selection bound both ways. Model property changes and the two setters mark bits and
 * request a rebind. executeBindings then takes and clears those bits, reads only the model values
 * whose masks are hit, updates the views and finally runs the included feedback binding. A user's
 * spinner choice flows back into the model through spinnerListener, and a button click hands the
 * current model to the presenter's bindState.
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

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.rosenberger.telematics.service.android.R;

import java.util.List;

import app.singleselect.SingleSelectPresenter;
import selection.SingleSelectState;
import callback.ClickHandler;
import app.util.StringUtils;
import app.view.WebViews;

/**
 * Binds a SingleSelectState to a step card with a title, an HTML body, a spinner, a message, two dividers
 * and an included feedback layout. Each observable model field has its own dirty bit, and every
 * view setter checks a mask of that bit plus bit 0x2 (model replaced or all fields changed) and
 * bit 0x8000 (full rebind).
 */
public class StepFeedbackBinding2 extends StepActionBindingBase implements ClickHandler.ClickListener {

    /**
     * Declares one include, view_step_feedback, hosted by the view at index 0 and stored in slot 8
     * of the 13-entry bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Fills slots 9 to 12 with the card, content, action layout and progress loader.
     */
    private static final SparseIntArray viewIdMap;

    // Included feedback layout and the views that have no bound expressions
    static {
        includes = new ViewDataBinding.IncludedLayouts(13);
        includes.setIncludes(0, new String[] { "view_step_feedback" }, new int[] { 8 }, new int[] { R.layout.view_step_feedback });
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.card_view, 9);
        viewIdMap.put(R.id.content, 10);
        viewIdMap.put(R.id.layout_step_action, 11);
        viewIdMap.put(R.id.progress_loader, 12);
    }

    // Two-way binding: writes the spinner selection back to the model
    private InverseBindingListener spinnerListener = new InverseBindingListener() {
        // Called by the item-selected listener that executeBindings attaches. It copies the
        // spinner's current position into the model, and does nothing when no model is set.
        @Override
        public void onChange() {
            final int value = spinner.getSelectedItemPosition();
            final SingleSelectState model = StepFeedbackBinding2.this.model;
            if (model != null) {
                model.setSelectedIndex(value);
            }
        }
    };
    /**
     * Shows the model's error message; it is GONE unless hasErrorMessage is true.
     */
    private final TextView messageView;
    /**
     * Its entries, enabled state and selected position come from the model, and user choices go
     * back through spinnerListener.
     */
    private final AppCompatSpinner spinner;
    private final TextView titleView;
    /**
     * GONE when the model HTML is null or empty.
     */
    private final WebView webView;
    /**
     * Root at slot 0, which also hosts the included feedback layout.
     */
    private final RelativeLayout rootLayout;
    /**
     * Built with this binding as listener and source id 1, and set on the button on every full
     * rebind.
     */
    private final View.OnClickListener clickListener;

    // dirty flag
    private long dirtyFlags = -1l;

    /**
     * Collects 13 views, the included feedback binding among them, and passes them on.
     */
    public StepFeedbackBinding2(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }

    /**
     * Slots are 0 root, 1 title, 2 web view, 3 top divider, 4 spinner, 5 message, 6 bottom
     * divider, 7 button and 8 included feedback binding. The 2 passed up is the count of observed
     * local fields.
     */
    private StepFeedbackBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 2,
                (Button)bindings[7],
                (CardView)bindings[9],
                (LinearLayout)bindings[10],
                (ExpandableTextBinding) bindings[8],
                (RelativeLayout)bindings[11],
                (ProgressBar) bindings[12],
                (View) bindings[3],
                (View) bindings[6]);
        this.button.setTag(null);
        // Makes this binding the container of the include, so the include's rebind requests are
        // handled by this binding.
        this.setContainedBinding(this.feedbackInclude);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.webView = (WebView) bindings[2];
        this.webView.setTag(null);
        this.spinner = (AppCompatSpinner) bindings[4];
        this.spinner.setTag(null);
        this.messageView = (TextView) bindings[5];
        this.messageView.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.setRootTag(root);
        // Source id 1 is what onClick receives, though onClick does not branch on it.
        this.clickListener = new ClickHandler(this, 1);
        // Sets the full-rebind bit and invalidates the include, so the first pass sets every view
        // and attaches the listeners.
        this.invalidateAll();
    }

    /**
     * Local field 0 is the included binding; its all-fields change sets bit 0x1. No view mask
     * contains 0x1, so the only effect is a rebind that ends in executeBindingsOn for the include.
     */
    private boolean onChangeStepView(final ExpandableTextBinding stepView, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Maps model property ids to bits. Id 0 (all properties) sets 0x2, and each of the twelve
     * other handled ids sets one bit from 0x8 to 0x4000. Unknown ids return false and cause no
     * rebind.
     */
    private boolean onChangeViewModel(final SingleSelectState viewModel, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            // Bit 0x8 feeds mask 0x800A, the feedback layout visibility.
            case 37: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            // Bit 0x10 feeds mask 0x8012, the feedback text.
            case 21: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            // Bit 0x20 feeds mask 0x8022, the title.
            case 49: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            // Bit 0x40 feeds mask 0x8042, the web view HTML and its visibility.
            case 12: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            // Bit 0x80 feeds mask 0x8082, the top divider color.
            case 76: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            // Bit 0x100 feeds mask 0x8102, whether the spinner is enabled.
            case 42: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
            // Bit 0x200 feeds mask 0x8202, the spinner entries.
            case 4: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
            // Bit 0x400 feeds mask 0x8402, the selected spinner position.
            case 71: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
            // Bit 0x800 feeds mask 0x8802, the message text.
            case 20: {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
            // Bit 0x1000 feeds mask 0x9002, the message visibility.
            case 35: {
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            }
            // Bit 0x2000 feeds mask 0xA002, the bottom divider color.
            case 19: {
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
            }
            // Bit 0x4000 feeds mask 0xC002, whether the button is enabled.
            case 43: {
                synchronized (this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the presenter that onClick uses. The presenter is not registered for property
     * changes. Its bit 0x4 is in no view mask, so setting it changes no view; the call only
     * notifies observers of variable id 54 and schedules a pass.
     */
    @Override
    public void setActionModel(final SingleSelectPresenter actionModel) {
        this.actionModel = actionModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Registers the model as local field 1, so its changes arrive in onFieldChange with that id.
     * It sets 0x2, which every mask except the listener mask 0x8000 contains.
     */
    @Override
    public void setModel(final SingleSelectState model) {
        this.updateRegistration(1, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(81);
        super.requestRebind();
    }

    /**
     * Variable id 54 sets the presenter and 81 the model; any other id returns false, and a value
     * of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setActionModel((SingleSelectPresenter) variable);
        } else if (81 == variableId) {
            setModel((SingleSelectState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps any bits set during this pass for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SingleSelectState model = this.model;
        String message;
        String title;
        List list;
        boolean spinnerEnabled;
        int selectedIndex;
        int messageVisibility;
        int webViewVisibility;
        String webHtml;
        int bottomDividerColor;
        int feedbackVisibility;
        int topDividerColor;
        String feedbackText;
        boolean isButtonEnabled;
        // 0xFFFA leaves out bits 0x1 and 0x4, so a change in the include or a new presenter alone
        // recomputes no value here.
        if ((0xFFFAL & dirtyFlags) != 0x0L) {
            message = (0x8802L & dirtyFlags) != 0x0L && model != null ? model.getErrorMessage() : null;
            if ((0xA002L & dirtyFlags) != 0x0L) {
                final int bottomDividerColorRes = model != null ? model.getBottomColor() : 0;
                bottomDividerColor = ContextCompat.getColor(getRoot().getContext(), bottomDividerColorRes);
            }
            else {
                bottomDividerColor = 0;
            }
            feedbackText = (0x8012L & dirtyFlags) != 0x0L && model != null ? model.getFeedbackText() : null;
            // A null model leaves the spinner disabled.
            spinnerEnabled = (0x8102L & dirtyFlags) != 0x0L && model != null ? model.isEnabled() : false;
            final long feedbackDirty = 0x800AL & dirtyFlags;
            // Starts as GONE (8); only a dirty message state with hasErrorMessage true makes it
            // VISIBLE (0).
            messageVisibility = 8;
            if (feedbackDirty != 0x0L) {
                boolean feedbackVisible = false;
                if (model != null) {
                    feedbackVisible = model.isFeedbackVisible();
                }
                if (feedbackDirty != 0x0L) {
                    if (feedbackVisible) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // A hidden feedback layout uses GONE, so it takes no space.
                feedbackVisibility = (feedbackVisible ? View.VISIBLE : View.GONE);
            }
            else {
                feedbackVisibility = 0;
            }
            // The button is enabled only when the model reports isValid; a null model disables it.
            isButtonEnabled = (0xC002L & dirtyFlags) != 0x0L && model != null ? model.isValid() : false;
            final long webDirty = 0x8042L & dirtyFlags;
            if (webDirty != 0x0L) {
                if (model != null) {
                    webHtml = model.getHtml();
                }
                else {
                    webHtml = null;
                }
                final boolean nullOrEmpty = StringUtils.isNullOrEmpty(webHtml);
                if (webDirty != 0x0L) {
                    if (nullOrEmpty) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // For example, null or "" gives GONE, and any other HTML gives VISIBLE.
                webViewVisibility = (nullOrEmpty ? View.GONE : View.VISIBLE);
            }
            else {
                webHtml = null;
                webViewVisibility = 0;
            }
            if ((0x8082L & dirtyFlags) != 0x0L) {
                final int topDividerColorRes = model != null ? model.getColor() : 0;
                topDividerColor = ContextCompat.getColor(getRoot().getContext(), topDividerColorRes);
            }
            else {
                topDividerColor = 0;
            }
            final long messageDirty = 0x9002L & dirtyFlags;
            if (messageDirty != 0x0L) {
                boolean messageVisible = false;
                if (model != null) {
                    messageVisible = model.hasErrorMessage();
                }
                if (messageDirty != 0x0L) {
                    if (messageVisible) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if (messageVisible) {
                    messageVisibility = 0;
                }
            }
            else {
                messageVisibility = 0;
            }
            title = (0x8022L & dirtyFlags) != 0x0L && model != null ? model.getTitle() : null;
            // A null model selects position 0.
            selectedIndex = (0x8402L & dirtyFlags) != 0x0L && model != null ? model.getSelectedIndex() : 0;
            list = (0x8202L & dirtyFlags) != 0x0L && model != null ? model.getSpinnerItems() : null;
        }
        else {
            list = null;
            message = null;
            webHtml = null;
            feedbackText = null;
            title = null;
            feedbackVisibility = 0;
            webViewVisibility = 0;
            spinnerEnabled = false;
            isButtonEnabled = false;
            topDividerColor = 0;
            bottomDividerColor = 0;
            selectedIndex = 0;
            messageVisibility = 0;
        }
        if ((dirtyFlags & 0xC002L) != 0x0L) {
            this.button.setEnabled(isButtonEnabled);
        }
        // Listeners are attached only on a full rebind, and the constructor's invalidateAll makes
        // the first pass one. Only the inverse listener is passed, so a selection does nothing
        // beyond writing back to the model.
        if ((dirtyFlags & 0x8000L) != 0x0L) {
            this.button.setOnClickListener(this.clickListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, this.spinnerListener);
        }
        if ((dirtyFlags & 0x800AL) != 0x0L) {
            this.feedbackInclude.getRoot().setVisibility(feedbackVisibility);
        }
        if ((dirtyFlags & 0x8012L) != 0x0L) {
            this.feedbackInclude.setText(feedbackText);
        }
        if ((dirtyFlags & 0x8022L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x8042L) != 0x0L) {
            this.webView.setVisibility(webViewVisibility);
            WebViews.loadHtml(this.webView, webHtml);
        }
        if ((dirtyFlags & 0x8102L) != 0x0L) {
            this.spinner.setEnabled(spinnerEnabled);
        }
        if ((dirtyFlags & 0x8202L) != 0x0L) {
            // Entries are set before the selected position, so the index refers to the new list.
            AbsSpinnerBindingAdapter.setEntries(this.spinner, list);
        }
        if ((dirtyFlags & 0x8402L) != 0x0L) {
            AdapterViewBindingAdapter.setSelectedItemPosition(this.spinner, selectedIndex);
        }
        if ((dirtyFlags & 0x8802L) != 0x0L) {
            TextViewBindingAdapter.setText(this.messageView, message);
        }
        if ((dirtyFlags & 0x9002L) != 0x0L) {
            this.messageView.setVisibility(messageVisibility);
        }
        if ((dirtyFlags & 0x8082L) != 0x0L) {
            ViewBindingAdapter.setBackground(this.topDivider, Converters.convertColorToDrawable(topDividerColor));
        }
        if ((dirtyFlags & 0xA002L) != 0x0L) {
            ViewBindingAdapter.setBackground(this.bottomDivider, Converters.convertColorToDrawable(bottomDividerColor));
        }
        // Runs on every pass and after the include's visibility and text are set here, so the
        // include applies its own pending changes even when only bit 0x1 was dirty.
        executeBindingsOn(this.feedbackInclude);
    }

    /**
     * Also reports pending work in the included feedback binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.feedbackInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 32768 is bit 0x8000, which replaces the flags. The include is invalidated too, so both
     * rebuild on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32768L;
        }
        this.feedbackInclude.invalidateAll();
        this.requestRebind();
    }

    /**
     * The first argument picks the source: 0 for the included binding and 1 for the model
     * registered in setModel. The third is the property id that is passed on.
     */
    @Override
    protected boolean onFieldChange(final int fieldId, final Object object, final int fieldId2) {
        switch (fieldId) {
            case 0: {
                return this.onChangeStepView((ExpandableTextBinding) object, fieldId2);
            }
            case 1: {
                return this.onChangeViewModel((SingleSelectState) object, fieldId2);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Ignores the source id and the view. When a presenter is set, it receives the current model,
     * which may be null; with no presenter the click does nothing.
     */
    @Override
    public final void onClick(final int sourceId, final View view) {
        final SingleSelectPresenter actionModel = this.actionModel;
        final SingleSelectState model = this.model;
        if (actionModel != null) {
            actionModel.bindState(model);
        }
    }
}
