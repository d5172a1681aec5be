/*
 * Pairs an alternative unit's id with its symbol, which Gson reads from the JSON key "unit".
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

public class UnitAlternative {
    @SerializedName("id")
    String unitAlternativeId;

    @SerializedName("unit")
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
