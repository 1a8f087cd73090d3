/*
 * Empty interface that types the view OrdersViewModel is bound to.
 */
package com.cyrevan.lapomme.ui.view.orders;

public interface OrdersView {

}
