/*
 * Drives the home screen: on resume it sets the title and requests home data and a popup from the
 * repository, then fills the observable fields, the category adapter, the slider list and the
 * collection rows that the bound MainView shows. Home data flows through loadHome into
 * updateCategories, loadCollections and updateSliders, and the collections are kept so onShow can
 * rebuild the rows. Sliders and popups can carry links, which handleDeepLink splits into a type
 * and an id and turns into navigation. Search text is trimmed and forwarded to the search screen.
 */
package com.cyrevan.lapomme.ui.view.main;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.Category;
import com.cyrevan.lapomme.data.model.Collection;
import com.cyrevan.lapomme.data.model.Home;
import com.cyrevan.lapomme.data.model.Popup;
import com.cyrevan.lapomme.data.model.Slider;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.category.item.CategoryItem;
import com.cyrevan.lapomme.ui.base.BaseApplication;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.base.adapter.FilterableStringAdapter;
import com.cyrevan.lapomme.ui.base.dialog.home_popup.HomePopupListener;
import com.cyrevan.lapomme.ui.view.categories.CategoriesActivity;
import com.cyrevan.lapomme.ui.view.product_details.ProductDetailsActivity;
import com.cyrevan.lapomme.ui.view.products.ProductsActivity;
import com.cyrevan.lapomme.ui.view.search.SearchActivity;
import com.cyrevan.lapomme.util.AppUtils;
import com.cyrevan.lapomme.util.BindingAdapters;
import com.synnapps.carouselview.ImageClickListener;
import com.synnapps.carouselview.ImageListener;

