/*
 * Contract the home view model calls to reset the search bar, reach the host activity and rebuild
 * the collection rows.
 */
package com.cyrevan.lapomme.ui.view.main;

import android.app.Activity;

import androidx.annotation.LayoutRes;

import com.cyrevan.lapomme.data.model.Collection;

public interface MainView {
    void clearSearchText();
    void clearSearchFocus();
    Activity getActivity();
    void addCollection(@LayoutRes int layoutId, Collection collection);
    void clearCollections();
}
