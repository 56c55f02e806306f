package com.jaltevik.quanya.utils;

/**
 * Text with Unicode escapes (a backslash, "u" and four hex digits, as Gson writes "=" and "&")
 * turned back into plain characters.
 */
public class UnicodeUtils {

    /**
     * Replaces every escape by its character (hex 003d gives "=") and keeps the rest of the text
     * as it is.
     */
    public static String Unicode2GBK(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2)) {
                sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String text, int start) {
        for (int i = start; i < start + 4; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
