/*
 * Gson model holding the suggested text under "name".
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One search suggestion.
 */
public class ProductSuggestion {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
