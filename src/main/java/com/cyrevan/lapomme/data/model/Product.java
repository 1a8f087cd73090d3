/*
 * Adds variant and topping data, a favourite flag and a main category to the shared product
 * fields. Gson reads each field from the JSON key in its annotation. hasVariants and hasToppings
 * combine the server's boolean flags with whether the matching lists are filled, so either source
 * can mark the product as having them.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;
import com.cyrevan.lapomme.util.AppUtils;

import java.io.Serializable;
import java.util.List;

public class Product extends ProductBase implements Serializable {
    @SerializedName("has_variants")
    private boolean hasVariants;
    @SerializedName("has_toppings")
    private boolean hasToppings;
    @SerializedName("variants_products")
    private List<VariantProduct> variantProducts;
    @SerializedName("variants")
    private List<VariantType> variantTypes;
    @SerializedName("favourite")
    private boolean isFavourite;
    @SerializedName("main_cat")
    private Category productCategory;

    public boolean getFavourite() {
        return isFavourite;
    }

    public Category getProductCategory() {
        return productCategory;
    }

    public List<VariantProduct> getVariantProducts() {
        return variantProducts;
    }

    public List<VariantType> getVariantTypes() {
        return variantTypes;
    }

    /**
     * True when the server flag is set or when AppUtils.isListEmpty reports that the inherited
     * toppings list is not empty.
     */
    public boolean hasToppings() {
        return hasToppings || !AppUtils.isListEmpty(toppings);
    }

    /**
     * Parsed as hasVariants || (products && types). The flag alone is enough; without it, both
     * lists must be non-empty. With the flag false, two variant products and an empty types list
     * give false.
     */
    public boolean hasVariants() {
        return hasVariants || !AppUtils.isListEmpty(variantProducts) && !AppUtils.isListEmpty(variantTypes);
    }

    /**
     * The Boolean is unboxed on assignment, so passing null throws a NullPointerException.
     */
    public void setFavourite(Boolean favourite) {
        isFavourite = favourite;
    }

    public void setProductCategory(Category productCategory) {
        this.productCategory = productCategory;
    }

    public void setVariantProducts(List<VariantProduct> variantProducts) {
        this.variantProducts = variantProducts;
    }

    public void setVariantTypes(List<VariantType> variantTypes) {
        this.variantTypes = variantTypes;
    }
}
