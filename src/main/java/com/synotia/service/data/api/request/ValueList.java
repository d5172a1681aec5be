/*
 * Holds one or more values and prints them as a single query value, joined by semicolons, with
 * each item given by its own toString.
 */
package com.synotia.service.data.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ValueList<T> {
    private ArrayList<T> items;

    private final String separator = ";";

    public ValueList(T item) {
        items = new ArrayList<>(Collections.singletonList(item));
    }

    public ValueList(T[] items) {
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    @Override
    public String toString() {
        // For example, items A and B give "A;B", and a null item prints as null.
        return TextUtils.join(separator, items);
    }
}
