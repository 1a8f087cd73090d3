/*
 * Holds an amount range and a note read from JSON. The fields have getters only, so only Gson
 * fills them.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Configuration implements Serializable {

    @Expose
    @SerializedName("min_amount")
    private int min_amount;

    @Expose
    @SerializedName("max_amount")
    private int max_amount;

    @Expose
    @SerializedName("note")
    private String note;

    public int getMax_amount() {
        return max_amount;
    }

    public int getMin_amount() {
        return min_amount;
    }

    public String getNote() {
        return note;
    }
}
