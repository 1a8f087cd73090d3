/*
 * Holds one address both as a Room row in the address table and as a Gson model of JSON. Only the
 * fields without @Ignore are stored in the table. The @Ignore ones, such as city, district name
 * and coordinates, exist only on objects built from JSON or set in code. Identity rests on the id
 * alone, and two methods render the address as display text.
 */
package com.cyrevan.lapomme.data.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.cyrevan.lapomme.util.AppUtils;

import app.strings.StringDecoder;

import java.io.Serializable;

@Entity(tableName = "address")
public class Address implements Serializable {

    @SerializedName("district_id")
    private int districtId;

    @Ignore
    @SerializedName("district")
    private String district;

    @Ignore
    @SerializedName("city_id")
    private int cityId;

    @Ignore
    @SerializedName("city")
    private String city;
    @Ignore
    @SerializedName("warehouse")
    private String warehouseName;

    @Ignore
    @SerializedName("lat")
    private String lat;

    @Ignore
    @SerializedName("lng")
    private String lng;

    @Ignore
    @SerializedName("shipping_rate")
    private int shippingRate;


    /**
     * The Room primary key, and the only field that equals and hashCode compare.
     */
    @PrimaryKey
    @SerializedName("address_id")
    private int id;

    @SerializedName("street")
    private String streetName;

    @SerializedName("address_title")
    private String title;
    @SerializedName("building_no")
    private String buildingNumber;
    @SerializedName("floor_no")
    private String floorNumber;
    @SerializedName("apartment_no")
    private String flatNumber;
    @SerializedName("nearest_landmark")
    private String specialLandMark;

    /**
     * Two Address objects with the same id are equal even if every other field differs, for
     * example id 7 with two different streets. A null or non-Address argument falls to
     * Object.equals, which compares identity, so the result is false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof Address) {
            Address address = (Address) obj;
            return this.id == address.id;
        }
        return super.equals(obj);
    }

    /**
     * Returns id as the hash, matching equals so that equal addresses share a hash bucket.
     */
    @Override
    public int hashCode() {
        return id;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getFlatNumber() {
        return flatNumber;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public int getId() {
        return id;
    }

    public String getSpecialLandMark() {
        return specialLandMark;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getTitle() {
        return title;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setFlatNumber(String flatNumber) {
        this.flatNumber = flatNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSpecialLandMark(String specialLandMark) {
        this.specialLandMark = specialLandMark;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Joins building number, a fixed separator and street. It then adds district and city, each
     * behind its own prefix when non-empty, or a different fixed piece when empty. A null
     * buildingNumber or streetName is written as the text "null" by Java string concatenation.
     */
    public String toFormattedAddress() {
        return buildingNumber + StringDecoder.decodeString(163) + streetName + (TextUtils.isEmpty(district) ? StringDecoder.decodeString(164) : (StringDecoder.decodeString(165) + district))
                + (TextUtils.isEmpty(city) ? StringDecoder.decodeString(166) : (StringDecoder.decodeString(167) + city));
    }

    /**
     * Joins two labels fetched by resource id through AppUtils.getString with the floor and flat
     * numbers, with a fixed separator between the two pairs. Null numbers appear as "null".
     */
    public String toShortString() {
        return AppUtils.getString(2131755192) + floorNumber + StringDecoder.decodeString(162) + AppUtils.getString(2131755190) + flatNumber;
    }
}
