package com.jaltevik.quanya.reward.global;

/**
 * Data of the call order response: the order id passed to the pay screen.
 */
public class GetUrlBean {

    private String id;

    public String getId() {
        return id;
    }
}
