/*
 * Serves as the base for a report-draft screen binding. It keeps the action button, its container,
 * the progress bar and the steps list, plus the presenter and draft variables that subclasses set
 * through setActions and setDraft.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.report.overview2.ReportOverviewPresenter2;
import com.synotia.service.data.model.ReportDraft;

public abstract class ReportDraftBaseBinding extends ViewDataBinding {
    public final Button actionButton;
    public final RelativeLayout actionLayout;
    public final ProgressBar progressBar;
    public final RecyclerView stepsList;
    protected ReportOverviewPresenter2 actions;
    protected ReportDraft draft;
    /**
     * Each view is stored exactly as passed, and the Object and int go on to ViewDataBinding
     * unchanged.
     */
    protected ReportDraftBaseBinding(Object localFieldCount, View root, int components, Button button,
                                     RelativeLayout local, ProgressBar processbar, RecyclerView recyclerView) {
        super(localFieldCount, root, components);
        this.actionButton = button;
        this.actionLayout = local;
        this.progressBar = processbar;
        this.stepsList = recyclerView;
    }
    
    public abstract void setActions(ReportOverviewPresenter2 overviewPresenter2);
    
    public abstract void setDraft(ReportDraft reportDraft);
}
