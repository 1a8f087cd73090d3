/*
 * Reads a Boolean from JSON that may send it as true/false, as a number or as a string.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class BooleanDeserializer implements JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A number counts as true only when getAsInt gives 1, so 1.7 truncates to 1 and is true
        // while 2 is false. A string is true only when it is exactly "1", so "true" gives false.
        // Objects, arrays, JSON null and any other element reach the throw.
        if(json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if(primitive.isBoolean())
                return primitive.getAsBoolean();
            else if(primitive.isNumber())
                return primitive.getAsInt() == 1;
            else if(primitive.isString())
                return "1".equals(primitive.getAsString());
        }
        throw new JsonParseException("Wrong boolean");
    }
}
