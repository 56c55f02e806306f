package com.jaltevik.quanya.recommended.global;

/**
 * Data of the like and follow toggles: sign 1 means liked or followed, 0 means undone.
 */
public class DianZanBean {

    private int sign;

    public int getSign() {
        return sign;
    }
}
