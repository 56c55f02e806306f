/*
 * Mutable data holder for a circle card: the constructor sets desc, titlr, imgurl and the isoff
 * flag, and each has a plain getter and setter.
 */
package com.jaltevik.quanya.global;

public class CircleBean {
    private String desc;
    private String titlr;
    private String imgurl;
    private boolean isoff;

    public CircleBean(String desc, String titlr, String imgurl, boolean isoff) {
        this.desc = desc;
        this.titlr = titlr;
        this.imgurl = imgurl;
        this.isoff = isoff;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitlr() {
        return titlr;
    }

    public void setTitlr(String titlr) {
        this.titlr = titlr;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    /**
     * The boolean getter follows the is-prefix convention, which gives isIsoff for the field
     * isoff.
     */
    public boolean isIsoff() {
        return isoff;
    }

    public void setIsoff(boolean isoff) {
        this.isoff = isoff;
    }
}
