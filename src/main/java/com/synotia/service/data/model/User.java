/*
 * Holds a user's profile as mapped from JSON by Gson and parceled through Parceler.
 */
package com.synotia.service.data.model;

import app.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class User {
    @SerializedName("id")
    String userId;

    @SerializedName("forename")
    String forename;

    @SerializedName("surname")
    String surname;

    @SerializedName("companyName")
    String companyName;

    @SerializedName("fullName")
    String fullName;

    @SerializedName("username")
    String username;

    //region Getter

    public String getCompanyName() {
        return companyName;
    }

    public String getForename() {
        return forename;
    }

    public String getFullName() {
        // When StringUtils.isNullOrEmpty reports fullName as missing, forename and surname are
        // joined with one space, so "A" and "B" give "A B", while a null surname gives "A null".
        if (!StringUtils.isNullOrEmpty(fullName)) {
            return fullName;
        } else {
            return String.format("%1$s %2$s", forename, surname);
        }
    }

    public String getId() {
        return userId;
    }

    public String getSurname() {
        return surname;
    }

    public String getUsername() {
        return username;
    }
    //endregion
}
