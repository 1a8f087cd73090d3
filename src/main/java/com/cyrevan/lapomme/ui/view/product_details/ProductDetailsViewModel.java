/*
 * Drives the product details screen. On each resume it resets the image pager to a placeholder,
 * reads a product or a product id from the arguments, and binds text, images, price and option
 * groups. A product with variants or toppings is always fetched again by id; a plain product is
 * bound straight from the arguments. Picking options resolves a VariantProduct, which sets price,
 * stock, images and toppings, and quantity and toppings feed the total. Cart, quantity and
 * favourite actions all depend on the product field that bindProduct sets.
 */
package com.cyrevan.lapomme.ui.view.product_details;

import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.Observer;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.callback.StringCallback;
import com.cyrevan.lapomme.data.model.CartItemProduct;
import com.cyrevan.lapomme.data.model.CartProduct;
import com.cyrevan.lapomme.data.model.Product;
import com.cyrevan.lapomme.data.model.Toppings;
import com.cyrevan.lapomme.data.model.Variant;
import com.cyrevan.lapomme.data.model.VariantOption;
import com.cyrevan.lapomme.data.model.VariantProduct;
import com.cyrevan.lapomme.data.model.VariantType;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.base.adapter.SelectableGroupListAdapter;
import com.cyrevan.lapomme.ui.base.dialog.confirmation.ConfirmationCallback;
import com.cyrevan.lapomme.ui.view.authorization.AuthorizationActivity;
import com.cyrevan.lapomme.util.AppConstants;
import com.cyrevan.lapomme.util.AppUtils;
import com.cyrevan.lapomme.util.BindingAdapters;

