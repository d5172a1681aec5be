/*
 * Feeds the report overview's RecyclerView from a list of StepWrapper rows shown through data
 * binding. setSteps swaps in a new list and redraws every row. Each row's click handler looks up
 * the row's current position only when tapped, so the listener gets the step shown there at that
 * moment.
 */
package app.report.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.synotia.service.data.model.StepWrapper;
import com.rosenberger.telematics.service.android.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.StepItemBaseBinding;

/**
 * The report overview's step list: one row per step, numbered from 1, with its status; a tap
 * reports the step and its position.
 */
public class ReportStepAdapter extends RecyclerView.Adapter<ReportStepAdapter.StepHolder> {

    public interface OnStepClickListener {
        void onStepClick(StepWrapper step, int position);
    }

    /**
     * Starts empty, so the list shows no rows before setSteps. The list given to setSteps is held
     * itself, so it must not be changed behind the adapter's back without another notify.
     */
    private List<StepWrapper> steps = new ArrayList<>();
    private OnStepClickListener listener;

    public void setOnStepClickListener(OnStepClickListener listener) {
        this.listener = listener;
    }

    public void setSteps(List<StepWrapper> steps) {
        this.steps = steps;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StepHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StepHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_report_overview_step, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StepHolder holder, int position) {
        // Row numbers start at 1: position 0 shows 1 and position 4 shows 5.
        holder.binding.setPosition(position + 1);
        holder.binding.setStepWrapper(steps.get(position));
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time rather than taken from the bound position, because rows can shift
            // after binding. NO_POSITION means the row no longer has a place in the adapter, and
            // such taps are dropped.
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

    static class StepHolder extends RecyclerView.ViewHolder {
        final StepItemBaseBinding binding;

        StepHolder(StepItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
