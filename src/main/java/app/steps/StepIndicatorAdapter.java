/*
 * Feeds a RecyclerView one indicator row per step, binding each row's first and last flags,
 * whether it is the selected index, the shared report status and the step itself. Each setter
 * rebinds every row through notifyDataSetChanged. A click goes to the optional listener with the
 * step and the row's current adapter position.
 */
package app.steps;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.StepWrapper;
import com.rosenberger.telematics.service.android.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.StepItemBinding2;

/**
 * The report editor's strip of step indicators: one per step, the selected one expanded; a tap
 * reports the step and its position.
 */
public class StepIndicatorAdapter extends RecyclerView.Adapter<StepIndicatorAdapter.IndicatorHolder> {

    public interface OnStepClickListener {
        void onStepClick(StepWrapper step, int position);
    }

    /**
     * Starts empty so getItemCount is 0 before setSteps; setSteps keeps the list it is given,
     * which must not be null.
     */
    private List<StepWrapper> steps = new ArrayList<>();
    private ReportStatus reportStatus;
    private int selectedIndex;
    private OnStepClickListener listener;

    public void setOnStepClickListener(OnStepClickListener listener) {
        this.listener = listener;
    }

    public void setReportStatus(ReportStatus reportStatus) {
        this.reportStatus = reportStatus;
        notifyDataSetChanged();
    }

    public void setSteps(List<StepWrapper> steps) {
        this.steps = steps;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IndicatorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IndicatorHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_step_indicator, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IndicatorHolder holder, int position) {
        final StepWrapper step = steps.get(position);
        // With three steps and selectedIndex 1, row 0 is first, row 2 is last and row 1 is
        // expanded; a single step is both first and last.
        holder.binding.setFirstStep(position == 0);
        holder.binding.setLastStep(position == steps.size() - 1);
        holder.binding.setExpanded(position == selectedIndex);
        holder.binding.setStatus(reportStatus);
        holder.binding.setWrapper(step);
        // Applies the bindings at once so the row has its final look before it is measured.
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, since the bound position can be stale once the list changes;
            // NO_POSITION means the row is leaving or awaits layout, and such clicks are dropped.
            final int index = holder.getBindingAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) {
                listener.onStepClick(steps.get(index), index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    static class IndicatorHolder extends RecyclerView.ViewHolder {
        final StepItemBinding2 binding;

        IndicatorHolder(StepItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
