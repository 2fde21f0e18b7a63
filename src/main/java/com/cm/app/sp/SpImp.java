/*
 * Lazily creates one process-wide holder of the app's private SharedPreferences file, which is
 * named after the package.
 */
package com.cm.app.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class SpImp {

    private static SpImp instance;

    private SharedPreferences sp;

    private SpImp(Context context) {
        sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static synchronized SpImp getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so the single instance holds
            // no activity.
            instance = new SpImp(context.getApplicationContext());
        }
        return instance;
    }
}
