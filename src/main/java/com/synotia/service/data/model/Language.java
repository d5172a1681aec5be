/*
 * Holds a language's code, id and display name as Gson reads them from the keys code, id and name;
 * only the code and display name have getters.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

public class Language {
    @SerializedName("code")
    String code;

    @SerializedName("id")
    String languageId;

    @SerializedName("name")
    String displayName;

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }
}
