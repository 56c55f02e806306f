package com.jaltevik.quanya.reward.global;

/**
 * Data of the user's city lookup.
 */
public class RewardCityBean {

    private String city_id;

    public String getCity_id() {
        return city_id;
    }
}
