/*
 * Carries the product fields that Product and VariantProduct share on top of the id from
 * ProductId. Gson maps each field from the JSON key in its annotation. title, images and toppings
 * are protected so subclasses read them directly, as Product.hasToppings does with toppings.
 * Serializable lets whole product objects, lists included, be serialized as one value.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductBase extends ProductId implements Serializable {
    /**
     * Read from the JSON key name, not title.
     */
    @SerializedName("name")
    protected String title;
    @SerializedName("images")
    protected ArrayList<String> images;
    @SerializedName("description")
    private String description;
    @SerializedName("stock_qty")
    private int stockQuantity;
    @SerializedName("item_code")
    private String productItemCode;
    /**
     * Boxed Float, so it stays null when the JSON has no standard_rate, while stockQuantity falls
     * back to 0.
     */
    @SerializedName("standard_rate")
    private Float price;
    @SerializedName("toppings")
    protected List<Toppings> toppings;

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public Float getPrice() {
        return price;
    }

    public String getProductItemCode() {
        return productItemCode;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public String getTitle() {
        return title;
    }

    public List<Toppings> getToppings() {
        return toppings;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setProductItemCode(String productItemCode) {
        this.productItemCode = productItemCode;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToppings(List<Toppings> toppings) {
        this.toppings = toppings;
    }

    public ProductBase() {
    }

    /**
     * Sets only the id in ProductId; every other field keeps its default of null or 0.
     */
    public ProductBase(int id) {
        super(id);
    }

    /**
     * Stores the title and images list as given, so later changes to that list show through
     * getImages.
     */
    public ProductBase(int id, String title, ArrayList<String> images) {
        super(id);
        this.title = title;
        this.images = images;
    }

}
