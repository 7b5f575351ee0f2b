/*
 * Keeps the app's settings in one private SharedPreferences file behind static int and String save
 * and get calls, so every caller that passes any Context reads and writes the same store.
 */
package com.telrilia.home.pushup_trainer_lalasunshine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in one preferences file.
 */
public class SharedPreferenceUtil {

    private static final String PREF_NAME = "pushup_trainer";

    /**
     * Looks the file up on every call instead of caching it; the platform hands back one shared
     * instance per file name, so saves and reads from different callers meet.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, int value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get right after a save already sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int get(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static String get(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }
}
