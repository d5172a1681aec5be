/*
 * Reads a StepType and turns any value that Gson cannot map to a constant into UNKNOWN.
 */
package com.synotia.service.data.api.adapter;

import com.synotia.service.data.model.StepType;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class StepTypeAdapter implements JsonDeserializer<StepType> {

    /**
     * Uses a separate plain Gson, so parsing here does not re-enter this adapter through the
     * context.
     */
    private final Gson gson = new Gson();

    @Override
    public StepType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Gson's default enum handling gives null for a name that matches no constant.
        StepType type = gson.fromJson(json, typeOfT);

        if (type == null) return StepType.UNKNOWN;

        return type;
    }
}
