/*
 * A Runnable that updateQuantityDelayed posts 1000 ms after the last quantity tap. When run, it
 * writes the new quantity into the CartProduct and sends a CartItemProduct built from the
 * product's ids, the quantity and the price to the repository. QuantityUpdateCallback receives the
 * answer and can roll back using the quantity read here.
 */
package com.cyrevan.lapomme.ui.view.basket;

import com.cyrevan.lapomme.data.model.CartItemProduct;
import com.cyrevan.lapomme.data.model.CartProduct;

class QuantityUpdateTask implements Runnable {
    final BasketViewModel viewModel;
    final CartProduct product;
    final int quantity;
    final int position;

    QuantityUpdateTask(BasketViewModel viewModel, CartProduct product, int quantity, int position) {
        this.viewModel = viewModel;
        this.product = product;
        this.quantity = quantity;
        this.position = position;
    }

    @Override
    public void run() {
        // Read before the overwrite on the next line, so a failed update can restore it.
        int prevQty = product.getCartQuantity();
        product.setCartQuantity(quantity);
        CartItemProduct item = new CartItemProduct(product.getId(), product.getItemId(), quantity, product.getPrice().floatValue());
        viewModel.getRepository().updateCartItem(viewModel.getLifecycleOwner(), item, new QuantityUpdateCallback(this, prevQty));
    }
}
