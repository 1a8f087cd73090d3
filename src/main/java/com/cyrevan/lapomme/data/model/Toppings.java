/*
 * Gson model of a priced extra. It is Serializable so that it can be passed in an Intent or a
 * Bundle. The id is parsed but has no getter.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Extra that can be added to a product for a price.
 */
public class Toppings implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * A float; a missing key leaves 0.
     */
    @SerializedName("price")
    private float price;

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    /**
     * The name, so a list of toppings reads "[a, b]".
     */
    @Override
    public String toString() {
        return name;
    }
}
