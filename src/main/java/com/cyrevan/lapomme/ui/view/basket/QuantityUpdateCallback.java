/*
 * Handles the server answer to one debounced quantity update sent by QuantityUpdateTask. Both
 * paths release loadingState once, to match the acquire in updateQuantityDelayed. Success logs the
 * update, then either silently re-validates a promo code or clears the note and promo when no rows
 * remain. Failure rolls the product and, if it still exists, its row back to the quantity held
 * before the task ran. It then recomputes totals and re-validates the promo.
 */
package com.cyrevan.lapomme.ui.view.basket;

import android.text.TextUtils;

import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.CartProduct;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.util.AppUtils;

import app.strings.StringDecoder;

import java.util.List;

class QuantityUpdateCallback implements ResultCallback<List<CartProduct>> {
    final QuantityUpdateTask task;
    /**
     * The product's cart quantity read by the task just before it wrote the new one. It is used
     * only to roll back on failure.
     */
    final int previousQuantity;

    QuantityUpdateCallback(QuantityUpdateTask task, int previousQuantity) {
        this.task = task;
        this.previousQuantity = previousQuantity;
    }

    @Override
    public void onSuccess(List<CartProduct> remaining) {
        BasketViewModel vm = task.viewModel;
        vm.trackQuantityUpdate(task.product, task.quantity, remaining);
        vm.loadingState.release();
        if (vm.items.size() > 0 && !TextUtils.isEmpty(vm.promoCode.get())) {
            vm.requestPromo(vm.promoCode.get(), true);
        } else if (AppUtils.isListEmpty(vm.items)) {
            vm.orderNote.set(StringDecoder.decodeString(331));
            vm.resetPromo();
        }
    }

    @Override
    public void onError(ApiError err) {
        BasketViewModel vm = task.viewModel;
        vm.loadingState.release();
        // The product is restored even when its row is gone, because it may still be referenced
        // elsewhere.
        task.product.setCartQuantity(previousQuantity);
        // The position was captured at tap time and may be out of range after a removal. In that
        // case the row is not touched and no message is shown.
        if (task.position < vm.items.size() && task.position != -1) {
            vm.items.get(task.position).quantity.set(previousQuantity);
            vm.adapter.notifyDataSetChanged();
            vm.recalculateTotals();
            vm.showToast(err.getMessage());
            if (vm.items.size() > 0 && !TextUtils.isEmpty(vm.promoCode.get())) {
                vm.requestPromo(vm.promoCode.get(), true);
            }
        }
    }
}
