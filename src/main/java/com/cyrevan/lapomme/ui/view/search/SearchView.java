/*
 * Lets SearchViewModel reach its host activity and hide the keyboard.
 */
package com.cyrevan.lapomme.ui.view.search;

import android.app.Activity;

public interface SearchView {

  Activity getActivity();

  void hideKeyboard();

}
