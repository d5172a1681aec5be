package com.synotia.service.data.model;

import l7.c_2;

/**
 * Each text equals its constant name, so toString() and name() agree.
 */
public enum ConnectionParamType {

    @c_2("ICCID") ICCID("ICCID"),

    @c_2("IMSI") IMSI("IMSI"),

    @c_2("MSISDN") MSISDN("MSISDN"),

    @c_2("TARIFF") TARIFF("TARIFF");

    private final String text;

    private ConnectionParamType(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
