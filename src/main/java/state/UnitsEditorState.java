package state;

import com.synotia.service.data.model.Unit;
import com.synotia.service.data.model.UnitAlternative;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.unit.UnitSelectionListener;

/**
 * The units editor's choice: one alternative per unit, started from the saved alternative ids.
 */
public class UnitsEditorState implements UnitSelectionListener {

    private final List<Unit> units;

    private final Map<String, String> selectedAlternativeIds = new HashMap<>();

    public UnitsEditorState(List<Unit> units) {
        this.units = units;
    }

    /**
     * Chooses, for each unit, its alternative whose id is among the given ones.
     */
    public void setSelectedUnits(List<String> alternativeIds) {
        selectedAlternativeIds.clear();
        for (Unit unit : units) {
            for (UnitAlternative alternative : unit.getUnitAlternatives()) {
                if (alternativeIds != null && alternativeIds.contains(alternative.getUnitAlternativeId())) {
                    selectedAlternativeIds.put(unit.getUnitId(), alternative.getUnitAlternativeId());
                }
            }
        }
    }

    /**
     * The chosen alternative ids, in the order of the units.
     */
    public List<String> getSelectedUnits() {
        List<String> alternativeIds = new ArrayList<>();
        for (Unit unit : units) {
            if (selectedAlternativeIds.containsKey(unit.getUnitId())) {
                alternativeIds.add(selectedAlternativeIds.get(unit.getUnitId()));
            }
        }
        return alternativeIds;
    }

    @Override
    public String getSelectedAlternativeId(Unit unit) {
        return selectedAlternativeIds.get(unit.getUnitId());
    }

    @Override
    public void onAlternativeSelected(Unit unit, UnitAlternative alternative) {
        selectedAlternativeIds.put(unit.getUnitId(), alternative.getUnitAlternativeId());
    }
}
