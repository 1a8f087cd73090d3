package com.cyrevan.lapomme.ui.view.navigation;

/**
 * Main interface for {@link BottomNavActivity}, used by {@link NavigationViewModel}.
 */
public interface BottomNavView {}
