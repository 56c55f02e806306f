package com.jaltevik.quanya.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's saved settings (SharedPreferences "quanya"): key/value data such as the signed-in
 * user's id, and the search history, newest first.
 */
public class SpUtils {

    private static final String FILE = "quanya";
    private static final String HISTORY = "search_history";
    private static final int HISTORY_SIZE = 10;

    private final SharedPreferences preferences;

    private SpUtils(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context) {
        return new SpUtils(context.getApplicationContext());
    }

    /** Saves a String, Integer, Boolean, Float or Long under key; any other value as its text. */
    public static void saveData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** The value saved under key, of the type of defaultValue; defaultValue when none is saved. */
    public static Object getData(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /** Puts a search word first in the history, once, keeping the newest ten. */
    public void save(String keyword) {
        List<String> words = new ArrayList<>();
        words.add(keyword);
        for (String word : getHistoryList()) {
            if (!word.isEmpty() && !word.equals(keyword) && words.size() < HISTORY_SIZE) {
                words.add(word);
            }
        }
        preferences.edit().putString(HISTORY, join(words)).apply();
    }

    /** The search history, newest first; a single empty entry when there is none. */
    public String[] getHistoryList() {
        return preferences.getString(HISTORY, "").split(",");
    }

    public void cleanHistory() {
        preferences.edit().remove(HISTORY).apply();
    }

    private static String join(List<String> words) {
        StringBuilder sb = new StringBuilder();
        for (String word : words) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(word.replace(",", " "));
        }
        return sb.toString();
    }
}
