package com.jaltevik.quanya.ui.citypicker;

/**
 * A province offered by the city picker.
 */
public class ProvinceBean {

    private String name;

    public String getName() {
        return name;
    }
}
