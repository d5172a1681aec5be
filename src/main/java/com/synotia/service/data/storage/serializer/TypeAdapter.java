/*
 * Bundles Gson's serializer and deserializer interfaces into one base type.
 */
package com.synotia.service.data.storage.serializer;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

abstract class TypeAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {
}
