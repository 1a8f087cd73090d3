/*
 * Chooses between Variant and VariantColor when Gson reads a Variant, based on a type field in the
 * JSON object.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.strings.StringDecoder;

import java.lang.reflect.Type;

public class ContentDeserializer implements JsonDeserializer<Variant> {
    @Override
    public Variant deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Starts from a fixed default type, which is used when the object has no type key.
        String type = StringDecoder.decodeString(168);
        // The cast throws ClassCastException if the element is not a JSON object.
        JsonObject jsonObject = (JsonObject) json;
        if (jsonObject.has(StringDecoder.decodeString(169)))
            type = jsonObject.getAsJsonPrimitive(StringDecoder.decodeString(170)).getAsString();
        // Each branch uses a new Gson instance instead of the context, so this deserializer is not
        // called again for the same element. Adapters registered on the outer Gson do not apply
        // inside it.
        if (type.equals(StringDecoder.decodeString(171)))
            return new Gson().fromJson(json, VariantColor.class);
        else
            return new Gson().fromJson(json, Variant.class);
    }

}
