package com.jaltevik.quanya.ui.citypicker;

/**
 * Result of {@link JDCityPicker}: the region picked, or that the picker was closed without one.
 */
public interface OnCityItemClickListener {

    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
