/*
 * Runs product search for SearchActivity and SearchFragment. A query can arrive from the screen
 * arguments, the keyboard action listener, a picked suggestion or a pull-to-refresh. Every path
 * ends in search, which asks the repository and rebuilds the inherited item list as ProductItem
 * rows. searchText and refreshing are observable state for the layout; refreshing is raised on
 * refresh and lowered on either search outcome. lastQuery keeps the argument query so that
 * suggestion lookups can skip it.
 */
package com.cyrevan.lapomme.ui.view.search;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.strings.StringDecoder;
import com.cyrevan.lapomme.callback.MessageCallback;
import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.Product;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.product.item.ProductItem;
import com.cyrevan.lapomme.product.list.ProductListViewModel;
import com.cyrevan.lapomme.ui.base.BaseApplication;
import com.cyrevan.lapomme.ui.base.adapter.FilterableStringAdapter;
import com.cyrevan.lapomme.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SearchViewModel extends ProductListViewModel<SearchView> implements ResourceIdCallback {

    public ObservableField<String> searchText = new ObservableField<>(StringDecoder.decodeString(511));
    public ObservableBoolean refreshing = new ObservableBoolean(false);

    public SearchViewModel(Class screenClass) {
        super(screenClass);

        // Built with the application context and the platform's one-line dropdown row layout.
        suggestionAdapter = new FilterableStringAdapter(BaseApplication.getAppContext(), android.R.layout.simple_dropdown_item_1line);
        // Runs in the constructor so refreshListener is non-null as soon as the model exists.
        initRefreshListener();
    }

    @Override
    public void onResume() {
        setTitle(StringDecoder.decodeString(513));

        super.onResume();
    }

    @Override
    protected void loadProducts() {
        // The query is read from the arguments under a decoded key, with a decoded default when
        // the key is absent. It is stored before searchText is set, so the suggestion check
        // already sees it.
        lastQuery = getArguments().getString(StringDecoder.decodeString(447), StringDecoder.decodeString(515));
        searchText.set(lastQuery);

        // An empty query leaves the list as it is and sends no request.
        if (!TextUtils.isEmpty(lastQuery)) {
            search(lastQuery);
        }
    }
    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    public void initRefreshListener() {
        refreshListener = () -> {
            // Raised before searching; both search callbacks lower it again.
            refreshing.set(true);
            // Re-runs the current field text directly, without queryListener's trimming or length
            // check.
            search(searchText.get());
        };
    }

    @Override
    public void searchSuggestions(String query) {
        // Skips suggestion lookups while the text equals the restored query, for example right
        // after loadProducts fills searchText.
        if (!Objects.equals(lastQuery,query)) {
            super.searchSuggestions(query);
        }
    }

    private String lastQuery = StringDecoder.decodeString(512);

    public MessageCallback queryListener = new MessageCallback() {
        @Override
        public void onResult(String text) {
            // Trims first so padding does not count: " a " becomes "a" (length 1) and is ignored,
            // while " ab " searches "ab".
            String query = text.trim();
            if(query.length() < 2) {
                return;
            }
            search(query);
            // The keyboard is hidden only after a search has started, not for rejected short
            // input.
            getBinding().hideKeyboard();
        }
    };

    private void trackSearch(String query) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(StringDecoder.decodeString(516), query);
        // items.size() is read after the success path has refilled items, so it is the new result
        // count.
        parameters.put(StringDecoder.decodeString(517), items.size());
        logEvent(StringDecoder.decodeString(518), parameters);
    }

    public void search(final String query) {
        // Starts the loading state; both callbacks end it with hideLoadingState.
        showLoading();
        getRepository().searchProducts(query, getRequestTag(), new ResultCallback<List<Product>>() {
            @Override
            public void onSuccess(List<Product> list) {
                hideLoadingState();
                setEmptyState(list.size());
                // The inherited list is replaced, not appended to. Each Product is wrapped in a
                // ProductItem, and the adapter is then told the whole set changed.
                items.clear();
                for(Product product: list) {
                    items.add(new ProductItem(product));
                }
                adapter.notifyDataSetChanged();
                refreshing.set(false);

                // Logged last, once items holds the new results.
                trackSearch(query);
            }

            @Override
            public void onError(ApiError error) {
                hideLoadingState();
                refreshing.set(false);
                // On failure the previous items stay in the list.
                showToast(error.getMessage());
            }
        });
    }

    @Override
    protected void onSuggestionSelected(String query) {
        // Hides the keyboard through the host activity directly, not through
        // SearchView.hideKeyboard.
        AppUtils.hideKeyboardFromActivity(getBinding().getActivity());
        search(query);
    }

}
