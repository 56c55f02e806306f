package com.jaltevik.quanya.ui.citypicker;

import java.util.List;

/**
 * A city of the city picker's region data (assets/region.json), with its districts.
 */
public class CityBean {

    private String name;
    private List<DistrictBean> districtList;

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }
}
