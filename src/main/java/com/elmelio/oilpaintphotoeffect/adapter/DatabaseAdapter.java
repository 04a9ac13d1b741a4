package com.elmelio.oilpaintphotoeffect.adapter;

import android.content.Context;

/**
 * The app's database access. The effect screen only creates it.
 */
public class DatabaseAdapter {
    private final Context context;

    /**
     * The adapter keeps the given context, and so any activity passed in, for as long as the
     * adapter lives.
     */
    public DatabaseAdapter(Context context) {
        this.context = context;
    }
}
