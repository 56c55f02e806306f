/*
 * Holds a balance as a double and a withdraw_sum count as an int, each with a plain getter and
 * setter that check nothing.
 */
package com.jaltevik.quanya.mine.child.global;

public class CanWithdrawalBean {


    private double money;//!提现
    private int withdraw_sum;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getWithdraw_sum() {
        return withdraw_sum;
    }

    public void setWithdraw_sum(int withdraw_sum) {
        this.withdraw_sum = withdraw_sum;
    }
}
