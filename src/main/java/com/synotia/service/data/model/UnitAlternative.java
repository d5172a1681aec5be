package com.synotia.service.data.model;

import json.SerializedKey;

public class UnitAlternative {
    @SerializedKey("id")
    String unitAlternativeId;

    /**
     * symbol is filled from the JSON key unit.
     */
    @SerializedKey("unit")
    String symbol;

    //region Getter

    public String getSymbol() {
        return symbol;
    }

    public String getUnitAlternativeId() {
        return unitAlternativeId;
    }

    //endregion
}
