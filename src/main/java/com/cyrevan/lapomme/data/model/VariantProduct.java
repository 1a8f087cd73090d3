/*
 * A product variant: the shared product fields plus the list of VariantOption key and value id
 * pairs read from variant_option.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VariantProduct extends ProductBase implements Serializable {
    @SerializedName("variant_option")
    protected List<VariantOption> variantOptions;

    public List<VariantOption> getVariantOptions() {
        return variantOptions;
    }

    public void setVariantOptions(List<VariantOption> variantOptions) {
        this.variantOptions = variantOptions;
    }

    public VariantProduct() {
    }

    /**
     * Sets only the id; variantOptions and the other product fields keep their defaults.
     */
    public VariantProduct(int id) {
        super(id);
    }

    public VariantProduct(int id, String title, ArrayList<String> images, int stockQuantity, float price) {
        super(id, title, images);
    }

}
