/*
 * Room entity and Gson model carrying only an id, which is the primary key of the favourites
 * table. Product models inherit the field.
 */
package com.cyrevan.lapomme.data.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Product id, the one column of the "favourites" table and the key the product models share.
 */
@Entity(tableName = "favourites")
public class ProductId implements Serializable {

    /**
     * Protected, so subclasses read and set the id directly.
     */
    @PrimaryKey
    @SerializedName("id")
    protected int id;

    public ProductId() {
    }

    @Ignore
    public ProductId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
