package com.jaltevik.quanya.ui.citypicker;

/**
 * A district of the city picker's region data (assets/region.json); id is its region code.
 */
public class DistrictBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
