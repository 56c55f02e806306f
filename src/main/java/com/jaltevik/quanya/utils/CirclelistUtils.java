/*
 * Declares one private method taking a navigation id and page values; its body is empty.
 */
package com.jaltevik.quanya.utils;

public class CirclelistUtils {
    private void getCirclelistData(String navigationId, int pageNum, int pageSize) {
    }
}
