/*
 * Read-only Gson model of a named product list. Gson fills its fields; there are no setters.
 * @Expose affects parsing only when the Gson instance is set to filter on it.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Titled group of products shown on the home screen.
 */
public class Collection implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * The JSON key "name" lands in the field title.
     */
    @Expose
    @SerializedName("name")
    private String title;

    /**
     * Null if the response has no "products" key.
     */
    @Expose
    @SerializedName("products")
    private List<Product> products;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Product> getProducts() {
        return products;
    }
}
