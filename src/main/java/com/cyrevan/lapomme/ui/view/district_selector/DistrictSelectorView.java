/*
 * Empty marker type for the view side of the district picker.
 */
package com.cyrevan.lapomme.ui.view.district_selector;

public interface DistrictSelectorView {
}
