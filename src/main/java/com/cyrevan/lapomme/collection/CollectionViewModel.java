/*
 * Shows one collection's products as a list. setCollection() stores the collection, publishes its
 * title and refills the inherited items list with ProductItem rows. openCollectionProducts() opens
 * the products screen for the collection's id, and the rows come from the collection object rather
 * than from loadProducts().
 */
package com.cyrevan.lapomme.collection;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.data.model.Collection;
import com.cyrevan.lapomme.data.model.Product;
import com.cyrevan.lapomme.product.item.ProductItem;
import com.cyrevan.lapomme.product.list.ProductListViewModel;
import com.cyrevan.lapomme.ui.view.products.ProductsActivity;

import java.util.List;

public class CollectionViewModel extends ProductListViewModel<Object> implements ResourceIdCallback {

    public ObservableField<String> title = new ObservableField<>("");
    private Collection collection;

    public CollectionViewModel(Class screenClass, Collection collection) {
        super(screenClass);

        // The base constructor has already created items and adapter, so setCollection() can fill
        // them here; a null collection throws.
        setCollection(collection);
    }

    public void openCollectionProducts() {
        Bundle extras = new Bundle();
        extras.putString("Collection ID", collection.getId());
        navigateTo(ProductsActivity.class, extras);
    }

    @Override
    protected void loadProducts() {

    }

    public void setCollection(Collection collection) {

        this.collection = collection;
        title.set(collection.getTitle());
        populateProducts(collection.getProducts());
    }

    private void populateProducts(List<Product> products) {

        // Clearing first lets a later setCollection() replace the rows. Null products are skipped,
        // so a row's position can differ from its product's index.
        items.clear();
        for (Product p : products) {
            if (p !=  null) {
                items.add(new ProductItem(p, true, true));
            }
        }

        adapter.notifyDataSetChanged();
    }
}
