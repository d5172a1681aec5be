/*
 * Adapts a list of units to a DynamicLayout, inflating one data-bound item per unit. Each item's
 * OptionsViewModel reports selections to the shared listener, and setUnits replaces the list and
 * asks the layout to refresh.
 */
package app.unitlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.StateBinding;
import app.unit.OptionsViewModel;
import app.unit.UnitSelectionListener;

import com.synotia.service.data.model.Unit;
import com.synotia.service.widget.DynamicLayout;
import com.rosenberger.telematics.service.android.R;

import java.util.List;

public class UnitListAdapter
    extends DynamicLayout.Adapter<UnitListAdapter.UnitViewHolder> {
  private List<Unit> units;
  private final UnitSelectionListener listener;

  public UnitListAdapter(final UnitSelectionListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    // A null list and an empty list both give zero items.
    return units != null && !units.isEmpty() ? units.size() : 0;
  }

  @Override
  public UnitViewHolder onCreateViewHolder(final ViewGroup parent, int viewType, int securityLevel) {
    final StateBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_unit_item, parent, false);
    // securityLevel serves as the index into units, so it must be below getItemCount. The holder
    // and the OptionsViewModel are built from the same unit.
    final Unit unit = units.get(securityLevel);
    final UnitViewHolder viewHolder = new UnitViewHolder(binding.getRoot());
    viewHolder.bindUnit(unit);
    binding.setState(new OptionsViewModel(listener, unit));
    return viewHolder;
  }

  public void setUnits(List<Unit> units) {
    // Stores the caller's list itself, not a copy.
    this.units = units;
    notifyDataSetChanged();
  }

  static class UnitViewHolder extends DynamicLayout.ViewHolder<Unit> {

    UnitViewHolder(View itemView) {
      super(itemView);
    }

    public void bindUnit(Unit unit) {
      super.setData(unit);
    }
  }
}
