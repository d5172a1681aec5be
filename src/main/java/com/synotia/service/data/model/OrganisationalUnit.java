package com.synotia.service.data.model;

import l7.c_2;

public class OrganisationalUnit {

    @c_2("companyNumber")
    String companyNumber;

    @c_2("id")
    String organisationalUnitId;

    @c_2("name")
    String name;

    public String getCompanyNumber() {
        return companyNumber;
    }

    /**
     * Returns organisationalUnitId, whose annotation value is id.
     */
    public String getId() {
        return organisationalUnitId;
    }

    public String getName() {
        return name;
    }
}
