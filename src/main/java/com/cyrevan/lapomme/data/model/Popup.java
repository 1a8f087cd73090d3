/*
 * Read-only Gson model of the home popup content. There are no setters, so values come only from
 * parsing.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Home popup: image, texts, button title and the link its button opens.
 */
public class Popup {

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * The field name matches its JSON key, and the getter keeps the underscore.
     */
    @Expose
    @SerializedName("button_title")
    private String button_title;

    @Expose
    @SerializedName("link")
    private String link;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButton_title() {
        return button_title;
    }

    public String getLink() {
        return link;
    }
}
