/*
 * Store plus the id and description that a pickup branch needs. Name, address and coordinates are
 * inherited from Store.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Branch an order can be picked up from.
 */
public class Warehouse extends Store implements Serializable {

    /**
     * The branch id, parsed from "id".
     */
    @SerializedName("id")
    private int id;

    @SerializedName("description")
    private String description;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
