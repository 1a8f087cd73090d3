/*
 * Empty marker type for the view side of the favourites screen.
 */
package com.cyrevan.lapomme.ui.view.favourites;

public interface FavouritesView {
}
