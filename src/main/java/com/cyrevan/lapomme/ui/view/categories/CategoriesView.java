/*
 * Marker type for the category view model; it declares no methods.
 */
package com.cyrevan.lapomme.ui.view.categories;

public interface CategoriesView {
}
