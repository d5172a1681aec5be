/*
 * Holds an organisational unit's company number, id and name as Gson reads them from the keys
 * companyNumber, id and name, exposed through read-only getters.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

public class OrganisationalUnit {

    @SerializedName("companyNumber")
    String companyNumber;

    @SerializedName("id")
    String organisationalUnitId;

    @SerializedName("name")
    String name;

    public String getCompanyNumber() {
        return companyNumber;
    }

    /**
     * Returns the value read from the JSON key id.
     */
    public String getId() {
        return organisationalUnitId;
    }

    public String getName() {
        return name;
    }
}
