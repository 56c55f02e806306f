package com.jaltevik.quanya.ui.citypicker;

/**
 * A city offered by the city picker.
 */
public class CityBean {

    private String name;

    public String getName() {
        return name;
    }
}
