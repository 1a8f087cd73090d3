/*
 * Holds three lists read from one JSON response: categories, collections and slider entries. A
 * list whose key is missing from the JSON stays null.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Home implements Serializable {

    @Expose
    @SerializedName("categories")
    private List<Category> categories;

    @Expose
    @SerializedName("collection")
    private List<Collection> collection;

    @Expose
    @SerializedName("slider")
    private List<Slider> slider;

    public List<Category> getCategories() {
        return categories;
    }

    public List<Collection> getCollection() {
        return collection;
    }

    public List<Slider> getSlider() {
        return slider;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setCollection(List<Collection> collection) {
        this.collection = collection;
    }

    public void setSlider(List<Slider> slider) {
        this.slider = slider;
    }
}
