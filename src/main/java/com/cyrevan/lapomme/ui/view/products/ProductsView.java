/*
 * Empty marker type for the products screen's hosts, used by ProductsViewModel.
 */
package com.cyrevan.lapomme.ui.view.products;

public interface ProductsView
{
}
