/*
 * Converts Date fields to and from JSON text for Gson, using the pattern list in
 * DateFormats.FORMATS. Reading tries each pattern in turn, while writing always uses the first
 * one, so written dates parse back on the first attempt.
 */
package com.synotia.service.data.api.adapter;

import common.DateFormats;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class DateAdapter implements JsonSerializer<Date>,
        JsonDeserializer<Date> {
    @Override
    public Date deserialize(
            JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The first pattern that parses wins, and SimpleDateFormat.parse can succeed on just the
        // leading part of the text, so the pattern order decides which fields are kept.
        for (String format : DateFormats.FORMATS) {
            try {
                // Builds a new formatter for each attempt, using the device's default locale and
                // time zone.
                return new SimpleDateFormat(format, Locale.getDefault())
                        .parse(json.getAsString());
            } catch (final ParseException e) {
                // ignore
            }
        }
        // Reached only when every pattern has failed; the message names the text and lists all the
        // patterns.
        throw new JsonParseException("Unparseable date: \"" + json.getAsString()
                + "\". Supported formats: " + Arrays.toString(DateFormats.FORMATS));
    }

    @Override
    public synchronized JsonElement serialize(Date src, Type typeOfSrc,
                                              JsonSerializationContext context) {

        final String SERIALIZATION_DATE_FORMAT = DateFormats.FORMATS[0];

        SimpleDateFormat format = new SimpleDateFormat(SERIALIZATION_DATE_FORMAT,
                Locale.getDefault());
        String dateFormatAsString = format.format(src);

        return new JsonPrimitive(dateFormatAsString);
    }
}
