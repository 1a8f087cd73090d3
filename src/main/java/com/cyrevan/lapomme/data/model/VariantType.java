/*
 * Describes one variant dimension: its id (stored as keyId), a display name, a key and a list of
 * Variant values, all read by Gson. isColor and isSize compare the key with the literals colors
 * and sizes.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VariantType implements Serializable {
    private static final String VARIANT_TYPE_SIZES = "sizes";
    private static final String VARIANT_TYPE_COLORS = "colors";
    @SerializedName("id")
    private String keyId;
    @SerializedName("name")
    private String name;
    @SerializedName("key")
    private String key;
    @SerializedName("values")
    private List<Variant> values;

    public String getKeyId() {
        return keyId;
    }

    public String getName() {
        return name;
    }

    public List<Variant> getValues() {
        return values;
    }

    /**
     * key must be non-null, because equals is called on it. Any key other than the two literals
     * makes both checks false.
     */
    public boolean isColor() {
        return key.equals(VARIANT_TYPE_COLORS);
    }

    public boolean isSize() {
        return key.equals(VARIANT_TYPE_SIZES);
    }

}
