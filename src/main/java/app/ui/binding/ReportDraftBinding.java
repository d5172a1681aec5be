/*
 * Binds a ReportDraft and a presenter to the draft screen's action area. The draft decides the
 * button text and whether the action layout is shown. The presenter is read only when the button
 * is clicked, so changing it needs no view update. Setters mark dirty bits (0x1 draft, 0x2
 * actions, 0x4 full rebind) and request a rebind, and executeBindings snapshots and clears the
 * mask under a lock before touching views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.report.overview2.ReportOverviewPresenter2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import com.synotia.service.data.model.ReportDraft;
import com.rosenberger.telematics.service.android.R;

public class ReportDraftBinding extends ReportDraftBaseBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener callbackOne;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    
    static {
        sViewsWithIds = new SparseIntArray();
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        includes = includedLayouts;
        // The steps list and progress loader get slots 3 and 4 with no bound expression.
        // mapBindings fills five slots, where slots 1 and 2 are the action layout and button and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.recycler_view_steps, 3);
        ReportDraftBinding.sViewsWithIds.put(R.id.progress_loader, 4);
    }
    
    public ReportDraftBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, ReportDraftBinding.includes, ReportDraftBinding.sViewsWithIds));
    }
    
    private ReportDraftBinding(DataBindingComponent bindingComponent, View root, Object[] components) {
        super(bindingComponent, root, 0, (Button) components[2], (RelativeLayout) components[1],
                (ProgressBar) components[4], (RecyclerView) components[3]);
        this.actionButton.setTag(null);
        this.actionLayout.setTag(null);
        this.rootLayout = (RelativeLayout) components[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Click id 1 routes the button's click to onClick on this binding. It is created before
        // invalidateAll so that the first bind can attach it.
        this.callbackOne = new ClickHandler(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public void setActions(ReportOverviewPresenter2 actions) {
        this.actions = actions;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // executeBindings checks only masks 0x4 and 0x5, so a new presenter changes no view;
        // onClick reads the field at click time instead.
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }
    
    @Override
    public void setDraft(ReportDraft draft) {
        this.draft = draft;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setActions((ReportOverviewPresenter2) variable);
        } else if (60 == variableId) {
            setDraft((ReportDraft) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public final void onClick(int which, View view) {
        ReportOverviewPresenter2 presenter2 = this.actions;
        boolean bl = presenter2 != null;
        if (bl) {
            presenter2.onBackPressed();
        }
    }
    
    @Override
    protected void executeBindings() {
        long l;
        ReportDraft reportDraft;
        int actionVisibility;
        String actionButtonText;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        
        reportDraft = this.draft;
        long draftFlags = l & 5L;
        actionVisibility = 0;
        boolean submittable;
        if (draftFlags != 0L) {
            if (reportDraft != null) {
                submittable = reportDraft.isSubmissible();
            }
            else {
                submittable = false;
            }
            if (draftFlags != 0L) {
                if (submittable) {
                    l |= 16L;
                    l |= 64L;
                }
                else {
                    l |= 8L;
                    l |= 32L;
                }
            }
            int textRes;
            // A submittable draft gets the submit label. Anything else, a null draft included,
            // gets the revise label.
            if (submittable) {
                textRes = R.string.action_submit_report;
            }
            else {
                textRes = R.string.action_revise;
            }
            actionButtonText = this.actionButton.getResources().getString(textRes);
        }
        else {
            actionButtonText = null;
            submittable = false;
        }
        boolean revisable;
        // Revisability is asked only when bit 0x8 was set above, that is, for a changed draft that
        // is not submittable. Just below, a submittable draft is treated as revisable.
        if ((l & 0x8L) != 0x0L && reportDraft != null) {
            revisable = reportDraft.isRevisable();
        }
        else {
            revisable = false;
        }
        long actionFlags = l & 5L;
        if (actionFlags != 0x0L) {
            if (submittable) {
                revisable = true;
            }
            if (actionFlags != 0L) {
                if (revisable) {
                    l |= 256L;
                }
                else {
                    l |= 128L;
                }
            }
            // The action layout is hidden (GONE) only when the draft is neither submittable nor
            // revisable. For example, a null draft gives submittable false, revisable false,
            // visibility 8 and the revise label.
            if (!revisable) {
                actionVisibility = 8;
            }
        }
        final View.OnClickListener callbackOne = this.callbackOne;
        // The listener is fixed for the life of the binding, so it is attached only on the
        // full-rebind bit 0x4.
        if ((l & 0x4L) != 0x0L) {
            this.actionButton.setOnClickListener(callbackOne);
        }
        if ((l & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
            this.actionLayout.setVisibility(actionVisibility);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which both masks 0x4 and 0x5 include, so every view
            // is refreshed.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }
}
