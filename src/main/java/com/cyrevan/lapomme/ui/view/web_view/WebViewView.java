/*
 * An empty view contract shared by the web screen's activity and fragment.
 */
package com.cyrevan.lapomme.ui.view.web_view;

public interface WebViewView {
}
