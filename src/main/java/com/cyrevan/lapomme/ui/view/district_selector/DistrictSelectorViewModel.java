/*
 * Drives a two-spinner picker: a city, then an area under that city. onResume reads the saved
 * district and then fetchDistricts loads every district. populateParents fills the city list and
 * populateChildren the area list, and each preselects the saved entry. The spinner listeners keep
 * the positions, the area list and canConfirm in step, and confirmSelection saves the chosen
 * district and opens MainActivity. A city is a district with parent id 0, and an area carries its
 * city's id as its parent id.
 */
package com.cyrevan.lapomme.ui.view.district_selector;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.Observer;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.IntCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.Address;
import com.cyrevan.lapomme.data.model.District;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.view.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class DistrictSelectorViewModel extends BaseViewModel<DistrictSelectorView> {

    /**
     * Raised when the saved-district live data reports a positive value; it is only observed when
     * a district was already saved at resume.
     */
    public ObservableBoolean hasSelection = new ObservableBoolean(false);
    private District selectedDistrict;
    /**
     * Cities in load order; spinner position p maps to index p - 1.
     */
    private ArrayList<District> parentDistricts = new ArrayList<>();
    /**
     * Areas of the chosen city, indexed the same way against selectedChildPosition.
     */
    private ArrayList<District> childDistricts = new ArrayList<>();
    private ArrayList<District> allDistricts = new ArrayList<>();

    // Position 0 of each spinner is the placeholder entry, so list indices are shifted by one.
    public ObservableInt selectedParentPosition = new ObservableInt(0);
    public ObservableInt selectedChildPosition = new ObservableInt(0);
    public ObservableArrayList<String> childNames = new ObservableArrayList<>();
    public ObservableArrayList<String> parentNames = new ObservableArrayList<>();
    public IntCallback childSelectionListener = new IntCallback() {
        @Override
        public void onResult(int result) {
            // Position 0 is the placeholder and is ignored, so picking it keeps the earlier area;
            // the confirm state is still rechecked.
            if (result != 0 && result != selectedChildPosition.get()) {
                selectedChildPosition.set(result);
            }
            updateConfirmState();
        }
    };
    public IntCallback parentSelectionListener = new IntCallback() {
        @Override
        public void onResult(int result) {
            // Picking the same city again does nothing and keeps the current area.
            if (result != 0 && selectedParentPosition.get() != result) {
                selectedParentPosition.set(result);
                // An area chosen in another city no longer holds.
                selectedChildPosition.set(0);
                canConfirm.set(false);
                populateChildren();
            }
        }
    };
    public ObservableBoolean canConfirm = new ObservableBoolean(false);

    public DistrictSelectorViewModel(Class screenClass) {
        super(screenClass);
        new ObservableField<>(new Address());
    }

    /**
     * On success, replaces allDistricts with the result and rebuilds the city list; on error, the
     * lists stay as they were and the message is shown as a toast.
     */
    private void fetchDistricts() {
        getRepository().loadDistricts(getLifecycleOwner(), new ResultCallback<List<District>>() {
            @Override
            public void onSuccess(List<District> result) {
                allDistricts.clear();
                allDistricts.addAll(result);
                populateParents();
            }

            @Override
            public void onError(ApiError error) {
                showToast(error.getMessage());
            }
        });
    }

    /**
     * This only raises canConfirm; only another city's choice lowers it once both spinners were set.
     */
    private void updateConfirmState() {
        if (selectedParentPosition.get() != 0 && selectedChildPosition.get() != 0) {
            canConfirm.set(true);
        }
    }

    private void populateParents() {
        // -1 when nothing is saved; a saved city (parent id 0) is its own city. An id of 0 is also
        // skipped in the match below.
        int districtId = selectedDistrict == null ? -1 : selectedDistrict.getParentId() == 0 ? selectedDistrict.getId() : selectedDistrict.getParentId();
        // Both name lists restart with their placeholder at index 0, so positions stay shifted by
        // one.
        parentDistricts.clear();
        parentNames.clear();
        parentNames.add(getString(R.string.text_select_city));
        childNames.clear();
        childNames.add(getString(R.string.text_area_add));
        for (District district : allDistricts) {
            if (district.getParentId() == 0) {
                parentDistricts.add(district);
            }
        }
        // Example: saved area id 15 under city 4, with cities loaded as ids 2 and 4. districtId is
        // 4, the match lands at index 1 and the city spinner is set to position 2, after which the
        // area list is built for city 4.
        int existingDistrict = -1;
        for (int i = 0; i < parentDistricts.size(); i++) {
            District district = parentDistricts.get(i);
            if (districtId != 0 && districtId == district.getId()) {
                existingDistrict = i;
            }
            parentNames.add(district.getName());
        }
        // With no match, the city position is left as it was and the area list keeps only its
        // placeholder.
        if (existingDistrict != -1 && existingDistrict < parentNames.size() - 1) {
            selectedParentPosition.set(existingDistrict + 1);
            populateChildren();
        }
    }

    private void populateChildren() {
        int districtId = selectedDistrict == null ? -1 : selectedDistrict.getId();
        childDistricts.clear();
        childNames.clear();
        childNames.add(getString(R.string.text_area_add));
        if (selectedParentPosition.get() != 0) {
            int existingDistrict = -1;
            for (int i = 0; i < allDistricts.size(); i++) {
                District district = allDistricts.get(i);
                if (district.getParentId() == parentDistricts.get(selectedParentPosition.get() - 1).getId()) {
                    childDistricts.add(district);
                    childNames.add(district.getName());
                    if (districtId != 0 && district.getId() == districtId) {
                        // The area was just appended, so its index is the list's last one.
                        existingDistrict = childDistricts.indexOf(district);
                    }
                }
            }
            if (existingDistrict != -1 && existingDistrict < childNames.size() - 1) {
                selectedChildPosition.set(existingDistrict + 1);
            } else if (childDistricts.size() == 0) {
                canConfirm.set(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read before the fetch so the populate steps can preselect it.
        selectedDistrict = getRepository().getSelectedDistrict();
        if (selectedDistrict != null) {
            getRepository().getSelectedDistrictLiveData().observe(getLifecycleOwner(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (integer > 0)
                        hasSelection.set(true);
                }
            });
        }
        fetchDistricts();
    }

    public void confirmSelection() {
        if (!canConfirm.get()) return;
        // Area position 0 saves the chosen city instead, as happens for a city without areas.
        getRepository().saveSelectedDistrict(selectedChildPosition.get() == 0 ? parentDistricts.get(selectedParentPosition.get() - 1) : childDistricts.get(selectedChildPosition.get() - 1));
        navigateTo(MainActivity.class, null);
    }
}
