/*
 * Converts ArrayList<String> fields to JSON text for a single column and back with Gson, keeping
 * null as null in both directions.
 */
package com.cyrevan.lapomme.data.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Stores a list of strings in one column as its JSON text.
 */
public class StringListConverters {

    @TypeConverter
    public static String toJsonString(ArrayList<String> list) {
        return list == null ? null : new Gson().toJson(list);
    }

    @TypeConverter
    public static ArrayList<String> toStringList(String value) {
        // The anonymous TypeToken carries the generic type, so Gson builds an ArrayList of String.
        return value == null ? null : new Gson().fromJson(value, new TypeToken<ArrayList<String>>() {}.getType());
    }
}
