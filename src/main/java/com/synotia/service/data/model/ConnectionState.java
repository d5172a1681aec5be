package com.synotia.service.data.model;

import l7.c_2;

/**
 * Parcels carry name(), so constant names must stay stable. toString() returns the separate text
 * field.
 */
public enum ConnectionState {

    @c_2("INACTIVE") INACTIVE("INACTIVE"),

    @c_2("TEST") TEST("TEST"),

    @c_2("ACTIVE") ACTIVE("ACTIVE"),

    @c_2("SUSPENDED") SUSPENDED("SUSPENDED"),

    @c_2("TERMINATED") TERMINATED("TERMINATED");

    private final String text;

    private ConnectionState(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
