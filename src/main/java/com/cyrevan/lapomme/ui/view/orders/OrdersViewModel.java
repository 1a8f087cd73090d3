/*
 * Loads orders from the repository on every resume and on pull-to-refresh, wraps each in an
 * OrderItemViewModel and shows them through a recycler adapter. The adapter is built on the same
 * list object as the orders field, so loading clears and refills that list in place and then
 * notifies the adapter. Row taps come back through setResourceId, which opens order details for
 * the tapped position.
 */
package com.cyrevan.lapomme.ui.view.orders;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.Order;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.view.main.MainActivity;
import com.cyrevan.lapomme.ui.view.order_details.OrderDetailsActivity;

import app.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class OrdersViewModel extends BaseViewModel<OrdersView> implements ResourceIdCallback {

    public ObservableBoolean isRefreshing = new ObservableBoolean(false);
    /**
     * Shared with orderAdapter, so it must be changed in place and not reassigned, or the adapter
     * would keep the old list.
     */
    private ArrayList<OrderItemViewModel> orders = new ArrayList<>();

    public BindingRecyclerAdapter<OrderItemViewModel> orderAdapter = new BindingRecyclerAdapter<>(orders, this);
    /**
     * isRefreshing is set here and cleared by both result callbacks in loadOrders.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        isRefreshing.set(true);
        loadOrders();
    };


    public OrdersViewModel(Class viewClass) {
        super(viewClass);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOrders();
    }

    /**
     * Loading is shown before the request, and both callbacks hide it and clear isRefreshing. On
     * error the earlier rows stay as they were.
     */
    private void loadOrders() {
        showLoading();
        getRepository().getOrders(getLifecycleOwner(), new ResultCallback<List<Order>>() {
            @Override
            public void onSuccess(List<Order> result) {
                hideLoadingState();
                // Reports the result count to the base so an empty result can switch to the
                // empty-state message.
                setEmptyState(result.size());
                isRefreshing.set(false);
                orders.clear();
                for (Order order : result) {
                    orders.add(new OrderItemViewModel(order));
                }
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiError error) {
                hideLoadingState();
                isRefreshing.set(false);
                showToast(error.getMessage());
            }
        });
    }

    public void goToMain() {
        navigateIfAllowed(MainActivity.class, null);
    }


    @Override
    public void setResourceId(int position, int viewId) {
        Bundle args = new Bundle();
        // The position is an index into orders, because the adapter wraps that same list.
        args.putSerializable(StringDecoder.decodeString(462), orders.get(position).getOrder());
        navigateTo(OrderDetailsActivity.class, args);
    }
}
