/*
 * Drives the add-or-edit address form. On each resume it reads the arguments to pick edit or new
 * mode and whether a district is preselected, then loads all districts; entries with parent id 0
 * become cities, the rest their districts. The spinners are indexes into those lists shifted by
 * one, since position 0 holds a prompt, and the two selection listeners call updateDistricts to
 * keep them in step. saveAddress validates, copies the chosen ids and names into the bound Address
 * and sends an add or edit request; success, or the delete action, finishes with a result flag.
 */
package com.cyrevan.lapomme.ui.view.address_details;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.Action;
import com.cyrevan.lapomme.callback.IntCallback;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.Address;
import com.cyrevan.lapomme.data.model.District;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.util.AppUtils;

import app.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddressDetailsViewModel extends BaseViewModel<AddressDetailsView>
        implements Action {
    /**
     * Set from the arguments in onResume; when true only the current district and its parent city
     * are offered, so with no current district both spinners hold just their prompts.
     */
    public boolean hasPreselectedDistrict = false;

    public AddressDetailsViewModel(Class screenClass) {
        super(screenClass);
    }

    private boolean isNewAddress = true;

    /**
     * Starts as an empty Address for a new entry and is replaced by the argument's address in edit
     * mode; validateAddress writes the spinner choices into it.
     */
    public ObservableField<Address> address = new ObservableField<>(new Address());
    /**
     * Full list from the repository; populateCities and updateDistricts derive cities and the
     * chosen city's districts from it, in the same order as the names shown in the spinners.
     */
    private ArrayList<District> allDistricts = new ArrayList<>();
    private ArrayList<District> districts = new ArrayList<>();
    private ArrayList<District> cities = new ArrayList<>();

    public ObservableBoolean isSaving = new ObservableBoolean(false);
    public ObservableField<String> cityError = new ObservableField<>(StringDecoder.decodeString(277));
    public ObservableField<String> districtError = new ObservableField<>(StringDecoder.decodeString(278));
    public ObservableField<String> streetError = new ObservableField<>(StringDecoder.decodeString(279));
    public ObservableField<String> buildingError = new ObservableField<>(StringDecoder.decodeString(280));
    public ObservableField<String> floorError = new ObservableField<>(StringDecoder.decodeString(281));
    public ObservableField<String> flatError = new ObservableField<>(StringDecoder.decodeString(282));
    public ObservableBoolean streetIsValid = new ObservableBoolean(false);
    public ObservableBoolean buildingIsValid = new ObservableBoolean(false);
    public ObservableBoolean floorIsValid = new ObservableBoolean(false);
    public ObservableBoolean flatIsValid = new ObservableBoolean(false);

    /*spinners*/
    public ObservableInt cityIndex = new ObservableInt(0);
    /**
     * Like cityIndex, a spinner position where 0 is the prompt and n means entry n-1 of the
     * backing list; for example districtIndex 2 maps to districts.get(1).
     */
    public ObservableInt districtIndex = new ObservableInt(0);
    public ObservableArrayList<String> districtNames = new ObservableArrayList<>();
    public ObservableArrayList<String> cityNames = new ObservableArrayList<>();

    /**
     * Ignores position 0, so picking the prompt leaves the previously chosen district index in
     * place.
     */
    public IntCallback districtSelectedListener = new IntCallback() {
        @Override
        public void onResult(int result) {
            if (result != 0) {
                if (result != districtIndex.get())
                districtIndex.set(result);
            }
        }
    };

    /**
     * Rebuilds cities from allDistricts and resets the district spinner to its prompt. In
     * preselect mode only the city whose id equals the current district's parent id is kept, so
     * the city spinner holds the prompt plus at most that one city.
     */
    private void populateCities() {
        cities.clear();
        cityNames.clear();
        cityNames.add(getString(R.string.address_list_select_city));
        districts.clear();
        districtNames.clear();
        districtNames.add(getString(R.string.address_list_select_district));
        districtIndex.set(0);
        District currentDistrict = getRepository().getCurrentDistrict();
        int districtId = currentDistrict == null ? -1 : currentDistrict.getParentId();
        for (District district :
                allDistricts) {
            if (district.getParentId() == 0) {
                if (hasPreselectedDistrict) {
                    if (district.getId() == districtId)
                        cities.add(district);
                } else cities.add(district);
            }
        }
        for (int i = 0; i < cities.size(); i++) {
            cityNames.add(cities.get(i).getName());
        }
        // Edit mode fills the form from the arguments. A new address fills the districts straight
        // away: those of the preselection, or of a city already chosen before a resume.
        if (!isNewAddress)
            loadAddressFromArgs();
        else {
            updateDistricts();
        }
    }

    /**
     * On success replaces allDistricts and rebuilds both spinners; on error it only shows the
     * message, leaving the lists as they were.
     */
    private void loadDistricts() {
        getRepository().getDistricts(getLifecycleOwner(), new ResultCallback<List<District>>() {
            @Override
            public void onSuccess(List<District> object) {
                allDistricts.clear();
                allDistricts.addAll(object);
                populateCities();
            }

            @Override
            public void onError(ApiError error) {
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Reads the address under the same argument key onResume checked; if present it becomes the
     * form's address, and updateDistricts, while cityIndex is still 0, derives the city from its
     * district id.
     */
    private void loadAddressFromArgs() {
        Address selectedAddress = (Address) getArguments().getSerializable(StringDecoder.decodeString(273));
        if (selectedAddress != null) {
            address.set(selectedAddress);
            updateDistricts();
        }
    }

    /**
     * Sends nothing unless validateAddress passes. Edit mode calls editAddress and new mode
     * addAddress; both callbacks clear isSaving, then finish with a result on success or show the
     * error message on failure.
     */
    public void saveAddress() {
        if (validateAddress()) {
            isSaving.set(true);
            if (!isNewAddress) {
                getRepository().editAddress(address.get(), getLifecycleOwner(), new ResultCallback<List<Address>>() {
                    @Override
                    public void onSuccess(List<Address> object) {
                        isSaving.set(false);
                        returnResult();
                    }

                    @Override
                    public void onError(ApiError error) {
                        isSaving.set(false);
                        showToast(error.getMessage());
                    }
                });
            } else {
                getRepository().addAddress(address.get(), getLifecycleOwner(), new ResultCallback<List<Address>>() {
                    @Override
                    public void onSuccess(List<Address> object) {
                        isSaving.set(false);
                        returnResult();
                    }

                    @Override
                    public void onError(ApiError error) {
                        isSaving.set(false);
                        showToast(error.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Uses a different result key from execute, so AddressListViewModel sees no delete flag and
     * just reloads its list.
     */
    private void returnResult() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decodeString(294), true);
        finishWithResult(Activity.RESULT_OK, bundle);
    }

    /**
     * With a city chosen, rebuilds its districts and preselects a match. With no city chosen, edit
     * and preselect modes instead look up the target district and set cityIndex to its city. This
     * branch does not fill the district list. Here districtId is the current district's own id,
     * not its parent id as in populateCities.
     */
    private void updateDistricts() {
        districts.clear();
        districtNames.clear();
        districtNames.add(getString(R.string.address_list_select_district));
        districtIndex.set(0);
        District currentDistrict = getRepository().getCurrentDistrict();
        int districtId = currentDistrict == null ? -1 : currentDistrict.getId();
        // Position n maps to cities.get(n - 1); for example cityIndex 1 lists the districts whose
        // parent id equals the first city's id.
        if (cityIndex.get() != 0) {
            for (District district : allDistricts) {
                if (district.getParentId() == cities.get(cityIndex.get() - 1).getId()) {
                    if (hasPreselectedDistrict) {
                        if (districtId == district.getId())
                            districts.add(district);
                    } else districts.add(district);
                }
            }
            // Stays -1 unless a row matches the edited address's district or, in preselect mode,
            // the current district; districtIndex is then set one higher to skip the prompt,
            // otherwise it stays 0.
            int selection = -1;
            for (int i = 0; i < districts.size(); i++) {
                districtNames.add(districts.get(i).getName());
                if ((!isNewAddress && districts.get(i).getId() == address.get().getDistrictId()) || (hasPreselectedDistrict && districts.get(i).getId() == districtId))
                    selection = i;
            }
            if (selection != -1)
                districtIndex.set(selection + 1);
        } else {
            // Finds the address's district in allDistricts and sets cityIndex to that entry if it
            // is itself a city, or to the city matching its parent id; indexOf returning -1 yields
            // 0, the prompt.
            if (!isNewAddress) {
                int selectedRegion = -1;
                for (int i = 0; i < allDistricts.size(); i++) {
                    if (allDistricts.get(i).getId() == Objects.requireNonNull(address.get()).getDistrictId()) {
                        selectedRegion = i;
                        break;
                    }
                }
                if (selectedRegion != -1) {
                    if (allDistricts.get(selectedRegion).getParentId() == 0)
                        cityIndex.set(cities.indexOf(allDistricts.get(selectedRegion)) + 1);
                    else for (int i = 0; i < cities.size(); i++) {
                        if (cities.get(i).getId() == allDistricts.get(selectedRegion).getParentId()) {
                            cityIndex.set(i + 1);
                            break;
                        }
                    }
                }
            } else if (hasPreselectedDistrict) {
                int selectedRegion = -1;
                for (int i = 0; i < allDistricts.size(); i++) {
                    if (allDistricts.get(i).getId() == districtId) {
                        selectedRegion = i;
                        break;
                    }
                }
                if (selectedRegion != -1) {
                    if (allDistricts.get(selectedRegion).getParentId() == 0)
                        cityIndex.set(cities.indexOf(allDistricts.get(selectedRegion)) + 1);
                    else for (int i = 0; i < cities.size(); i++) {
                        if (cities.get(i).getId() == allDistricts.get(selectedRegion).getParentId()) {
                            cityIndex.set(i + 1);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the chosen city and rebuilds its districts. For a new address in preselect mode
     * position 0 is ignored, so the prompt cannot undo the city that updateDistricts set from the
     * preselected district.
     */
    public IntCallback citySelectedListener = new IntCallback() {
        @Override
        public void onResult(int result) {
            if (!(result==0&&isNewAddress&&hasPreselectedDistrict)) {
                cityIndex.set(result);
                updateDistricts();
            }
        }
    };

    /**
     * Copies the spinner choices into the address first. A missing district when the city has
     * districts, or a missing city, toasts and returns false at once; otherwise all four text
     * fields are checked in one pass so each empty one gets its error.
     */
    private boolean validateAddress() {
        streetIsValid.set(false);
        buildingIsValid.set(false);
        floorIsValid.set(false);
        flatIsValid.set(false);
        String emptyString = getString(R.string.crash_dialog_report_title2);
        cityError.set(StringDecoder.decodeString(288));
        districtError.set(StringDecoder.decodeString(289));
        boolean is_valid = true;
        if (cityIndex.get() != 0) {
            address.get().setCityId(cities.get(cityIndex.get() - 1).getId());
            address.get().setCity(cityNames.get(cityIndex.get()));
        }
        if (districtIndex.get() != 0) {
            address.get().setDistrictId(districts.get(districtIndex.get() - 1).getId());
            address.get().setDistrict(districtNames.get(districtIndex.get()));
        } else {
            if (districtNames.size() > 1) {
                showToast(getString(R.string.address_list_required_district));
                districtError.set(getString(R.string.address_list_required_district));
                return false;
            } else if (cityIndex.get() != 0) {
                address.get().setDistrictId(cities.get(cityIndex.get() - 1).getId());
                address.get().setDistrict(cityNames.get(cityIndex.get()));
            } else {
                showToast(getString(R.string.address_list_required_city));
                cityError.set(getString(R.string.address_list_required_city));
                return false;
            }
        }

        /*check other fields*/
        if (TextUtils.isEmpty(address.get().getCity())) {
            cityError.set(AppUtils.getFormattedString(R.string.error_required_field, getString(R.string.address_list_select_city)));
            is_valid = false;
        }
        // Street, building, floor and flat follow one pattern: an empty value sets a
        // required-field message built from the field's label and fails the form; a filled value
        // with a non-empty error text gets a new error text and marks that field valid.
        if (TextUtils.isEmpty(address.get().getStreetName())) {
            streetError.set(AppUtils.getFormattedString(R.string.error_required_field, getString(R.string.profile_street)));
            is_valid = false;
        } else if(!TextUtils.isEmpty(streetError.get())) {
            streetError.set(Objects.equals(streetError.get(), emptyString)?StringDecoder.decodeString(290):emptyString);
            streetIsValid.set(true);
        }

        if (TextUtils.isEmpty(address.get().getBuildingNumber())) {
            buildingError.set(AppUtils.getFormattedString(R.string.error_required_field, getString(R.string.order_building)));
            is_valid = false;
        } else if(!TextUtils.isEmpty(buildingError.get())){
            buildingError.set(Objects.equals(buildingError.get(), emptyString)?StringDecoder.decodeString(291):emptyString);
            buildingIsValid.set(true);
        }

        if (TextUtils.isEmpty(address.get().getFloorNumber())) {
            floorError.set(AppUtils.getFormattedString(R.string.error_required_field, getString(R.string.order_floor)));
            is_valid = false;
        } else if(!TextUtils.isEmpty(floorError.get())) {
            floorError.set(Objects.equals(floorError.get(), emptyString)?StringDecoder.decodeString(292):emptyString);
            floorIsValid.set(true);
        }
        if (TextUtils.isEmpty(address.get().getFlatNumber())) {
            flatError.set(AppUtils.getFormattedString(R.string.error_required_field, getString(R.string.order_flat)));
            is_valid = false;
        } else if(!TextUtils.isEmpty(flatError.get())) {
            flatError.set(Objects.equals(flatError.get(), emptyString)?StringDecoder.decodeString(293):emptyString);
            flatIsValid.set(true);
        }
        return is_valid;
    }

    /**
     * Run from the delete message shown in edit mode; the true flag under this key makes
     * AddressListViewModel delete the row it opened.
     */
    @Override
    public void execute() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decodeString(287), true);
        finishWithResult(Activity.RESULT_OK, bundle);
    }

    /**
     * An address under the edit key switches to edit mode and shows the delete action; the
     * preselect flag is copied only when present. Districts are fetched again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getArguments().containsKey(StringDecoder.decodeString(273))) {
            isNewAddress = false;
            showActionMessage(getString(R.string.command_delete), this);
        }
        if (getArguments().containsKey(StringDecoder.decodeString(276)))
            this.hasPreselectedDistrict = getArguments().getBoolean(StringDecoder.decodeString(276));
        // Must come last, so that isNewAddress and hasPreselectedDistrict are already set when
        // populateCities runs.
        loadDistricts();
    }
}
