package com.synotia.service.data.model;

import l7.c_2;

public class Language {
    @c_2("code")
    String code;

    @c_2("id")
    String languageId;

    @c_2("name")
    String displayName;

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }
}
