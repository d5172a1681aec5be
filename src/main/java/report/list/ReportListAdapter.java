/*
 * Shows reports in a RecyclerView built on LoadMoreAdapter. The constructor registers the adapter
 * as its own LoadState. That lets it supply the footer layout id, the completion flag and page
 * requests, which it forwards to the load-more listener. setReports replaces the whole list and
 * the has-more flag together. Report rows pass their report and position to the click listener
 * when tapped.
 */
package report.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.LoadMoreAdapter;
import app.paging.LoadState;
import app.ui.binding.ReportBinding;

import com.synotia.service.data.model.Report;
import com.rosenberger.telematics.service.android.R;

import java.util.ArrayList;
import java.util.List;

public class ReportListAdapter extends LoadMoreAdapter implements LoadState {
    private OnReportClickListener listener;
    private LoadStateListener loadMoreListener;
    private List<Report> reports;
    /**
     * Starts true, so isComplete reports false until setReports says otherwise.
     */
    private boolean hasMore = true;

    public ReportListAdapter() {
        super();
        setLoadState(this);
    }

    @Override
    public int getContentCount() {
        // Returns 0 before the first setReports, while reports is still null.
        return reports != null ? reports.size() : 0;
    }

    public void setListener(OnReportClickListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreListener(LoadStateListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setReports(List<Report> reports, boolean canLoadMore) {
        // Copies into a new list, so later changes to the caller's list do not alter the rows. A
        // null argument makes addAll throw.
        this.reports = new ArrayList<>();
        this.reports.addAll(reports);
        this.hasMore = canLoadMore;
        // Redraws every row, because items may have been added, removed or replaced.
        notifyDataSetChanged();
    }

    @Override
    public void requestLoad(int page) {
        // Page requests are dropped while no load-more listener is set.
        if (loadMoreListener == null) return;
        loadMoreListener.onLoadRequested(page);
    }

    @Override
    public int getState() {
        // The same layout id is the view type that onCreateViewHolder compares against to build
        // the footer holder.
        return R.layout.row_loader_footer;
    }

    @Override
    public boolean isComplete() {
        return !hasMore;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The base call runs for every holder. Only report holders then index into reports, so the
        // footer holder never reads the list.
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof ReportViewHolder) {
            final Report report = reports.get(position);
            ((ReportViewHolder) viewHolder).bind(position, report, listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Any view type other than the footer layout id gets a report row.
        if (viewType == R.layout.row_loader_footer) {
            View row = layoutInflater.inflate(R.layout.row_loader_footer, parent, false);
            return new LoadState.LoadStateViewHolder(row);
        }
        ReportBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.row_report_list, parent, false);
        return new ReportViewHolder(binding.getRoot());
    }

    private static class ReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;
        private Report report;
        private ReportBinding binding;
        private OnReportClickListener listener;

        ReportViewHolder(View itemView) {
            super(itemView);
            this.itemView.setOnClickListener(this);
            this.itemView.setClickable(true);
            this.binding = DataBindingUtil.bind(itemView);
        }

        /**
         * Holders are recycled, so each bind overwrites position, report and listener. onClick
         * always uses the values from the latest bind.
         */
        void bind(int position, Report report, OnReportClickListener listener) {
            this.position = position;
            this.report = report;
            this.listener = listener;

            binding.setReport(report);
            // Applies the new report immediately instead of on the next frame, so a recycled row
            // does not briefly show the previous report.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored if the adapter had no click listener when this row was bound.
            if (listener != null) {
                listener.onReportClick(report, position);
            }
        }
    }

    public interface OnReportClickListener {
        void onReportClick(Report report, int position);
    }

}
