/*
 * Adds a code string, read from the JSON key code, to the inherited Variant fields.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

public class VariantColor extends Variant {
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
