/*
 * Generic Gson wrapper around a list under the key "data". Callers must give Gson the full
 * parameterised type so that T is resolved. getData returns null when the key is missing.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper whose list arrives under "data".
 */
public class DataObjectHelper<T> {

    @Expose
    @SerializedName("data")
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
