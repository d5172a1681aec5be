package com.synotia.service.data.model;

import java.util.List;

import json.SerializedKey;

public class Unit {
    @SerializedKey("id")
    String unitId;

    @SerializedKey("description")
    String description;

    @SerializedKey("descriptionTranslationVarchar")
    String descriptionTranslationVarchar;

    /**
     * symbol is filled from the JSON key unitType, not from a key named symbol.
     */
    @SerializedKey("unitType")
    String symbol;

    @SerializedKey("unitAlternatives")
    List<UnitAlternative> unitAlternatives;

    //region Getter

    public String getDescription() {
        return description;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Returns the held list itself, not a copy, so caller changes show up in this Unit.
     */
    public List<UnitAlternative> getUnitAlternatives() {
        return unitAlternatives;
    }

    public String getUnitId() {
        return unitId;
    }

    //endregion
}
