/*
 * Wraps one Category as a list row. The constructor copies the category's title and first image
 * URL into observables for data binding, and getLayoutRes() chooses between two row layouts by the
 * gridLayout flag.
 */
package com.cyrevan.lapomme.category.item;

import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.data.model.Category;
import com.cyrevan.lapomme.ui.base.adapter.LayoutItem;
import com.cyrevan.lapomme.util.AppUtils;

public class CategoryItem extends LayoutItem {

    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");

    private Category category;
    private boolean gridLayout;

    public CategoryItem(Category category) {
        this(category, false);
    }

    public CategoryItem(Category category, boolean gridLayout) {
        this.category = category;
        this.gridLayout =  gridLayout;

        // A category with no images keeps the initial empty imageUrl instead of failing on get(0).
        if (!AppUtils.isListEmpty(category.getImagesUrl()))
            imageUrl.set(category.getImagesUrl().get(0));

        title.set(category.getTitle());
    }

    @Override
    public int getLayoutRes() {
        // True selects the horizontal layout and false the plain one; the one-argument constructor
        // passes false.
        return gridLayout ? R.layout.category_item_horizontal_layout : R.layout.category_item_layout;
    }

    public Category getCategory() {
        return category;
    }
}
