/*
 * Loads the product list for one category and keeps the subcategory tabs in step with it.
 * loadProducts reads the screen arguments into a slug, an id or a Category, loadCategoryProducts
 * picks the request, and the repository answers through onSuccess or onError. categoryId,
 * categorySlug and selectedCategory persist between calls, so a refresh or tab click reuses them
 * instead of rereading the arguments.
 */
package com.cyrevan.lapomme.ui.view.products;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import app.strings.StringDecoder;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.PositionCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.Category;
import com.cyrevan.lapomme.data.model.Product;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.product.item.ProductItem;
import com.cyrevan.lapomme.product.list.ProductListViewModel;
import com.cyrevan.lapomme.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductsViewModel extends ProductListViewModel<ProductsView> implements ResultCallback<List<Product>>
{
    private String categorySlug = null;
    /**
     * Holds the category being shown; a tab click replaces it with the chosen subcategory's id, so
     * a later refresh reloads that tab.
     */
    private String categoryId = null;
    private Category selectedCategory;

    public ObservableArrayList<String> subCategoryTitles = new ObservableArrayList<>();
    // Only a passed category can bring subcategory tabs; an id or slug never does.
    public ObservableBoolean tabsHidden = new ObservableBoolean(true);

    public PositionCallback subCategoryClickListener = new PositionCallback()
    {
        @Override
        public void onPosition(final int position)
        {
            // Ignores the click when no Category was passed, when it has no subcategories, or when
            // the position is past the end of the list.
            if (selectedCategory != null && !AppUtils.isListEmpty(selectedCategory.getSubCategories()) && position < selectedCategory.getSubCategories().size())
            {
                categoryId = selectedCategory.getSubCategories().get(position).getId();
                // Skips loadCategoryProducts, so showLoading is not called for a tab switch.
                loadProductsById(categoryId);
            }
        }
    };

    public ProductsViewModel(final Class<ProductsView> viewClass)
    {
        super(viewClass);
    }

    private void loadCategoryProducts()
    {
        // With neither an id nor a slug there is nothing to request, but clearing isRefreshing
        // still ends a refresh that had started.
        if (TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(categorySlug))
        {
            isRefreshing.set(false);
            return;
        }
        if (!isRefreshing.get())
        {
            showLoading();
        }

        // An id wins over a slug when both are set.
        if (!TextUtils.isEmpty(categoryId))
            loadProductsById(categoryId);
        else if (!TextUtils.isEmpty(categorySlug))
            loadProductsBySlug(categorySlug);
    }

    private void logCategoryView()
    {
        final Map<String, Object> map = new HashMap<>();
        // Logs the category id and the number of loaded items under fixed decoded keys.
        map.put(StringDecoder.decodeString(493), categoryId);
        map.put(StringDecoder.decodeString(494), items.size());

        logEvent(StringDecoder.decodeString(495), map);
    }

    /**
     * Existing subcategory titles mean the state is already built, so only a refresh reloads. During
     * a refresh the current id or slug is fetched again. Otherwise the arguments are read once.
     */
    @Override
    protected void loadProducts()
    {
        // Example: a category with three subcategories leaves three titles, so every later
        // non-refresh call stops here.
        if (subCategoryTitles.size() > 0 && !isRefreshing.get())
            return;

        if (isRefreshing.get())
        {
            loadCategoryProducts();
        }
        else
        {
            // Arguments are read only while both the id and the slug are empty; once one is set, a
            // non-refresh call falls through and does nothing.
            if (TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(categorySlug))
            {
                subCategoryTitles.clear();

                setupToolbar(getArguments().getString(StringDecoder.decodeString(455), getString(R.string.menu_products)), false, false, true);

                // Keys are tried in order: the collection key into the slug, then an id, then a
                // serialized Category. Only the first key found is used, and if none is present,
                // loadCategoryProducts just stops.
                if (getArguments().containsKey("Collection ID"))
                {
                    categorySlug = getArguments().getString("Collection ID");
                }
                else if (getArguments().containsKey(StringDecoder.decodeString(454)))
                {
                    categoryId = getArguments().getString(StringDecoder.decodeString(454));
                }
                else if (getArguments().containsKey(StringDecoder.decodeString(355)))
                {
                    selectedCategory = (Category) getArguments().getSerializable(StringDecoder.decodeString(355));

                    if (selectedCategory != null)
                    {
                        // With subcategories, every title becomes a tab and the first subcategory
                        // loads; without them, the category's own id loads and no tabs appear.
                        if (!AppUtils.isListEmpty(selectedCategory.getSubCategories()))
                        {
                            for (final Category category : selectedCategory.getSubCategories())
                                subCategoryTitles.add(category.getTitle());

                            categoryId = selectedCategory.getSubCategories().get(0).getId();
                        }
                        else
                        {
                            categoryId = selectedCategory.getId();
                        }
                    }

                    setTabsHidden(subCategoryTitles.size() == 0);
                }

                loadCategoryProducts();
            }
        }
    }

    private void setTabsHidden(final boolean hidden)
    {
        tabsHidden.set(hidden);
    }

    private void loadProductsById(final String id)
    {
        getRepository().getProductsByCategoryId(getLifecycleOwner(), id, this);
    }

    private void loadProductsBySlug(final String slug)
    {
        getRepository().getProductsByCategorySlug(getLifecycleOwner(), slug, this);
    }

    @Override
    public void onSuccess(final List<Product> products)
    {
        hideLoadingState();

        // The list is replaced rather than appended to, so results from an earlier category are
        // dropped.
        items.clear();
        isRefreshing.set(false);

        for (final Product product : products)
            items.add(new ProductItem(product));

        // Takes the count after rebuilding, so an empty response passes 0.
        setEmptyState(items.size());

        adapter.notifyDataSetChanged();

        // Lists loaded by slug alone are not logged, because the log entry carries the category
        // id.
        if (!TextUtils.isEmpty(categoryId))
            logCategoryView();
    }

    @Override
    public void onError(final ApiError error)
    {
        // items is left unchanged, so a failed refresh keeps the products already shown.
        hideLoadingState();

        isRefreshing.set(false);

        showError(error.getMessage());
    }
}
