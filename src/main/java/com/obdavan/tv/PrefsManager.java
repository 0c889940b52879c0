/*
 * A single shared store for the TV code and the portrait flag, kept in one private
 * SharedPreferences file that each method reopens from the given Context. Writes use apply(),
 * which updates the in-memory values at once and saves to disk in the background, so a read right
 * after a save already sees the new value.
 */
package com.obdavan.tv;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsManager {
    public static final PrefsManager INSTANCE = new PrefsManager();
    private static final String PREFS_NAME = "call_order_prefs";
    private static final String KEY_TV_CODE = "tv_code";
    private static final String KEY_VERTICAL_MODE = "vertical_mode";

    private PrefsManager() {
        super();
    }

    private final SharedPreferences getPrefs(Context context) {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences("call_order_prefs", 0);
        return prefs;
    }

    public final String getTvCode(Context context) {
        // Returns null when no code was saved or it was cleared; hasTvCode relies on this.
        return this.getPrefs(context).getString("tv_code", (String) null);
    }

    public final void saveTvCode(Context context, String code) {
        this.getPrefs(context).edit().putString("tv_code", code).apply();
    }

    public final void clearTvCode(Context context) {
        this.getPrefs(context).edit().remove("tv_code").apply();
    }

    public final boolean hasTvCode(Context context) {
        return this.getTvCode(context) != null;
    }

    public final boolean isVerticalMode(Context context) {
        return this.getPrefs(context).getBoolean("vertical_mode", false);
    }

    public final void saveVerticalMode(Context context, boolean enabled) {
        this.getPrefs(context).edit().putBoolean("vertical_mode", enabled).apply();
    }
}
