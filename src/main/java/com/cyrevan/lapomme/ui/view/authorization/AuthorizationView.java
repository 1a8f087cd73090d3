package com.cyrevan.lapomme.ui.view.authorization;

/**
 * Marker interface with no methods, implemented by AuthorizationActivity.
 */
public interface AuthorizationView {
}
