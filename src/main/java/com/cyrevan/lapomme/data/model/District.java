/*
 * District model that serves both as a Room entity and as a Gson model, so one object can be
 * parsed from the server and stored unchanged. The no-argument constructor and setters let
 * DistrictDaoImpl rebuild rows column by column.
 */
package com.cyrevan.lapomme.data.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * City (parentId 0) or area of a city. Stored in the "district" table and, as JSON, as the
 * selected district.
 */
@Entity(tableName = "district")
public class District {

    /**
     * Primary key, so REPLACE inserts overwrite a district by its id.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    /**
     * Named parent_id in JSON but parentId as a table column.
     */
    @SerializedName("parent_id")
    private int parentId;

    @SerializedName("name")
    private String name;

    /**
     * Used by DistrictDaoImpl when reading rows, and by Gson.
     */
    public District() {
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
