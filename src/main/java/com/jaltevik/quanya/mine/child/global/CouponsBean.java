/*
 * A coupon built in code through its constructor; every field is set once there and only read
 * afterwards.
 */
package com.jaltevik.quanya.mine.child.global;

/**
 * One coupon shown by CouponsAdapter. type 1 is a used coupon; the dates are display text.
 */
public class CouponsBean {

    private String code;
    private int type;
    /**
     * starttime and endtime are stored as the given strings with no parsing or checks, so any
     * format or order passes through unchanged.
     */
    private String starttime;
    private String endtime;
    private String rule;

    public CouponsBean(String code, int type, String starttime, String endtime, String rule) {
        this.code = code;
        this.type = type;
        this.starttime = starttime;
        this.endtime = endtime;
        this.rule = rule;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getRule() {
        return rule;
    }
}
