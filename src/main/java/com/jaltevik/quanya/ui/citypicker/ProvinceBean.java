package com.jaltevik.quanya.ui.citypicker;

import java.util.List;

/**
 * A province of the city picker's region data (assets/region.json), with its cities.
 */
public class ProvinceBean {

    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
