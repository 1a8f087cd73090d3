/*
 * Wraps one Product as a list row, copying its first image, a price text, and its selected and
 * favourite state into observables. getLayoutRes() chooses the home or plain layout by isGrid. The
 * shorter constructors all end in the three-argument one, with isGrid and isSelected defaulting to
 * false.
 */
package com.cyrevan.lapomme.product.item;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.data.model.Product;
import com.cyrevan.lapomme.ui.base.adapter.LayoutItem;
import com.cyrevan.lapomme.util.AppUtils;

public class ProductItem extends LayoutItem {

    public ObservableField<Product> product = new ObservableField<>();
    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableField<String> priceText = new ObservableField<>("");

    public ObservableBoolean isSelected = new ObservableBoolean(false), isFavourite = new ObservableBoolean(false);

    private boolean isGrid;

    public ProductItem(Product product) {
        this(product, false);
    }

    /**
     * Takes the selected flag first and the product second, with isGrid set to false.
     */
    public ProductItem(boolean isSelected, Product product) {
        this(product, false, isSelected);
    }

    public ProductItem(Product product, boolean isGrid) {
        this(product, isGrid, false);
    }

    public ProductItem(Product product, boolean isGrid, boolean isSelected) {
        this.product.set(product);
        this.isGrid = isGrid;
        this.isSelected.set(isSelected);

        isFavourite.set(product.getFavourite());

        imageUrl.set(!AppUtils.isListEmpty(product.getImages()) ? product.getImages().get(0) : "");
        // Products with variants show the price-on-request string; all others format getPrice()
        // into the price resource.
        priceText.set(product.hasVariants() ? AppUtils.getString(R.string.price_on_request) : AppUtils.formatAmount(R.string.price, product.getPrice()));
    }

    @Override
    public int getLayoutRes() {
        return isGrid ? R.layout.product_item_home_layout : R.layout.product_item_layout;
    }

    public Product getProduct() {
        return product.get();
    }
}
