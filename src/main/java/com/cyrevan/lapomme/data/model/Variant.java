/*
 * Gson model that adds a "value" string to the fields inherited from VariantOption.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One value of a variant type (for example one size), keyed like a VariantOption.
 */
public class Variant extends VariantOption {
    @SerializedName("value")
    private String value;

    public Variant() {
    }

    public String getValue() {
        return value;
    }
}