import app.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ProductDetailsViewModel extends BaseViewModel<ProductDetailsView> {

    /**
     * Note sent with the cart item. toggleNote resets it when the note collapses.
     */
    public ObservableField<String> note = new ObservableField<>();
    public ObservableBoolean expanded = new ObservableBoolean(false);
    public ObservableBoolean outOfStock = new ObservableBoolean(false);
    public ObservableBoolean unavailable = new ObservableBoolean(false);
    /**
     * The VariantProduct matching selectedOptions, or null until one matches. For products with
     * variants, addToCart and the quantity buttons stop while it is null.
     */
    private VariantProduct selectedVariant;
    /**
     * Holds at most one option per key id, because selectVariant removes any option with the same
     * key before adding the new one.
     */
    private List<VariantOption> selectedOptions = new ArrayList<>();
    /**
     * Toppings ticked for the current variant and summed into the total. The list is cleared
     * whenever a variant is applied or the combination is unavailable.
     */
    private List<Toppings> selectedToppings = new ArrayList<>();
    public ObservableField<String> title = new ObservableField<>(StringDecoder.decodeString(496));
    public ObservableField<String> description = new ObservableField<>(StringDecoder.decodeString(497));
    /**
     * Starts at 1. decrementQuantity never takes it below 1, and incrementQuantity caps it at the
     * stock of the variant or the product.
     */
    public ObservableInt quantity = new ObservableInt(1);
    public ObservableField<String> price = new ObservableField<>(StringDecoder.decodeString(498));
    public ObservableField<String> totalPrice = new ObservableField<>(StringDecoder.decodeString(499));


    public ObservableBoolean favourite = new ObservableBoolean(false);
    public ObservableBoolean favouriteInProgress = new ObservableBoolean(false);
    /**
     * The pager adapter is built on this list and setImages refills it, so after any updateImages
     * call it mirrors imageUrls.
     */
    private ArrayList<String> defaultImages = new ArrayList<>();
    /**
     * Current image URLs, refilled in place by updateImages and handed to the full-screen viewer.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    public ObservableField<ImagePagerAdapter> imageAdapter = new ObservableField<>();
    private Product product;
    public ObservableArrayList<SelectionGroup<Variant>> variantGroups = new ObservableArrayList<>();
    public ObservableArrayList<SelectionGroup<Toppings>> toppingGroups = new ObservableArrayList<>();

    /**
     * Any non-empty selection hides the keyboard and clears focus from the note field.
     */
    public StringCallback selectionListener = value -> {
        if (!value.isEmpty()) {
            getBinding().setInputFocus(false);
        }
    };

    public SelectableGroupListAdapter<SelectionGroup<Variant>> variantAdapter = new SelectableGroupListAdapter<>(variantGroups);
    public SelectableGroupListAdapter<SelectionGroup<Toppings>> toppingAdapter = new SelectableGroupListAdapter<>(toppingGroups);

    public ProductDetailsViewModel(Class viewClass) {
        super(viewClass);
    }

    /**
     * Adds up the selected topping prices, adds the variant price (for products with variants) or
     * the product price, then multiplies by quantity. For example, toppings 0.5 and 1.0 with
     * variant price 4.0 and quantity 2 give (1.5 + 4.0) × 2 = 11.0. Needs product set and, for
     * products with variants, a non-null selectedVariant.
     */
    private void updateTotalPrice() {
        float topPrice = 0;
        for (Toppings topping : selectedToppings) {
            topPrice += topping.getPrice();
        }
        float priceValue = topPrice + (product.hasVariants() ? selectedVariant.getPrice() : product.getPrice());
        Float totalPriceValue = priceValue * quantity.get();
        totalPrice.set(StringDecoder.decodeString(504) + AppUtils.formatAmount(R.string.amount_format_combi, totalPriceValue));
    }

    /**
     * On confirm it opens AuthorizationActivity for a result with request code 100, puts 100 under
     * the defaultTab key, and closes the dialog. On cancel it only closes the dialog.
     */
    private ConfirmationCallback createLoginCallback() {
        return new ConfirmationCallback() {
            @Override
            public void onConfirm() {
                Bundle args = new Bundle();
                args.putInt(AppConstants.defaultTab, 100);
                ProductDetailsViewModel.this.navigateForResult(AuthorizationActivity.class, 100, args);
                ProductDetailsViewModel.this.dismissDialog();
            }

            @Override
            public void onCancel() {
                ProductDetailsViewModel.this.dismissDialog();
            }
        };
    }

    /**
     * A serialized product in the arguments takes priority over a numeric id. A missing id reads
     * as -1, so with neither present nothing loads and the fields keep their initial values.
     */
    private void loadProduct() {
        Product product = (Product) getArguments().getSerializable(StringDecoder.decodeString(441));
        if (product != null) {
            // A passed product with variants or toppings is not bound as is. It is refetched so
            // its options, stock and prices come from the repository.
            if (product.hasVariants() || product.hasToppings()) {
                loadProductById(product.getId());
            } else {
                bindProduct(product);
            }
        } else if (getArguments().getInt(StringDecoder.decodeString(452), -1) != -1) {
            loadProductById(getArguments().getInt(StringDecoder.decodeString(452)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume rebuilds the pager around a one-entry placeholder list and reloads the
        // product. selectedOptions, selectedVariant and quantity carry over from before.
        defaultImages.clear();
        defaultImages.add(StringDecoder.decodeString(500));
        // The first callback argument is the tapped page position. The second, always 0 from
        // ImageViewModel, is ignored.
        imageAdapter.set(new ImagePagerAdapter(defaultImages, (resourceId, type) -> {
            openImageViewer(resourceId);
        }));
        loadProduct();
    }

    /**
     * Opens the image viewer over imageUrls, starting at the tapped pager position.
     */
    private void openImageViewer(int position) {
        com.stfalcon.imageviewer.StfalconImageViewer.Builder<String> imageViewer = new com.stfalcon.imageviewer.StfalconImageViewer.Builder<>(getBinding().getContext(), imageUrls,
                (view, asset) -> BindingAdapters.loadImage(view, asset, 0));
        imageViewer.withStartPosition(position);
        imageViewer.allowZooming(true);
        imageViewer.allowSwipeToDismiss(true);
        imageViewer.withBackgroundColorResource(R.color.colorSurface);
        imageViewer.show();
    }

    @Override
    protected Observer<List<Integer>> getFavouritesObserver() {
        // Does nothing until bindProduct has set product. After that it keeps the model's flag and
        // the favourite observable matched to the id list.
        return favouriteIds -> {
            if (product != null) {
                product.setFavourite(favouriteIds.contains(product.getId()));
                favourite.set(favouriteIds.contains(product.getId()));
            }
        };
    }

    /**
     * Price is added only for products without variants. Title and category are always sent.
     */
    private void trackProductView(Product product) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decodeString(505), product.getTitle());
        if (!product.hasVariants()) {
            params.put(StringDecoder.decodeString(506), product.getPrice());
        }
        params.put(StringDecoder.decodeString(507), product.getProductCategory());
        logEvent(StringDecoder.decodeString(508), params);
    }

    /**
     * On failure the error offers a retry that repeats this call with the same id.
     */
    private void loadProductById(int id) {
        showLoading();
        getRepository().getProduct(getLifecycleOwner(), id, new ResultCallback<Product>() {
            @Override
            public void onSuccess(Product result) {
                ProductDetailsViewModel.this.hideLoadingState();
                bindProduct(result);
            }

            @Override
            public void onError(ApiError error) {
                ProductDetailsViewModel.this.hideLoadingState();
                showErrorWithRetry(error.getCode(), error.getMessage(), () -> loadProductById(id));
            }
        });
    }

    /**
     * Both paths in loadProduct end here. A product with neither variants nor toppings gets its
     * stock, price and total right away. Otherwise price shows the from text until
     * refreshSelectedVariant sets a variant price.
     */
    private void bindProduct(Product product) {
        this.product = product;
        title.set(product.getTitle());
        description.set(product.getDescription());
        favourite.set(product.getFavourite());
        // Must come after the product field is assigned, because updateImages falls back to
        // this.product's images.
        updateImages(product.getImages());
        if (!product.hasVariants() && !product.hasToppings()) {
            outOfStock.set(product.getStockQuantity() <= 0);
            price.set(AppUtils.formatAmount(R.string.amount_format_combi, product.getPrice()));
            updateTotalPrice();
        } else {
            price.set(getString(R.string.from));
        }
        bindVariants(product);
        trackProductView(product);
    }

    /**
     * Uses the given list if it is non-empty, otherwise the product's images, otherwise
     * defaultImages. For example, a variant with no images shows the product's images. Needs the
     * pager adapter set in onResume, or requireNonNull throws.
     */
    private void updateImages(ArrayList<String> productImages) {
        imageUrls.clear();
        imageUrls.addAll(AppUtils.isListEmpty(productImages) ? (AppUtils.isListEmpty(product.getImages()) ? defaultImages : product.getImages()) : productImages);
        Objects.requireNonNull(imageAdapter.get()).setImages(imageUrls);
    }

    /**
     * Rebuilds one group per variant type, indexed by its place in the type list. Adds one
     * multi-checkable toppings group when the product lists toppings.
     */
    private void bindVariants(Product product) {
        variantGroups.clear();
        toppingGroups.clear();
        List<VariantType> types = product.getVariantTypes();
        if (!AppUtils.isListEmpty(product.getVariantTypes())) {
            for (int i = 0; i < types.size(); i++) {
                variantGroups.add(new SelectionGroup<Variant>(i, types.get(i).getName(), types.get(i).getValues(), (position, entity) -> {
                    selectVariant(position, entity);
                }));
            }
        }
        if (!AppUtils.isListEmpty(product.getToppings())) {
            toppingGroups.add(new SelectionGroup<Toppings>(0, getString(R.string.toppings), product.getToppings(), true, (position, entity) -> {
                toggleTopping(position, entity);
            }));
        }
        variantAdapter.notifyDataSetChanged();
        toppingAdapter.notifyDataSetChanged();
    }

    /**
     * Applies a resolved variant. Toppings from the previous variant are cleared first, so the new
     * total counts none of them. Then it sets stock, price and images from the variant and
     * rebuilds the toppings group from the variant's toppings, leaving it empty if there are none.
     */
    private void refreshSelectedVariant() {
        selectedToppings.clear();
        outOfStock.set(selectedVariant.getStockQuantity() <= 0);
        price.set(AppUtils.formatAmount(R.string.amount_format_combi, selectedVariant.getPrice()));
        updateTotalPrice();
        updateImages(selectedVariant.getImages());
        toppingGroups.clear();
        toppingAdapter.notifyDataSetChanged();
        if (!AppUtils.isListEmpty(selectedVariant.getToppings())) {
            toppingGroups.add(new SelectionGroup<Toppings>(0, getString(R.string.toppings), selectedVariant.getToppings(), true, this::toggleTopping));
            toppingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds the topping if absent and removes it if present, matching with equals, so each topping
     * appears at most once.
     */
    private void toggleTopping(int position, Toppings entity) {
        if (selectedToppings.contains(entity)) {
            selectedToppings.remove(entity);
        } else {
            selectedToppings.add(entity);
        }
        if (selectedVariant != null) {
            updateTotalPrice();
        }
    }

    private void selectVariant(int position, Variant entity) {
        // Drops an earlier choice with the same key id. For example, selection [S (key 1), Red
        // (key 2)] followed by M (key 1) becomes [Red, M].
        for (int i = 0; i < selectedOptions.size(); i++) {
            VariantOption option = selectedOptions.get(i);
            if (Objects.equals(option.getKeyId(), entity.getKeyId())) {
                selectedOptions.remove(i);
                break;
            }
        }
        selectedOptions.add(entity);

        // First variant product whose options are all among the selected ones
        Iterator<VariantProduct> variantProductIterator = product.getVariantProducts().iterator();
        VariantProduct newSelectedVariant = null;
        while (variantProductIterator.hasNext()) {
            VariantProduct vp = variantProductIterator.next();
            // containsAll matches with equals, and extra selected options do not block a match.
            // For example, a VariantProduct listing only [M] matches the selection [Red, M].
            if (selectedOptions.containsAll(vp.getVariantOptions())) {
                newSelectedVariant = vp;
                break;
            }
        }
        selectedVariant = newSelectedVariant;
        if (selectedVariant != null) {
            unavailable.set(false);
            refreshSelectedVariant();
        } else if (selectedOptions.size() == product.getVariantTypes().size()) {
            outOfStock.set(false);
            unavailable.set(true);
            // Passing null falls back to the product images or the placeholder.
            updateImages(null);
            selectedToppings.clear();
            toppingGroups.clear();
            toppingAdapter.notifyDataSetChanged();
        }
    }

    public void addToCart() {
        // Calls validate on each group, stopping at the first that fails, discards the result and
        // adds nothing.
        if (product.hasVariants() && selectedVariant == null) {
            SelectionGroup.allSelected(variantGroups);
            return;
        }
        // Created on the calling thread, so the delayed navigateBack runs on that thread's looper.
        Handler handler = new Handler();
        if (outOfStock.get()) return;
        showLoading(true);
        // A variant item goes into the cart under the variant's id and price; a plain product
        // under its own.
        int productId = (product.hasVariants() ? selectedVariant : Objects.requireNonNull(product)).getId();
        Float price = (product.hasVariants() ? selectedVariant : Objects.requireNonNull(product)).getPrice();
        CartItemProduct cartProduct = new CartItemProduct(productId, quantity.get(), price, note.get(), selectedToppings);
        getRepository().addToCart(getLifecycleOwner(), cartProduct, new ResultCallback<List<CartProduct>>() {
            @Override
            public void onSuccess(List<CartProduct> result) {
                ProductDetailsViewModel.this.hideLoadingState();
                showError(ProductDetailsViewModel.this.getString(R.string.item_added_to_cart));
                setProgress(1000f);
                handler.postDelayed(() -> navigateBack(), 600);
            }

            @Override
            public void onError(ApiError error) {
                ProductDetailsViewModel.this.hideLoadingState();
                ProductDetailsViewModel.this.showToast(error.getMessage());
            }
        });
    }

    public void toggleNote() {
        // Collapsing resets the note to the StringDecoder value at 510 before the flag flips.
        // Focus then follows the new value, so opening focuses the note and closing hides the
        // keyboard.
        if (expanded.get()) {
            note.set(StringDecoder.decodeString(510));
        }
        expanded.set(!expanded.get());
        getBinding().setInputFocus(expanded.get());
    }

    public void close() {
        navigateBack();
    }

    public void decrementQuantity() {
        // The floor of 1 is checked before the variant check, so at quantity 1 the minus button
        // does nothing even with no variant selected.
        if (outOfStock.get() || quantity.get() == 1) return;
        if (product.hasVariants() && selectedVariant == null) {
            SelectionGroup.allSelected(variantGroups);
            return;
        }
        quantity.set(quantity.get() - 1);
        updateTotalPrice();
    }

    public void toggleFavourite() {
        // If isUserLoggedIn returns false, a login prompt is shown instead of changing the
        // favourite.
        if (!isUserLoggedIn()) {
            showConfirmationDialog(
                    getString(R.string.title_login_required),
                    getString(R.string.message_login_required),
                    getString(R.string.action_login),
                    true, createLoginCallback());
            return;
        }
        // favouriteInProgress is raised before the request and cleared in each of the four
        // callbacks.
        favouriteInProgress.set(true);
        // The current observable picks the direction: removal sends the product id, adding sends
        // the whole product. On error only a toast is shown and the favourite state is unchanged.
        if (favourite.get()) {
            getRepository().removeFavourite(getLifecycleOwner(), product.getId(), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    favourite.set(false);
                    Objects.requireNonNull(product).setFavourite(false);
                    favouriteInProgress.set(false);
                }

                @Override
                public void onError(ApiError error) {
                    showToast(error.getMessage());
                    favouriteInProgress.set(false);
                }
            });
        } else {
            getRepository().addFavourite(getLifecycleOwner(), product, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    favourite.set(true);
                    Objects.requireNonNull(product).setFavourite(true);
                    favouriteInProgress.set(false);
                }

                @Override
                public void onError(ApiError error) {
                    showToast(error.getMessage());
                    favouriteInProgress.set(false);
                }
            });
        }
    }

    /**
     * The stock limit comes from the selected variant for products with variants, otherwise from
     * the product. For example, with stock 3 and quantity 3 the max-quantity toast appears and
     * quantity stays 3.
     */
    public void incrementQuantity() {
        if (outOfStock.get()) return;
        if (product.hasVariants() && selectedVariant == null) {
            SelectionGroup.allSelected(variantGroups);
            return;
        }
        int newValue = quantity.get() + 1;
        if (product.hasVariants() && selectedVariant != null) {
            if (newValue > selectedVariant.getStockQuantity()) {
                showToast(getString(R.string.message_max_quantity_reached));
                return;
            }
        } else {
            if (newValue > product.getStockQuantity()) {
                showToast(getString(R.string.message_max_quantity_reached));
                return;
            }
        }
        quantity.set(newValue);
        updateTotalPrice();
    }
}
