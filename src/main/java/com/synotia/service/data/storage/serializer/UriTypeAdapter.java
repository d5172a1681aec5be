/*
 * Converts android Uri values to and from a JSON string, so Gson can store a Uri as plain text.
 */
package com.synotia.service.data.storage.serializer;

import android.net.Uri;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;

public class UriTypeAdapter extends TypeAdapter<Uri> {
    @Override
    public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsString expects the element to be a single primitive; the text is handed to
        // Uri.parse unchanged.
        return Uri.parse(json.getAsString());
    }

    @Override
    public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
        // Writes the Uri's string form, which deserialize parses back.
        return new JsonPrimitive(src.toString());
    }
}
