/*
 * Gson model of a shop branch. Coordinates are kept as strings. Warehouse extends it.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Shop branch with its position. The distance is not sent by the server; it is set after sorting
 * by the user's location.
 */
public class Store implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("lat")
    private String lat;

    /**
     * The JSON key "lng" is stored in the field lan, which getLan returns.
     */
    @SerializedName("lng")
    private String lan;

    /**
     * transient: Gson neither reads nor writes this field, and Java serialisation skips it too, so
     * it is null again after either one.
     */
    private transient String distance;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLan() {
        return lan;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * The only setter; every other field comes from parsing.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }
}
