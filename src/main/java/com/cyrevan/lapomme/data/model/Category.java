/*
 * Models a category with a name, code, icon, image URLs and nested sub-categories of the same
 * type, read from JSON by Gson.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class Category implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String title;
    @SerializedName("code")
    private String code;
    @SerializedName("icon")
    private String icon;

    @SerializedName("images")
    private ArrayList<String> imagesUrl;

    @SerializedName("sub_categories")
    private ArrayList<Category> subCategories;

    /**
     * Equality compares title and code only, so two categories with the same name and code but
     * different ids are equal. A null title or code matches another null through Objects.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof Category) {
            Category category = ((Category) obj);
            return Objects.equals(this.title, category.title) && Objects.equals(this.code, category.code);
        }
        return false;
    }

    /**
     * Hashes the same two fields that equals compares, so equal categories share a bucket in a
     * HashSet or HashMap.
     */
    @Override
    public int hashCode() {
        return Objects.hash(title, code);
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getImagesUrl() {
        return imagesUrl;
    }

    public ArrayList<Category> getSubCategories() {
        return subCategories;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagesUrl(ArrayList<String> imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public void setSubCategories(ArrayList<Category> subCategories) {
        this.subCategories = subCategories;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
