package com.jaltevik.quanya.mine.global;

/**
 * Data of a claimed red packet (MineFragment): the amount and its memo.
 */
public class QuanYaBaoBean {

    private double amount;
    private String memo;

    public double getAmount() {
        return amount;
    }

    public String getMemo() {
        return memo;
    }
}
