/*
 * Empty type that SettingsViewModel is parameterized with; it declares no calls.
 */
package com.cyrevan.lapomme.ui.view.settings;

public interface SettingsView {
}
