package com.synotia.service.data.model;

import l7.c_2;

/**
 * toString returns the text, not the constant name: CREATED_TS_REVERSED gives "-createdTs". Each
 * reversed constant holds its counterpart's text with a leading "-".
 */
public enum OrderType {
    @c_2("statusChanged")
    STATUS_CHANGED("statusChanged"),
    @c_2("reportInfo")
    REPORT_INFO("reportInfo"),
    @c_2("createdTs")
    CREATED_TS("createdTs"),
    @c_2("productName")
    PRODUCT_NAME("productName"),
    @c_2("status")
    STATUS("status"),

    @c_2("-statusChanged")
    STATUS_CHANGED_REVERSED("-statusChanged"),
    @c_2("-reportInfo")
    REPORT_INFO_REVERSED("-reportInfo"),
    @c_2("-createdTs")
    CREATED_TS_REVERSED("-createdTs"),
    @c_2("-productName")
    PRODUCT_NAME_REVERSED("-productName"),
    @c_2("-status")
    STATUS_REVERSED("-status");

    private final String text;

    OrderType(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
