package com.jaltevik.quanya.global;

/**
 * Data of the circle post list response (DataRepository.getCircleList). Only the entry type is
 * referenced so far.
 */
public class CircleListBean {

    /**
     * One entry of the circle list.
     */
    public static class ListBean {
    }
}
