/*
 * Fills a DynamicLayout with one inflated checkable option row per SelectableValue. Every row is
 * bound to the same SetStepValuesViewModel as its handler, and setOptions swaps the whole list and
 * asks the layout to rebuild.
 */
package stepoptions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.synotia.service.widget.DynamicLayout;
import com.rosenberger.telematics.service.android.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CheckableItemBinding;
import report.step.value2.SelectableValue;
import report.step.value2.SetStepValuesViewModel;

/**
 * One checkable view_option_item per value a multi select step offers.
 */
public class StepOptionsAdapter extends DynamicLayout.Adapter<StepOptionsAdapter.OptionHolder> {

    private final SetStepValuesViewModel handler;
    /**
     * Starts empty, so the count is 0 until setOptions is called.
     */
    private List<SelectableValue> options = new ArrayList<>();

    public StepOptionsAdapter(SetStepValuesViewModel handler) {
        this.handler = handler;
    }

    /**
     * Keeps the given list itself, not a copy, then notifies so the layout rebuilds its rows for
     * the new count.
     */
    public void setOptions(List<SelectableValue> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType, int position) {
        // The row is not attached here (last argument false); the layout adds it. Its value is
        // taken by position when the row is created, so a row shows the option at that index as of
        // its creation.
        CheckableItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_option_item, parent, false);
        binding.setHandler(handler);
        binding.setViewModel(options.get(position));
        return new OptionHolder(binding);
    }

    /**
     * Keeps only the row's root view; the binding is not stored after creation.
     */
    static class OptionHolder extends DynamicLayout.ViewHolder<SelectableValue> {
        OptionHolder(CheckableItemBinding binding) {
            super(binding.getRoot());
        }
    }
}
