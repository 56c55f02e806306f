package com.jaltevik.quanya.ui.citypicker;

/**
 * A district offered by the city picker; id is sent as the address c_id.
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
