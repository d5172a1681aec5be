/*
 * Holds a measurement unit read from JSON by Gson along with its alternative units; it carries no
 * Parcel annotation, so only the Gson mapping applies.
 */
package com.synotia.service.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Unit {
    @SerializedName("id")
    String unitId;

    @SerializedName("description")
    String description;

    @SerializedName("descriptionTranslationVarchar")
    String descriptionTranslationVarchar;

    /**
     * The symbol field is filled from the JSON key "unitType", not from a key named symbol.
     */
    @SerializedName("unitType")
    String symbol;

    @SerializedName("unitAlternatives")
    List<UnitAlternative> unitAlternatives;

    //region Getter

    public String getDescription() {
        return description;
    }

    public String getSymbol() {
        return symbol;
    }

    public List<UnitAlternative> getUnitAlternatives() {
        return unitAlternatives;
    }

    public String getUnitId() {
        return unitId;
    }

    //endregion
}
