/*
 * Turns data-bound layouts into their binding objects for the androidx data binding runtime by
 * overriding DataBinderMapper. getDataBinder maps a layout resource id to an index from 1 to 73
 * through viewIdToLayoutIndex and requires a non-null view tag. It then passes the index to one of
 * two switch methods, split at 50, which check the tag string and construct the binding.
 * getLayoutId goes the other way, from tag string to layout id, through LayoutIdLookup, and
 * convertBrIdToString maps property ids to names through BrIdLookup. Layout names, index values
 * and tag strings in these tables must be kept in agreement by hand.
 */
package com.cyrevan.lapomme;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.binding.AddressDeliveryItemLayoutBinding;
import com.cyrevan.lapomme.binding.AddressDetailsLayoutBindingImpl;
import com.cyrevan.lapomme.binding.AddressItemLayoutBindingImpl;
import com.cyrevan.lapomme.binding.AddressListLayoutBindingImpl;
import com.cyrevan.lapomme.binding.AuthorizationLayoutBinding;
import com.cyrevan.lapomme.binding.BaseCurvyLayoutBinding;
import com.cyrevan.lapomme.binding.BaseDialogBinding;
import com.cyrevan.lapomme.binding.BaseEmptyLayoutBinding;
import com.cyrevan.lapomme.binding.BaseLayout2Binding;
import com.cyrevan.lapomme.binding.BaseLayoutBinding;
import com.cyrevan.lapomme.binding.BaseLoadingLayoutBinding;
import com.cyrevan.lapomme.binding.BasketItemLayoutBinding;
import com.cyrevan.lapomme.binding.BasketLayoutBinding;
import com.cyrevan.lapomme.binding.BottomNavLayoutBinding;
import com.cyrevan.lapomme.binding.CategoriesLayoutBindingImpl;
import com.cyrevan.lapomme.binding.CategoryItemHorizontalLayoutBinding;
import com.cyrevan.lapomme.binding.CategoryItemLayoutBinding;
import com.cyrevan.lapomme.binding.ChangePasswordLayoutBindingImpl;
import com.cyrevan.lapomme.binding.CheckOutLayoutBinding;
import com.cyrevan.lapomme.binding.CollectionLayoutBinding;
import com.cyrevan.lapomme.binding.ConfirmationDialogLayoutBindingImpl;
import com.cyrevan.lapomme.binding.ContactInfoLayoutBindingImpl;
import com.cyrevan.lapomme.binding.ContactUsLayoutBinding;
import com.cyrevan.lapomme.binding.DefaultDialogLayoutBinding;
import com.cyrevan.lapomme.binding.DrawerLayoutBindingImpl;
import com.cyrevan.lapomme.binding.DrawerMenuItemLayoutBinding;
import com.cyrevan.lapomme.binding.DummyDataBinding;
import com.cyrevan.lapomme.binding.EditProfileLayoutBindingImpl;
import com.cyrevan.lapomme.binding.EditTextLayoutBinding;
import com.cyrevan.lapomme.binding.FavouritesLayoutBinding;
import com.cyrevan.lapomme.binding.ForgetPasswordConfirmationLayoutBindingImpl;
import com.cyrevan.lapomme.binding.ForgetPasswordLayoutBindingImpl;
import com.cyrevan.lapomme.binding.LoadingButtonBinding;
import com.cyrevan.lapomme.binding.MainDrawerBindingImpl;
import com.cyrevan.lapomme.binding.MainLayoutBinding;
import com.cyrevan.lapomme.binding.NewAddressItemLayoutBinding;
import com.cyrevan.lapomme.binding.OnlinePaymentLayoutBindingImpl;
import com.cyrevan.lapomme.binding.OrderDetailsLayoutBindingImpl;
import com.cyrevan.lapomme.binding.OrderItemLayoutBindingImpl;
import com.cyrevan.lapomme.binding.OrderSummaryLayoutBindingImpl;
import com.cyrevan.lapomme.binding.OrdersLayoutBinding;
import com.cyrevan.lapomme.binding.PhoneDrawerBinding;
import com.cyrevan.lapomme.binding.PaymentMethodItemLayoutBinding;
import com.cyrevan.lapomme.binding.PopupDialogLayoutBinding;
import com.cyrevan.lapomme.binding.ProductDetailsLayoutBinding;
import com.cyrevan.lapomme.binding.ProductImageLayoutBinding;
import com.cyrevan.lapomme.binding.ProductItemHomeLayoutBinding;
import com.cyrevan.lapomme.binding.ProductItemHorizontalLayoutBinding;
import com.cyrevan.lapomme.binding.ProductItemLayoutBinding;
import com.cyrevan.lapomme.binding.ProductItemVerticalLayoutBinding;
import com.cyrevan.lapomme.binding.ProductsLayoutBindingImpl;
import com.cyrevan.lapomme.binding.ItemHeaderBindingImpl;
import com.cyrevan.lapomme.binding.ProfileInfoLayoutBinding;
import com.cyrevan.lapomme.binding.ProfileInfoPhoneItemLayoutBindingImpl;
import com.cyrevan.lapomme.binding.ProfileItemLayoutBindingImpl;
import com.cyrevan.lapomme.binding.ProfileLayoutBindingImpl;
import com.cyrevan.lapomme.binding.SearchBarLayoutBinding;
import com.cyrevan.lapomme.binding.SearchLayoutBindingImpl;
import com.cyrevan.lapomme.binding.SelectorItemLayoutBinding;
import com.cyrevan.lapomme.binding.SelectorLayoutBinding;
import com.cyrevan.lapomme.binding.SettingsLayoutBindingImpl;
import com.cyrevan.lapomme.binding.SignInLayoutBinding;
import com.cyrevan.lapomme.binding.SignUpLayoutBinding;
import com.cyrevan.lapomme.binding.SimpleExpandChildCheckLayoutBinding;
import com.cyrevan.lapomme.binding.SimpleExpandableGroupLayoutBinding;
import com.cyrevan.lapomme.binding.SplashLayoutBinding;
import com.cyrevan.lapomme.binding.StoreItemLayoutBindingImpl;
import com.cyrevan.lapomme.binding.StoresLayoutBinding;
import com.cyrevan.lapomme.binding.SummaryItemLayoutBinding;
import com.cyrevan.lapomme.binding.ToolbarBinding;
import com.cyrevan.lapomme.binding.ToolbarCollapsedBindingImpl;
import com.cyrevan.lapomme.binding.ToolbarCurvyBinding;
import com.cyrevan.lapomme.binding.WebViewLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method here is an override of DataBinderMapper, and none keeps per-instance state.
 * All lookups read static tables, so any number of instances behave the same and nothing has to be
 * set up before the first call.
 */