import app.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends BaseViewModel<MainView> implements ResourceIdCallback {

	public ObservableInt sliderCount = new ObservableInt(0);
	public ObservableBoolean refreshing = new ObservableBoolean(false);
	public ObservableInt categoryCount = new ObservableInt(0);
	public NestedScrollView.OnScrollChangeListener scrollListener;
	public ImageClickListener imageClickListener;
	public SwipeRefreshLayout.OnRefreshListener refreshListener;
	public BindingRecyclerAdapter<CategoryItem> categoryAdapter;
	public ImageListener imageListener;
	public ObservableBoolean hasCollections = new ObservableBoolean(false);
	public ViewPager.OnPageChangeListener pageChangeListener;

	/**
	 * Kept from the last successful home load so onShow can rebuild the rows without a new
	 * request; null before that.
	 */
	private List<Collection> collections;
	public ObservableField<String> searchText = new ObservableField<>(StringDecoder.decodeString(445));

	/**
	 * Backing lists for the carousel and the category adapter; they are cleared and refilled in
	 * place, so the listeners and the adapter that hold them see the new data.
	 */
	private ArrayList<Slider> sliders = new ArrayList<>();
	private ArrayList<CategoryItem> categories = new ArrayList<>();

	public MainViewModel(Class target) {
		super(target);
		// suggestionAdapter is inherited; it is built with the app context and a one-line dropdown
		// row layout.
		suggestionAdapter = new FilterableStringAdapter(BaseApplication.getAppContext(), android.R.layout.simple_dropdown_item_1line);
		initListeners();
	}

	@Override
	public void onResume() {
		super.onResume();

		setTitle(StringDecoder.decodeString(446));
		loadHome();
		loadPopup();
	}

	@Override
	protected void onShow() {
		super.onShow();
		loadCollections(collections);
	}

	private void loadHome() {
		hideLoadingState();
		getRepository().getHome(getLifecycleOwner(), new ResultCallback<Home>() {
			@Override
			public void onSuccess(Home home) {
				hideLoadingState();
				// The empty state receives the total item count; for example, 3 categories, 0
				// collections and 2 sliders give 5.
				setEmptyState(home.getCategories().size() + home.getCollection().size() + home.getSlider().size());
				updateCategories(home.getCategories());
				hasCollections.set(home.getCollection().size() > 0);

				collections = home.getCollection();

				if (!AppUtils.isListEmpty(collections)) {
					loadCollections(collections);
				}
				updateSliders(home.getSlider());
				refreshing.set(false);
			}

			@Override
			public void onError(ApiError error) {
				// Errors also clear the refreshing flag, so a pull-to-refresh does not stay
				// active.
				hideLoadingState();
				refreshing.set(false);
				showToast(error.getMessage());
			}
		});
	}

	private void loadPopup() {
		getRepository().getPopup(getLifecycleOwner(), new ResultCallback<Popup>() {
			@Override
			public void onSuccess(Popup popup) {
				// A null popup shows nothing; the action button dismisses the dialog before
				// following the popup's link.
				if (popup != null) {
					showHomePopup(popup.getImage(), popup.getTitle(), popup.getDescription(), popup.getButton_title(), new HomePopupListener() {
						@Override
						public void onActionClick() {
							dismissDialog();
							handleDeepLink(popup.getLink());
						}

						@Override
						public void onDismiss() {
							dismissDialog();
						}
					});
				}
			}

			@Override
			public void onError(ApiError error) {
			}
		});
	}

	private void initListeners() {
		// Tapping a category opens the products screen with that category's id and title; the
		// position indexes the same list the adapter shows.
		categoryAdapter = new BindingRecyclerAdapter<>(categories, (position, view) -> {
			Bundle bundle = new Bundle();
			bundle.putString(StringDecoder.decodeString(454), categories.get(position).getCategory().getId());
			bundle.putString(StringDecoder.decodeString(455), categories.get(position).getCategory().getTitle());
			navigateTo(ProductsActivity.class, bundle);
		});

		imageListener = (position, view) -> {
			// Positions outside the slider list are ignored, so the carousel can ask for images
			// before the list is filled.
			if(position != -1 && position < sliders.size())
					BindingAdapters.loadImage(view, sliders.get(position).getMainImg(), 0);
		};

		imageClickListener = position -> handleDeepLink(sliders.get(position).getMainImgUrl());

		pageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		};

		refreshListener = () -> {
			refreshing.set(true);
			loadHome();
		};

		// Any scroll of the content drops focus and the keyboard from the search bar.
		scrollListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
			getBinding().clearSearchFocus();
		};
	}

	// Opens the product details or products screen a link points to, by its type and id parts
	private void handleDeepLink(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}

		// The URL is split on a separator string; the first part picks the link type and the
		// second, when present, is the id.
		String[] linkArr = url.split(StringDecoder.decodeString(449));

		Bundle bundle = new Bundle();

		String linkType = linkArr[0];
		if (linkType.equals(StringDecoder.decodeString(450))) {
			// Product links need exactly two parts and a numeric id; for example, parts [type, 42]
			// put 42 as an int, and anything else is ignored.
			if (linkArr.length == 2 && org.apache.commons.lang3.StringUtils.isNumeric(linkArr[1])) {
				bundle.putInt(StringDecoder.decodeString(452), Integer.parseInt(linkArr[1]));
				navigateTo(ProductDetailsActivity.class, bundle);
			}
		} else if (linkType.equals(StringDecoder.decodeString(451))) {
			// Category links need exactly two parts; the id is passed on as a string with no
			// numeric check.
			if (linkArr.length != 2) return;
			bundle.putString(StringDecoder.decodeString(454), linkArr[1]);
			navigateTo(ProductsActivity.class, bundle);
		}
	}

	public void openCategories() {
		navigateTo(CategoriesActivity.class, null);
	}

	public void search(String query) {
		// Queries shorter than two characters after trimming are ignored; for example, " a " trims
		// to "a" and nothing happens.
		query = query.trim();
		if (query.length() < 2) {
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putString(StringDecoder.decodeString(447), query);
		AppUtils.hideKeyboardFromActivity(getBinding().getActivity());
		navigateTo(SearchActivity.class, bundle);
		// After the search screen opens, the text is reset and the field emptied, so returning
		// shows a blank input.
		searchText.set(StringDecoder.decodeString(448));
		getBinding().clearSearchText();
	}

	@Override
	protected void onSuggestionSelected(String query) {
		AppUtils.hideKeyboardFromActivity(getBinding().getActivity());
		search(query);
	}

	private void updateSliders(List<Slider> sliders) {
		sliderCount.set(sliders.size());
		// The list is cleared before it is refilled, so sliders from an earlier load do not
		// remain.
		this.sliders.clear();

		if(!AppUtils.isListEmpty(sliders)){
			this.sliders.addAll(sliders);
		}
	}

	private void loadCollections(List<Collection> collections) {
		// Empty input keeps the existing rows; otherwise the container is cleared and rebuilt,
		// skipping collections that have no products.
		if (AppUtils.isListEmpty(collections)) return;
		getBinding().clearCollections();
		for(int i = 0; i < collections.size(); i ++){
			if(!AppUtils.isListEmpty(collections.get(i).getProducts())){
				getBinding().addCollection(R.layout.collection_layout, collections.get(i));
			}
		}
	}

	private void updateCategories(List<Category> categories) {
		this.categories.clear();
		for (Category category : categories) {
			CategoryItem item = new CategoryItem(category, true);
			this.categories.add(item);
		}
		// The count and the notify come after the refill, so the adapter redraws the complete
		// list.
		categoryCount.set(this.categories.size());
		categoryAdapter.notifyDataSetChanged();
	}

	@Override
	public void setResourceId(int position, int resourceId) {
		super.onResume();
	}
}
