/*
 * Gson model of a delivery slot: an id and its working_time text as sent by the server.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Delivery time slot.
 */
public class TimeSection {

    @SerializedName("id")
    private int id;

    @SerializedName("working_time")
    private String workingTime;

    public int getId() {
        return id;
    }

    public String getWorkingTime() {
        return workingTime;
    }
}
