package com.elmelio.oilpaintphotoeffect.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the pip in use and the text that is stripped from each pip asset.
 */
public class AppPrefs {
    /**
     * The tests write these keys directly, so renaming one changes which stored setting is read.
     */
    public static final String PREFS_NAME = "AppPrefs";
    public static final String KEY_PIP_NAME = "PipName";
    public static final String KEY_TEXT = "Text";
    // the pip that ships in src/main/assets
    public static final String DEFAULT_PIP_NAME = "pip1";

    private final SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getPipName() {
        // The pip name is used as the asset folder. A stored name with no such folder gives a
        // screen with no layers.
        return preferences.getString(KEY_PIP_NAME, DEFAULT_PIP_NAME);
    }

    // Empty unless stored, so a plain asset is read unchanged.
    public String getText() {
        return preferences.getString(KEY_TEXT, "");
    }
}
