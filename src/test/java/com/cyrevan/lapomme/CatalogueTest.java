/*
 * Follows the catalogue screens end to end against the stub shop server. The home helper starts
 * the server and waits for its content. Each step then taps a control on one screen, and open
 * takes the intent that screen started, launches it and waits for the expected texts. Checks read
 * visible texts, bindings and the view models of BindingViewModelActivity screens. Controls with
 * no public hook, such as the suggestion list and the pull-to-refresh listener, are reached by
 * reflection. The tests share tapSlide for the home slider, addToBasket for product details' add
 * button, and cartQuantity to ask the server cart for a product's quantity.
 */
package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cyrevan.lapomme.binding.CategoriesLayoutBinding;
import com.cyrevan.lapomme.binding.CollectionItemBinding;
import com.cyrevan.lapomme.binding.LoadingButtonBindingBase;
import com.cyrevan.lapomme.binding.MainBinding;
import com.cyrevan.lapomme.binding.ProductDetailsBindingBase;
import com.cyrevan.lapomme.binding.SearchLayoutBinding;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.CartProduct;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.view.categories.CategoriesActivity;
import com.cyrevan.lapomme.ui.view.main.MainActivity;
import com.cyrevan.lapomme.ui.view.product_details.ProductDetailsActivity;
import com.cyrevan.lapomme.ui.view.product_details.ProductDetailsViewModel;
import com.cyrevan.lapomme.ui.view.products.ProductsActivity;
import com.cyrevan.lapomme.ui.view.search.SearchActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** J3-J7: home, search, categories, products and product details, against the stub shop server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CatalogueTest {
    private static Object viewModel(Activity activity) {
        return ((BindingViewModelActivity<?, ?>) activity).getViewModel();
    }

    /**
     * True only when every given text is among the visible ones; with no texts it is true. Settle
     * calls it again on each check, so it reads the screen afresh each time.
     */
    private static boolean shows(Activity activity, String... texts) {
        List<String> visible = Screens.visibleTexts(activity);
        for (String text : texts) {
            if (!visible.contains(text)) {
                return false;
            }
        }
        return true;
    }

    private static Activity home() {
        // Each test starts the stub server first, because every screen here loads its content from
        // it.
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        Activity main = Screens.launch(new Intent(context, MainActivity.class));
        // The home counts as ready only when category, collection and product texts from the
        // server are all shown together.
        assertTrue(Screens.settle(() -> shows(main, "Fruits", "Fresh picks", "Best sellers", "Red Apple", "Croissant"), 8000));
        return main;
    }

    private static Activity open(Activity from, Class<?> expected, String... texts) {
        // If the screen starts nothing within 3 seconds, next is null and the test stops on the
        // line below.
        Intent next = Screens.nextStarted(from, 3000);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity screen = Screens.launch(next);
        // The visible texts are the failure message, so a timeout shows what the screen did hold.
        assertTrue(String.valueOf(Screens.visibleTexts(screen)), Screens.settle(() -> shows(screen, texts), 8000));
        return screen;
    }

    /** J3 + J6: a home collection's action opens its products; slider links open a category or a product. */
    @Test
    public void homeOpensCollectionsAndSliderLinks() {
        Activity main = home();
        MainBinding binding = (MainBinding) ((BindingViewModelActivity<?, ?>) main).getBinding();
        // The home builds one child view per collection, and the stub server supplies two.
        assertEquals(2, binding.collectionsContainer.getChildCount());
        CollectionItemBinding freshPicks = DataBindingUtil.getBinding(binding.collectionsContainer.getChildAt(0));
        assertEquals(main.getString(R.string.view_all), freshPicks.actionView.getText().toString());
        freshPicks.actionView.performClick();
        Activity collection = open(main, ProductsActivity.class, "Red Apple", "Orange", "Tomato", "Sourdough Bread");
        // Croissant, which the home shows, must not be among this collection's products.
        assertFalse(shows(collection, "Croissant"));

        // Both slides are tapped from the same home screen; each open takes the intent that its
        // tap started.
        tapSlide(main, 0);
        open(main, ProductsActivity.class, "Red Apple", "Lemon");
        tapSlide(main, 1);
        open(main, ProductDetailsActivity.class, "Croissant", "Butter", "Jam", "Chocolate");

        // The home popup's action follows its link (a category) and closes the popup.
        DialogFragment popup = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("s251");
        FavouritesTest.find(popup.getDialog().getWindow().getDecorView(), "Shop fruit").performClick();
        open(main, ProductsActivity.class, "Red Apple", "Lemon");
        // isAdded is false once the popup has been dismissed and removed from the fragment
        // manager.
        assertFalse(popup.isAdded());
    }

    /** Swipes the home slider to a page and taps the picture it shows. */
    static void tapSlide(Activity main, int page) {
        // The slider's pager is the first child of carouselView.
        ViewPager pager = (ViewPager) ((MainBinding) ((BindingViewModelActivity<?, ?>) main).getBinding()).carouselView.getChildAt(0);
        // Passing false jumps straight to the page, without a smooth scroll that would need more
        // looper time.
        pager.setCurrentItem(page, false);
        View[] shown = {null};
        assertTrue(Screens.settle(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                // A page counts as on screen only when the pager has scrolled to page × width and
                // the child's left edge sits at that scroll. With a 720-pixel pager, page 1 needs
                // scrollX and left both equal to 720.
                boolean onScreen = child.getLeft() == pager.getScrollX() && pager.getScrollX() == page * pager.getWidth();
                // A match replaces any earlier one and a non-match keeps it, so settle ends as
                // soon as one shown, laid-out page sits at the scroll.
                shown[0] = onScreen && child.isShown() && child.getHeight() > 0 ? child : shown[0];
            }
            return shown[0] != null;
        }, 3000));
        shown[0].performClick();
    }

    /** J4: the home search opens the search screen with the query; short queries are ignored, a chosen suggestion
     *  is searched, a pull reloads, no match shows the empty state. */
    @Test
    public void searchFromHome() throws Exception {
        Activity main = home();
        AutoCompleteTextView homeInput = ((MainBinding) ((BindingViewModelActivity<?, ?>) main).getBinding()).searchBar.searchInput;
        // Spaces around a single letter count as a short query, so nothing is started within 500
        // ms.
        type(homeInput, " a ");
        assertNull(Screens.nextStarted(main, 500));
        type(homeInput, "apple");
        Activity search = open(main, SearchActivity.class, "Red Apple", "Green Apple", "Apple Juice");
        assertFalse(shows(search, "Orange"));

        SearchLayoutBinding screen = (SearchLayoutBinding) ((BindingViewModelActivity<?, ?>) search).getBinding();
        AutoCompleteTextView input = screen.searchBar.searchInput;
        type(input, "a");
        // A one-letter search on the search screen must not run, so Orange stays off screen for
        // the whole 1.5 s wait.
        assertFalse(Screens.settle(() -> shows(search, "Orange"), 1500));

        input.setText("gree");
        // Suggestions load for the typed text, and exactly one is expected: Green Apple.
        assertTrue(Screens.settle(() -> input.getAdapter().getCount() == 1 && "Green Apple".equals(input.getAdapter().getItem(0)), 5000));
        // A tap on the suggestion's row in the drop-down list.
        input.showDropDown();
        // The popup field is private in AutoCompleteTextView, so reflection gets its
        // ListPopupWindow, and the first row of its list is clicked as a tap would.
        Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ListView suggestions = ((ListPopupWindow) popup.get(input)).getListView();
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        assertTrue(Screens.settle(() -> shows(search, "Green Apple") && !shows(search, "Red Apple"), 5000));

        // A pull runs the search again, and the spinner stops when the answer is in.
        SwipeRefreshLayout pull = screen.contentView;
        // setRefreshing(true) only shows the spinner and does not call the listener, so the
        // private listener is fetched and called by hand, as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        assertTrue(Screens.settle(() -> !pull.isRefreshing(), 5000));

        // The keyboard's Go key leaves the bar working.
        input.onEditorAction(EditorInfo.IME_ACTION_GO);
        // A search hides the list behind the loading view until its answer is in.
        type(input, "zzz");
        // The Go key pressed above must leave the bar working, so the zzz search still runs. Right
        // after it starts the list is hidden, before any answer can arrive, and the next check
        // waits for the empty state.
        assertFalse(pull.isShown());
        assertTrue(Screens.settle(() -> !shows(search, "Green Apple") && shows(search, "No results"), 5000));
    }

    /** Types into a search bar and presses the keyboard's search action. */
    private static void type(AutoCompleteTextView input, String text) {
        // setText alone starts nothing; the editor action is what submits the query.
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** J5 + J6: a category opens its products with sub-category tabs, and a tab loads that sub-category; a
     *  category without sub-categories shows no tab strip. */
    @Test
    public void categoryOpensProductsWithSubCategoryTabs() throws Exception {
        Activity main = home();
        // messageText holds the home's all-categories link, which is labelled with view_all.
        TextView allCategories = ((MainBinding) ((BindingViewModelActivity<?, ?>) main).getBinding()).messageText;
        assertEquals(main.getString(R.string.view_all), allCategories.getText().toString());
        allCategories.performClick();
        Activity categories = open(main, CategoriesActivity.class, "Fruits", "Vegetables", "Bakery", "Drinks", "Accessories");
        RecyclerView list = ((CategoriesLayoutBinding) ((BindingViewModelActivity<?, ?>) categories).getBinding()).recyclerView;
        FavouritesTest.find(list, "Fruits").performClick();
        Activity products = open(categories, ProductsActivity.class, "Fruits", "Apples", "Citrus", "Red Apple", "Green Apple");
        // The first TabLayout in the products screen's view tree is the sub-category strip.
        TabLayout tabs = ShellTest.all(products.getWindow().getDecorView(), TabLayout.class).get(0);
        assertTrue(tabs.isShown());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // The tap above reaches the second tab, because a TabLayout's first child holds the tab
        // views. That tab must replace the apples with Orange and Lemon.
        assertTrue(Screens.settle(() -> shows(products, "Orange", "Lemon") && !shows(products, "Red Apple"), 5000));
        // A pull reloads the chosen tab, and the spinner stops when the answer is in.
        SwipeRefreshLayout pull = ShellTest.all(products.getWindow().getDecorView(), SwipeRefreshLayout.class).get(0);
        // As in the search test, the listener is private and must be called by hand; the reload
        // must keep the chosen tab, so its products stay and Red Apple does not return.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        assertTrue(Screens.settle(() -> !pull.isRefreshing() && shows(products, "Orange") && !shows(products, "Red Apple"), 5000));

        // The categories screen is still live after products opened, so its list is tapped again
        // for a second category.
        FavouritesTest.find(list, "Vegetables").performClick();
        Activity vegetables = open(categories, ProductsActivity.class, "Tomato", "Cucumber");
        // The strip is still in the layout but hidden, so get(0) finds it and isShown is false.
        assertFalse(ShellTest.all(vegetables.getWindow().getDecorView(), TabLayout.class).get(0).isShown());
    }

    /** J7: a product row opens its details; the chosen quantity goes into the server cart; unavailable choices add nothing. */
    @Test
    public void productDetailsAddToCart() throws InterruptedException {
        Activity main = home();
        // Slide 0 leads to a product list that holds Red Apple.
        tapSlide(main, 0);
        Activity products = open(main, ProductsActivity.class, "Red Apple");
        FavouritesTest.find(products.getWindow().getDecorView(), "Red Apple").performClick();
        Activity details = open(products, ProductDetailsActivity.class, "Red Apple", "2.5 EGP", "Red Apple, fresh from the orchard.");
        ProductDetailsViewModel viewModel = (ProductDetailsViewModel) viewModel(details);
        ProductDetailsBindingBase binding = detailsBinding(details);
        // Both buttons must be laid out with a width, not just be present.
        assertTrue(binding.decrementButton.getWidth() > 0 && binding.incrementButton.getWidth() > 0);
        assertTrue(binding.noteInput.isShown() && details.getString(R.string.note).contentEquals(binding.noteInput.getHint()));
        binding.incrementButton.performClick();
        binding.incrementButton.performClick();
        binding.decrementButton.performClick();
        // Two increments and one decrement leave one more than the start, which is shown as 2; the
        // model's quantity is the message if the wait fails.
        assertTrue(String.valueOf(viewModel.quantity.get()), Screens.settle(() -> shows(details, "2"), 2000));
        // endsWith allows text before the amount; 2 × 2.5 EGP = 5 EGP.
        assertTrue(viewModel.totalPrice.get().endsWith("5 EGP"));
        addToBasket(details);
        // The server cart must hold product 101 at the chosen quantity, 2.
        assertTrue(Screens.settle(() -> cartQuantity(details, 101) == 2, 8000));
        // A second add a second later (the button drops taps 500 ms apart) shows its own banner,
        // which the first one's 4 s timer leaves up.
        Thread.sleep(550);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        addToBasket(details);
        // The second add of 2 brings the server's quantity to 4.
        assertTrue(Screens.settle(() -> cartQuantity(details, 101) == 4, 8000));
        // Three more seconds on the looper take the clock past the first banner's 4 s timer. After
        // that, a view with the added-to-cart text must still be among the window manager's views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(details.getWindowManager())).getViews();
        assertTrue(windows.stream().anyMatch(window -> FavouritesTest.find(window, details.getString(R.string.item_added_to_cart)) != null));

        // A product with variants adds nothing until a variant is chosen; an out-of-stock one adds nothing.
        for (int id : new int[] {109, 112}) {
            Intent intent = new Intent(details, ProductDetailsActivity.class).putExtra("s452", id);
            Activity other = Screens.launch(intent);
            ProductDetailsViewModel otherModel = (ProductDetailsViewModel) viewModel(other);
            // The add is tapped only after the title check passes. The one-second pause after it
            // gives any add request time to reach the server, so a quantity of 0 means nothing was
            // added.
            assertTrue(Screens.settle(() -> otherModel.title.get().length() > 4 && !otherModel.title.get().startsWith("s"), 8000));
            addToBasket(other);
            Screens.settle(() -> false, 1000);
            assertEquals(0, cartQuantity(other, id));
        }
    }

    private static ProductDetailsBindingBase detailsBinding(Activity details) {
        return (ProductDetailsBindingBase) ((BindingViewModelActivity<?, ?>) details).getBinding();
    }

    /** Taps product details' add-to-basket button. */
    private static void addToBasket(Activity details) {
        // The add control is the first child of loadingButton, and the button in that child's
        // binding is what gets tapped.
        DataBindingUtil.<LoadingButtonBindingBase>getBinding(detailsBinding(details).loadingButton.getChildAt(0)).button.performClick();
    }

    private static int cartQuantity(Activity owner, int productId) {
        // -1 means no answer yet. A success sets 0, then the quantity of any product with a
        // matching id, and an error leaves -1.
        int[] quantity = {-1};
        ((ProductDetailsViewModel) viewModel(owner)).getRepository().observeCart((LifecycleOwner) owner, new ResultCallback<List<CartProduct>>() {
            @Override
            public void onSuccess(List<CartProduct> result) {
                quantity[0] = 0;
                for (CartProduct product : result) {
                    if (product.getId() == productId) {
                        quantity[0] = product.getCartQuantity();
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
            }
        });
        // Not asserted: with no answer after 5 seconds the method returns -1, and that fails the
        // callers' comparisons.
        Screens.settle(() -> quantity[0] >= 0, 5000);
        return quantity[0];
    }
}
