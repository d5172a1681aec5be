/*
 * Exposes one unit's alternatives to a data-bound picker as a list of symbols and an index. The
 * index is restored from the listener when the model is built. Each later change is passed back to
 * the listener before the view is notified.
 */
package app.unit;

import androidx.databinding.BaseObservable;

import com.synotia.service.data.model.Unit;
import com.synotia.service.data.model.UnitAlternative;

import java.util.ArrayList;
import java.util.List;

/**
 * One unit in the units editor: its alternatives and the chosen one, which starts at the
 * listener's choice (else the first) and is reported back to it.
 */
public class OptionsViewModel extends BaseObservable {

    private final UnitSelectionListener listener;

    private final Unit unit;

    private int position;

    public OptionsViewModel(UnitSelectionListener listener, Unit unit) {
        this.listener = listener;
        this.unit = unit;
        String selectedId = listener.getSelectedAlternativeId(unit);
        List<UnitAlternative> alternatives = unit.getUnitAlternatives();
        // Without a match, a null chosen id included, position stays 0, the first alternative; if
        // several ids match, the last one wins.
        for (int i = 0; i < alternatives.size(); i++) {
            if (alternatives.get(i).getUnitAlternativeId().equals(selectedId)) {
                position = i;
            }
        }
    }

    public String getLabel() {
        return unit.getDescription();
    }

    public List<String> getOptions() {
        List<String> symbols = new ArrayList<>();
        for (UnitAlternative alternative : unit.getUnitAlternatives()) {
            symbols.add(alternative.getSymbol());
        }
        return symbols;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        // The listener gets the alternative at the new index, so that index must lie within the
        // unit's alternatives.
        listener.onAlternativeSelected(unit, unit.getUnitAlternatives().get(position));
        notifyPropertyChanged(69);
    }
}
