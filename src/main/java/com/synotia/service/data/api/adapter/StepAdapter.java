/*
 * Chooses the concrete Step subclass for a JSON step object from its type field, then lets Gson
 * fill that subclass.
 */
package com.synotia.service.data.api.adapter;

import com.synotia.service.data.model.CyveTiaStep;
import com.synotia.service.data.model.LinkTrackedObjectStep;
import com.synotia.service.data.model.PhotoStep;
import com.synotia.service.data.model.SetStep;
import com.synotia.service.data.model.Step;
import com.synotia.service.data.model.StepType;
import com.synotia.service.data.model.ValueStep;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class StepAdapter implements JsonDeserializer<Step> {

    @Override
    public Step deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Reads the type through the context so that any StepType adapter on the Gson instance
        // applies. The switch below needs a non-null result.
        StepType type = context.deserialize(json.getAsJsonObject().get("type"), StepType.class);

        Class clazz;
        switch (type) {
            case SET:
                clazz = SetStep.class;
                break;
            case PHOTO:
                clazz = PhotoStep.class;
                break;
            case LINK_TRACKED_OBJECT:
                clazz = LinkTrackedObjectStep.class;
                break;
            case BEACON_DIAGNOSIS:
                clazz = CyveTiaStep.class;
                break;
            // Every other type, UNKNOWN included, becomes a plain ValueStep.
            default:
                clazz = ValueStep.class;
                break;
        }

        // Asks for the concrete class rather than Step, so Gson does not route back into this
        // adapter when it is registered for Step alone.
        return context.deserialize(json, clazz);
    }
}
