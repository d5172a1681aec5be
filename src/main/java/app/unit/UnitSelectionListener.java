package app.unit;

import com.synotia.service.data.model.Unit;
import com.synotia.service.data.model.UnitAlternative;

/**
 * Holds the alternative chosen for each unit while the units are edited.
 */
public interface UnitSelectionListener {

    /**
     * Id of the alternative chosen for the unit, or null when none is.
     */
    String getSelectedAlternativeId(Unit unit);

    void onAlternativeSelected(Unit unit, UnitAlternative alternative);
}