public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a key it does not hold, so 0 means the layout is not
     * handled here. That is why the indices start at 1, and why getDataBinder tests internalId > 0
     * before it touches the view.
     */
    private static final SparseIntArray viewIdToLayoutIndex;

    static {
        // Each value here must equal a case label in createFirstGroupBinding or
        // createSecondGroupBinding, and that case must test the tag of the same layout. If a value
        // is renumbered without moving its case, the view reaches the wrong case and throws the
        // tag exception. The capacity of 73 equals the number of entries. Keys are R.layout ids
        // and values run 1 to 73 with no gaps.
        viewIdToLayoutIndex = new SparseIntArray(73);
        // Example: R.layout.address_delivery_item_layout maps to 1. (1 - 1) / 50 is 0, so the
        // first group handles it, and its case 1 compares the tag with
        // "layout/address_delivery_item_layout_0".
        viewIdToLayoutIndex.put(R.layout.address_delivery_item_layout, 1);
        viewIdToLayoutIndex.put(R.layout.address_details_layout, 2);
        viewIdToLayoutIndex.put(R.layout.address_item_layout, 3);
        viewIdToLayoutIndex.put(R.layout.address_list_layout, 4);
        viewIdToLayoutIndex.put(R.layout.authorization_layout, 5);
        viewIdToLayoutIndex.put(R.layout.base_curvy_layout, 6);
        viewIdToLayoutIndex.put(R.layout.base_dialog, 7);
        viewIdToLayoutIndex.put(R.layout.base_empty_layout, 8);
        viewIdToLayoutIndex.put(R.layout.base_layout, 9);
        viewIdToLayoutIndex.put(R.layout.base_layout_2, 10);
        viewIdToLayoutIndex.put(R.layout.base_loading_layout, 11);
        viewIdToLayoutIndex.put(R.layout.basket_item_layout, 12);
        viewIdToLayoutIndex.put(R.layout.basket_layout, 13);
        viewIdToLayoutIndex.put(R.layout.bottom_nav_layout, 14);
        viewIdToLayoutIndex.put(R.layout.categories_layout, 15);
        viewIdToLayoutIndex.put(R.layout.category_item_horizontal_layout, 16);
        viewIdToLayoutIndex.put(R.layout.category_item_layout, 17);
        viewIdToLayoutIndex.put(R.layout.change_password_layout, 18);
        viewIdToLayoutIndex.put(R.layout.check_out_layout, 19);
        viewIdToLayoutIndex.put(R.layout.collection_layout, 20);
        viewIdToLayoutIndex.put(R.layout.confirmation_dialog_layout, 21);
        viewIdToLayoutIndex.put(R.layout.contact_info_layout, 22);
        viewIdToLayoutIndex.put(R.layout.contact_us_layout, 23);
        viewIdToLayoutIndex.put(R.layout.default_dialog_layout, 24);
        viewIdToLayoutIndex.put(R.layout.drawer_layout, 25);
        viewIdToLayoutIndex.put(R.layout.drawer_menu_item_layout, 26);
        viewIdToLayoutIndex.put(R.layout.dummy_data, 27);
        viewIdToLayoutIndex.put(R.layout.edit_profile_layout, 28);
        viewIdToLayoutIndex.put(R.layout.edit_text_layout, 29);
        viewIdToLayoutIndex.put(R.layout.favourites_layout, 30);
        viewIdToLayoutIndex.put(R.layout.forget_password_confirmation_layout, 31);
        viewIdToLayoutIndex.put(R.layout.forget_password_layout, 32);
        viewIdToLayoutIndex.put(R.layout.loading_button, 33);
        viewIdToLayoutIndex.put(R.layout.main_layout, 34);
        viewIdToLayoutIndex.put(R.layout.new_address_item_layout, 35);
        viewIdToLayoutIndex.put(R.layout.online_payment_layout, 36);
        viewIdToLayoutIndex.put(R.layout.order_details_layout, 37);
        viewIdToLayoutIndex.put(R.layout.order_item_layout, 38);
        viewIdToLayoutIndex.put(R.layout.order_summary_layout, 39);
        viewIdToLayoutIndex.put(R.layout.orders_layout, 40);
        viewIdToLayoutIndex.put(R.layout.payment_method_item_layout, 41);
        viewIdToLayoutIndex.put(R.layout.popup_dialog_layout, 42);
        viewIdToLayoutIndex.put(R.layout.product_details_layout, 43);
        viewIdToLayoutIndex.put(R.layout.product_image_layout, 44);
        viewIdToLayoutIndex.put(R.layout.product_item_home_layout, 45);
        viewIdToLayoutIndex.put(R.layout.product_item_horizontal_layout, 46);
        viewIdToLayoutIndex.put(R.layout.product_item_layout, 47);
        viewIdToLayoutIndex.put(R.layout.product_item_vertical_layout, 48);
        viewIdToLayoutIndex.put(R.layout.products_layout, 49);
        // Index 50 is the last one the first group takes, since (50 - 1) / 50 is 0; a layout moved
        // to 50 must keep its case in createFirstGroupBinding.
        viewIdToLayoutIndex.put(R.layout.profile_info_layout, 50);
        // Index 51 is the first one sent to the second group. (51 - 1) / 50 is 1, so
        // profile_info_phone_item_layout is built in createSecondGroupBinding and would never be
        // found if its case sat in the first switch.
        viewIdToLayoutIndex.put(R.layout.profile_info_phone_item_layout, 51);
        viewIdToLayoutIndex.put(R.layout.profile_item_layout, 52);
        viewIdToLayoutIndex.put(R.layout.profile_layout, 53);
        viewIdToLayoutIndex.put(R.layout.search_bar_layout, 54);
        viewIdToLayoutIndex.put(R.layout.search_layout, 55);
        viewIdToLayoutIndex.put(R.layout.selector_item_layout, 56);
        viewIdToLayoutIndex.put(R.layout.selector_layout, 57);
        viewIdToLayoutIndex.put(R.layout.settings_layout, 58);
        viewIdToLayoutIndex.put(R.layout.sign_in_layout, 59);
        viewIdToLayoutIndex.put(R.layout.sign_up_layout, 60);
        viewIdToLayoutIndex.put(R.layout.simple_expand_child_check_layout, 61);
        viewIdToLayoutIndex.put(R.layout.simple_expandable_group_layout, 62);
        viewIdToLayoutIndex.put(R.layout.splash_layout, 63);
        viewIdToLayoutIndex.put(R.layout.store_item_layout, 64);
        viewIdToLayoutIndex.put(R.layout.stores_layout, 65);
        viewIdToLayoutIndex.put(R.layout.summary_item_layout, 66);
        viewIdToLayoutIndex.put(R.layout.toolbar, 67);
        viewIdToLayoutIndex.put(R.layout.toolbar_collapsed, 68);
        viewIdToLayoutIndex.put(R.layout.toolbar_curvy, 69);
        viewIdToLayoutIndex.put(R.layout.web_view_layout, 70);
        // The last three entries break the alphabetical order of the others. SparseIntArray keeps
        // its keys sorted by itself, so the order of these puts has no effect on lookups; only the
        // value given to each layout must match its case label.
        viewIdToLayoutIndex.put(R.layout.item_header, 71);
        viewIdToLayoutIndex.put(R.layout.main_drawer, 72);
        // Index 73 is the highest in use. A new layout would take 74, which the dispatch still
        // sends to the second group. It needs a matching case there and a LayoutIdLookup entry;
        // the capacity of 73 would then be one short, which only makes the array grow.
        viewIdToLayoutIndex.put(R.layout.phone_drawer, 73);
    }

    /**
     * Builds the binding for an index from 1 to 50, and each case accepts exactly one tag string.
     * A view whose tag belongs to another layout is rejected with IllegalArgumentException instead
     * of being bound with the wrong class. The string literal is the receiver of equals, so a tag
     * of any type, including a non-String object, is compared without a cast and simply fails to
     * match. getDataBinder has already rejected a null tag before calling here.
     */
    private final ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent, View view, int internalIndex, Object tag) {
        // Only the case selected by the index compares the tag, so each call does at most one
        // string comparison however many layouts are listed.
        switch(internalIndex) {
            case 1: {
                // The expected string is the same key LayoutIdLookup maps back to
                // R.layout.address_delivery_item_layout. Renaming a layout means changing the
                // string here, the key there and the put in viewIdToLayoutIndex together.
                if ("layout/address_delivery_item_layout_0".equals(tag)) {
                    // Some cases construct a class ending in Impl and others one without it. Each
                    // case names its own class, so swapping the binding class for a layout is a
                    // change to that single case. The new class needs a constructor taking the
                    // binding component and the view, as called here.
                    return new AddressDeliveryItemLayoutBinding(bindingComponent, view);
                }
                // The message holds the layout name and the received tag, joined by string
                // concatenation, so the tag's toString shows what the view carried instead of the
                // expected string.
                throw new IllegalArgumentException("The tag for address_delivery_item_layout is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/address_details_layout_0".equals(tag)) {
                    return new AddressDetailsLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for address_details_layout is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/address_item_layout_0".equals(tag)) {
                    return new AddressItemLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for address_item_layout is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/address_list_layout_0".equals(tag)) {
                    return new AddressListLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for address_list_layout is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/authorization_layout_0".equals(tag)) {
                    return new AuthorizationLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for authorization_layout is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/base_curvy_layout_0".equals(tag)) {
                    return new BaseCurvyLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for base_curvy_layout is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/base_dialog_0".equals(tag)) {
                    return new BaseDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for base_dialog is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/base_empty_layout_0".equals(tag)) {
                    return new BaseEmptyLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for base_empty_layout is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/base_layout_0".equals(tag)) {
                    return new BaseLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for base_layout is invalid. Received: " + tag);
            }
            case 10: {
                // The tag keeps the layout's whole name, including its own trailing _2, and then
                // adds _0 like every other case. A change that derives tags by trimming suffixes
                // would have to strip only the last one.
                if ("layout/base_layout_2_0".equals(tag)) {
                    return new BaseLayout2Binding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for base_layout_2 is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/base_loading_layout_0".equals(tag)) {
                    return new BaseLoadingLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for base_loading_layout is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/basket_item_layout_0".equals(tag)) {
                    return new BasketItemLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for basket_item_layout is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/basket_layout_0".equals(tag)) {
                    return new BasketLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for basket_layout is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/bottom_nav_layout_0".equals(tag)) {
                    return new BottomNavLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bottom_nav_layout is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/categories_layout_0".equals(tag)) {
                    return new CategoriesLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for categories_layout is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/category_item_horizontal_layout_0".equals(tag)) {
                    return new CategoryItemHorizontalLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for category_item_horizontal_layout is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/category_item_layout_0".equals(tag)) {
                    return new CategoryItemLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for category_item_layout is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/change_password_layout_0".equals(tag)) {
                    return new ChangePasswordLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for change_password_layout is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/check_out_layout_0".equals(tag)) {
                    return new CheckOutLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for check_out_layout is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/collection_layout_0".equals(tag)) {
                    return new CollectionLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for collection_layout is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/confirmation_dialog_layout_0".equals(tag)) {
                    return new ConfirmationDialogLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for confirmation_dialog_layout is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/contact_info_layout_0".equals(tag)) {
                    return new ContactInfoLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for contact_info_layout is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/contact_us_layout_0".equals(tag)) {
                    return new ContactUsLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for contact_us_layout is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/default_dialog_layout_0".equals(tag)) {
                    return new DefaultDialogLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for default_dialog_layout is invalid. Received: " + tag);
            }
            case 25: {
                if ("layout/drawer_layout_0".equals(tag)) {
                    return new DrawerLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for drawer_layout is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/drawer_menu_item_layout_0".equals(tag)) {
                    return new DrawerMenuItemLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for drawer_menu_item_layout is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/dummy_data_0".equals(tag)) {
                    return new DummyDataBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dummy_data is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/edit_profile_layout_0".equals(tag)) {
                    return new EditProfileLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for edit_profile_layout is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/edit_text_layout_0".equals(tag)) {
                    return new EditTextLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for edit_text_layout is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/favourites_layout_0".equals(tag)) {
                    return new FavouritesLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for favourites_layout is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/forget_password_confirmation_layout_0".equals(tag)) {
                    return new ForgetPasswordConfirmationLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for forget_password_confirmation_layout is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/forget_password_layout_0".equals(tag)) {
                    return new ForgetPasswordLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for forget_password_layout is invalid. Received: " + tag);
            }
            case 33: {
                if ("layout/loading_button_0".equals(tag)) {
                    return new LoadingButtonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for loading_button is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/main_layout_0".equals(tag)) {
                    return new MainLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for main_layout is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/new_address_item_layout_0".equals(tag)) {
                    return new NewAddressItemLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for new_address_item_layout is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/online_payment_layout_0".equals(tag)) {
                    return new OnlinePaymentLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for online_payment_layout is invalid. Received: " + tag);
            }
            case 37: {
                if ("layout/order_details_layout_0".equals(tag)) {
                    return new OrderDetailsLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_details_layout is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/order_item_layout_0".equals(tag)) {
                    return new OrderItemLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_item_layout is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/order_summary_layout_0".equals(tag)) {
                    return new OrderSummaryLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_layout is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/orders_layout_0".equals(tag)) {
                    return new OrdersLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for orders_layout is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/payment_method_item_layout_0".equals(tag)) {
                    return new PaymentMethodItemLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_method_item_layout is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/popup_dialog_layout_0".equals(tag)) {
                    return new PopupDialogLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_dialog_layout is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/product_details_layout_0".equals(tag)) {
                    return new ProductDetailsLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for product_details_layout is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/product_image_layout_0".equals(tag)) {
                    return new ProductImageLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for product_image_layout is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/product_item_home_layout_0".equals(tag)) {
                    return new ProductItemHomeLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for product_item_home_layout is invalid. Received: " + tag);
            }
            case 46: {
                if ("layout/product_item_horizontal_layout_0".equals(tag)) {
                    return new ProductItemHorizontalLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for product_item_horizontal_layout is invalid. Received: " + tag);
            }
            case 47: {
                if ("layout/product_item_layout_0".equals(tag)) {
                    return new ProductItemLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for product_item_layout is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/product_item_vertical_layout_0".equals(tag)) {
                    return new ProductItemVerticalLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for product_item_vertical_layout is invalid. Received: " + tag);
            }
            case 49: {
                if ("layout/products_layout_0".equals(tag)) {
                    return new ProductsLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for products_layout is invalid. Received: " + tag);
            }
            case 50: {
                if ("layout/profile_info_layout_0".equals(tag)) {
                    return new ProfileInfoLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_info_layout is invalid. Received: " + tag);
            }
        }
        // getDataBinder only sends indices 1 to 50 here, and each of those has a case that either
        // returns or throws, so on that path this line is not reached; it returns null for any
        // other index passed in.
        return null;
    }

    /**
     * Handles indices 51 to 73 under the same tag rule as the first group. The dispatch sends any
     * index from 51 to 100 here, so new layouts up to 100 go in this switch.
     */
    private final ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent, View view, int internalIndex, Object tag) {
        // A switch on int selects among the 23 cases here by index directly, so the tag is
        // compared only against the one string of the selected case.
        switch(internalIndex) {
            case 51: {
                if ("layout/profile_info_phone_item_layout_0".equals(tag)) {
                    return new ProfileInfoPhoneItemLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_info_phone_item_layout is invalid. Received: " + tag);
            }
            case 52: {
                if ("layout/profile_item_layout_0".equals(tag)) {
                    return new ProfileItemLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_item_layout is invalid. Received: " + tag);
            }
            case 53: {
                if ("layout/profile_layout_0".equals(tag)) {
                    return new ProfileLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_layout is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/search_bar_layout_0".equals(tag)) {
                    return new SearchBarLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_bar_layout is invalid. Received: " + tag);
            }
            case 55: {
                if ("layout/search_layout_0".equals(tag)) {
                    return new SearchLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_layout is invalid. Received: " + tag);
            }
            case 56: {
                if ("layout/selector_item_layout_0".equals(tag)) {
                    return new SelectorItemLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for selector_item_layout is invalid. Received: " + tag);
            }
            case 57: {
                if ("layout/selector_layout_0".equals(tag)) {
                    return new SelectorLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for selector_layout is invalid. Received: " + tag);
            }
            case 58: {
                if ("layout/settings_layout_0".equals(tag)) {
                    return new SettingsLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_layout is invalid. Received: " + tag);
            }
            case 59: {
                if ("layout/sign_in_layout_0".equals(tag)) {
                    return new SignInLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sign_in_layout is invalid. Received: " + tag);
            }
            case 60: {
                if ("layout/sign_up_layout_0".equals(tag)) {
                    return new SignUpLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sign_up_layout is invalid. Received: " + tag);
            }
            case 61: {
                if ("layout/simple_expand_child_check_layout_0".equals(tag)) {
                    return new SimpleExpandChildCheckLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for simple_expand_child_check_layout is invalid. Received: " + tag);
            }
            case 62: {
                if ("layout/simple_expandable_group_layout_0".equals(tag)) {
                    return new SimpleExpandableGroupLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for simple_expandable_group_layout is invalid. Received: " + tag);
            }
            case 63: {
                if ("layout/splash_layout_0".equals(tag)) {
                    return new SplashLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for splash_layout is invalid. Received: " + tag);
            }
            case 64: {
                if ("layout/store_item_layout_0".equals(tag)) {
                    return new StoreItemLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for store_item_layout is invalid. Received: " + tag);
            }
            case 65: {
                if ("layout/stores_layout_0".equals(tag)) {
                    return new StoresLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for stores_layout is invalid. Received: " + tag);
            }
            case 66: {
                if ("layout/summary_item_layout_0".equals(tag)) {
                    return new SummaryItemLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for summary_item_layout is invalid. Received: " + tag);
            }
            case 67: {
                // equals compares whole strings, so "layout/toolbar_0" never matches
                // "layout/toolbar_collapsed_0" or "layout/toolbar_curvy_0". Each toolbar layout is
                // told apart by its full tag, not a shared prefix.
                if ("layout/toolbar_0".equals(tag)) {
                    return new ToolbarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
            }
            case 68: {
                if ("layout/toolbar_collapsed_0".equals(tag)) {
                    return new ToolbarCollapsedBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_collapsed is invalid. Received: " + tag);
            }
            case 69: {
                if ("layout/toolbar_curvy_0".equals(tag)) {
                    return new ToolbarCurvyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_curvy is invalid. Received: " + tag);
            }
            case 70: {
                if ("layout/web_view_layout_0".equals(tag)) {
                    return new WebViewLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for web_view_layout is invalid. Received: " + tag);
            }
            // Cases 71 to 73 are the ones appended out of alphabetical order in the static block.
            // They are matched by index only, so their place in this switch just has to follow
            // their values.
            case 71: {
                if ("layout/item_header_0".equals(tag)) {
                    return new ItemHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
            }
            case 72: {
                if ("layout/main_drawer_0".equals(tag)) {
                    return new MainDrawerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for main_drawer is invalid. Received: " + tag);
            }
            case 73: {
                // Last case. Its tag and class must line up with the put of R.layout.phone_drawer
                // with value 73 in the static block.
                if ("layout/phone_drawer_0".equals(tag)) {
                    return new PhoneDrawerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for phone_drawer is invalid. Received: " + tag);
            }
        }
        // Reached only for an index in 74 to 100 that has no case yet.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns a fresh list on each call holding one new DataBinderMapperImpl from the androidx
        // baseAdapters package. The capacity of 1 equals that single entry; adding a second
        // dependency would only make the list grow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new instance is created on every call; nothing in this class caches it, so callers
        // that keep the list each hold their own object.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns null in two cases: the layout id is not in viewIdToLayoutIndex, or the index falls
     * outside both groups. A view with a null tag throws RuntimeException. A non-null tag that
     * does not match the layout throws IllegalArgumentException from the group method.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // Example: R.layout.search_layout gives 55. An id for a layout not listed in the static
        // block, or any other int, gives 0 and goes straight to the null at the end.
        int internalId = viewIdToLayoutIndex.get(layoutId);
        // Only a positive index proceeds. 0 from the lookup means no entry, and the static block
        // stores no zero or negative values.
        if (internalId > 0) {
            // The tag is read only after the index check, so an unknown layout returns null
            // without touching the view. For any layout in the table the view must be non-null, or
            // calling getTag throws NullPointerException.
            Object tag = view.getTag();
            // A null tag is rejected here with a generic message before any group method runs. The
            // group methods would otherwise report it as an invalid tag for one particular layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // indices 1..50 go to the first group, 51..100 to the second
            switch((internalId - 1) / 50) {
                // Worked numbers: internalId 1 gives 0 / 50 = 0 and 50 gives 49 / 50 = 0, so both
                // are handled by the first group.
                case 0:
                    return createFirstGroupBinding(bindingComponent, view, internalId, tag);
                // internalId 51 gives 50 / 50 = 1 and 100 gives 99 / 50 = 1, so both go to the
                // second group. 101 would give 2, match neither case and fall through to the final
                // return null.
                case 1:
                    return createSecondGroupBinding(bindingComponent, view, internalId, tag);
            }
        }
        // Both the unknown-layout path and a quotient above 1 end here. With indices capped at 73
        // in the static block, only the unknown-layout path reaches it today.
        return null;
    }

    /**
     * Overload for a layout given as several root views. For a known layout it only checks that
     * the first view's tag is non-null, throwing RuntimeException if not. On every path that does
     * not throw it returns null, since neither group method is called here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // Checked first so that views[0] below is never read from a null or empty array. An
        // unknown layout passed with an empty array also returns null here, before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same rule as the single-view overload: the lookup yields 0 for an unlisted layout, and
        // only listed layouts get the tag check.
        int internalId = viewIdToLayoutIndex.get(layoutId);
        if (internalId > 0) {
            // Only the first view's tag is inspected; the remaining views in the array are not
            // read at all.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for an unknown layout and for a known one whose first view carries a tag;
        // neither case constructs a binding.
        return null;
    }

    /**
     * Reverse of the binding path: it takes a tag string such as "layout/profile_layout_0" and
     * returns R.layout.profile_layout. It returns 0 when the tag is null or is not one of the 73
     * keys.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap accepts a null key and would return null here too, which still ends in 0. The
        // early return just skips the lookup.
        if (tag == null) {
            return 0;
        }
        // The first execution of this line triggers class initialization of LayoutIdLookup, which
        // runs its static block and fills the map; later calls find it already filled.
        Integer layoutId = LayoutIdLookup.layoutIds.get(tag);
        // get returns an Integer, and unboxing a null into the int return value would throw
        // NullPointerException, so a missing key is turned into 0 first.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int internalId) {
        // SparseArray.get returns null for an id it does not hold, so ids outside 0 to 18 come
        // back as null rather than throwing. Example: 14 returns "viewModel" and 19 returns null.
        return BrIdLookup.brNames.get(internalId);
    }

    /**
     * Holder class. Java initializes it only when brNames is first read, so the names are built on
     * the first convertBrIdToString call and not when AppDataBinderMapper itself loads.
     */
    private static class BrIdLookup {
        /**
         * The 19 entries, ids 0 to 18, fit in the starting capacity of 20, so the puts below do
         * not grow the array.
         */
        static final SparseArray<String> brNames = new SparseArray<>(20);
        static {
            // Ids run from 0 with no gaps. Each id is the int passed to convertBrIdToString, and
            // each value is the exact string it returns.
            brNames.put(0, "_all");
            brNames.put(1, "adapter");
            brNames.put(2, "btnText");
            brNames.put(3, "listener");
            brNames.put(4, "suggestListener");
            brNames.put(5, "editText");
            brNames.put(6, "message");
            brNames.put(7, "itemClickListener");
            brNames.put(8, "emptyView");
            brNames.put(9, "isLoading");
            brNames.put(10, "shimmerLayout");
            brNames.put(11, "shimmerCount");
            brNames.put(12, "searchTxt");
            brNames.put(13, "isEnabled");
            brNames.put(14, "viewModel");
            brNames.put(15, "backgroundDrawable");
            brNames.put(16, "altBackgroundDrawable");
            brNames.put(17, "clickListener");
            // 18 is the highest id here. One more name at 19 still fits the capacity of 20; a
            // twenty-first entry would make the array grow.
            brNames.put(18, "isSuccess");
        }
    }

    /**
     * Holds the reverse of viewIdToLayoutIndex, keyed by tag string, and like BrIdLookup is
     * initialized only when getLayoutId first reads it. Each key must be identical to the string
     * tested in the matching switch case. Otherwise getLayoutId would return 0 for a tag the
     * switches accept, or map a tag the switches reject.
     */
    private static class LayoutIdLookup {
        /**
         * HashMap rounds the capacity of 73 up to a table of 128. With the default load factor of
         * 0.75 the resize threshold is 96, so the 73 entries below fit without rehashing.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(73);

        static {
            // Round-trip example: this key yields R.layout.address_delivery_item_layout.
            // viewIdToLayoutIndex maps that id to 1, and case 1 of createFirstGroupBinding accepts
            // exactly this string.
            layoutIds.put("layout/address_delivery_item_layout_0", R.layout.address_delivery_item_layout);
            layoutIds.put("layout/address_details_layout_0", R.layout.address_details_layout);
            layoutIds.put("layout/address_item_layout_0", R.layout.address_item_layout);
            layoutIds.put("layout/address_list_layout_0", R.layout.address_list_layout);
            layoutIds.put("layout/authorization_layout_0", R.layout.authorization_layout);
            layoutIds.put("layout/base_curvy_layout_0", R.layout.base_curvy_layout);
            layoutIds.put("layout/base_dialog_0", R.layout.base_dialog);
            layoutIds.put("layout/base_empty_layout_0", R.layout.base_empty_layout);
            layoutIds.put("layout/base_layout_0", R.layout.base_layout);
            layoutIds.put("layout/base_layout_2_0", R.layout.base_layout_2);
            layoutIds.put("layout/base_loading_layout_0", R.layout.base_loading_layout);
            layoutIds.put("layout/basket_item_layout_0", R.layout.basket_item_layout);
            layoutIds.put("layout/basket_layout_0", R.layout.basket_layout);
            layoutIds.put("layout/bottom_nav_layout_0", R.layout.bottom_nav_layout);
            layoutIds.put("layout/categories_layout_0", R.layout.categories_layout);
            layoutIds.put("layout/category_item_horizontal_layout_0", R.layout.category_item_horizontal_layout);
            layoutIds.put("layout/category_item_layout_0", R.layout.category_item_layout);
            layoutIds.put("layout/change_password_layout_0", R.layout.change_password_layout);
            layoutIds.put("layout/check_out_layout_0", R.layout.check_out_layout);
            layoutIds.put("layout/collection_layout_0", R.layout.collection_layout);
            layoutIds.put("layout/confirmation_dialog_layout_0", R.layout.confirmation_dialog_layout);
            layoutIds.put("layout/contact_info_layout_0", R.layout.contact_info_layout);
            layoutIds.put("layout/contact_us_layout_0", R.layout.contact_us_layout);
            layoutIds.put("layout/default_dialog_layout_0", R.layout.default_dialog_layout);
            layoutIds.put("layout/drawer_layout_0", R.layout.drawer_layout);
            layoutIds.put("layout/drawer_menu_item_layout_0", R.layout.drawer_menu_item_layout);
            layoutIds.put("layout/dummy_data_0", R.layout.dummy_data);
            layoutIds.put("layout/edit_profile_layout_0", R.layout.edit_profile_layout);
            layoutIds.put("layout/edit_text_layout_0", R.layout.edit_text_layout);
            layoutIds.put("layout/favourites_layout_0", R.layout.favourites_layout);
            layoutIds.put("layout/forget_password_confirmation_layout_0", R.layout.forget_password_confirmation_layout);
            layoutIds.put("layout/forget_password_layout_0", R.layout.forget_password_layout);
            layoutIds.put("layout/loading_button_0", R.layout.loading_button);
            layoutIds.put("layout/main_layout_0", R.layout.main_layout);
            layoutIds.put("layout/new_address_item_layout_0", R.layout.new_address_item_layout);
            layoutIds.put("layout/online_payment_layout_0", R.layout.online_payment_layout);
            layoutIds.put("layout/order_details_layout_0", R.layout.order_details_layout);
            layoutIds.put("layout/order_item_layout_0", R.layout.order_item_layout);
            layoutIds.put("layout/order_summary_layout_0", R.layout.order_summary_layout);
            layoutIds.put("layout/orders_layout_0", R.layout.orders_layout);
            layoutIds.put("layout/payment_method_item_layout_0", R.layout.payment_method_item_layout);
            layoutIds.put("layout/popup_dialog_layout_0", R.layout.popup_dialog_layout);
            layoutIds.put("layout/product_details_layout_0", R.layout.product_details_layout);
            layoutIds.put("layout/product_image_layout_0", R.layout.product_image_layout);
            layoutIds.put("layout/product_item_home_layout_0", R.layout.product_item_home_layout);
            layoutIds.put("layout/product_item_horizontal_layout_0", R.layout.product_item_horizontal_layout);
            layoutIds.put("layout/product_item_layout_0", R.layout.product_item_layout);
            layoutIds.put("layout/product_item_vertical_layout_0", R.layout.product_item_vertical_layout);
            layoutIds.put("layout/products_layout_0", R.layout.products_layout);
            layoutIds.put("layout/profile_info_layout_0", R.layout.profile_info_layout);
            // Insertion order has no meaning in a HashMap, so entries need not follow the index
            // order of viewIdToLayoutIndex. They do follow it, which lets the two lists be
            // compared line by line.
            layoutIds.put("layout/profile_info_phone_item_layout_0", R.layout.profile_info_phone_item_layout);
            layoutIds.put("layout/profile_item_layout_0", R.layout.profile_item_layout);
            layoutIds.put("layout/profile_layout_0", R.layout.profile_layout);
            layoutIds.put("layout/search_bar_layout_0", R.layout.search_bar_layout);
            layoutIds.put("layout/search_layout_0", R.layout.search_layout);
            layoutIds.put("layout/selector_item_layout_0", R.layout.selector_item_layout);
            layoutIds.put("layout/selector_layout_0", R.layout.selector_layout);
            layoutIds.put("layout/settings_layout_0", R.layout.settings_layout);
            layoutIds.put("layout/sign_in_layout_0", R.layout.sign_in_layout);
            layoutIds.put("layout/sign_up_layout_0", R.layout.sign_up_layout);
            layoutIds.put("layout/simple_expand_child_check_layout_0", R.layout.simple_expand_child_check_layout);
            layoutIds.put("layout/simple_expandable_group_layout_0", R.layout.simple_expandable_group_layout);
            layoutIds.put("layout/splash_layout_0", R.layout.splash_layout);
            layoutIds.put("layout/store_item_layout_0", R.layout.store_item_layout);
            layoutIds.put("layout/stores_layout_0", R.layout.stores_layout);
            layoutIds.put("layout/summary_item_layout_0", R.layout.summary_item_layout);
            layoutIds.put("layout/toolbar_0", R.layout.toolbar);
            layoutIds.put("layout/toolbar_collapsed_0", R.layout.toolbar_collapsed);
            layoutIds.put("layout/toolbar_curvy_0", R.layout.toolbar_curvy);
            layoutIds.put("layout/web_view_layout_0", R.layout.web_view_layout);
            // These three keys are out of alphabetical order like their indices 71 to 73. A
            // repeated key would replace the earlier value without error, since HashMap.put
            // overwrites.
            layoutIds.put("layout/item_header_0", R.layout.item_header);
            layoutIds.put("layout/main_drawer_0", R.layout.main_drawer);
            // This is entry 73, the same count used for the capacity above and for
            // viewIdToLayoutIndex.
            layoutIds.put("layout/phone_drawer_0", R.layout.phone_drawer);
        }
    }
}
