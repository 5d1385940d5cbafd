package com.melbera.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which cannot be reached here: each event is written to the log
 * (tag "AnalyticsManager") instead of being sent.
 */
public final class AnalyticsManager {
    private static final String TAG = "AnalyticsManager";

    private AnalyticsManager() {
    }

    public static void sendEvent(Context context, String category, String action, String label) {
        Log.i(TAG, "event category=" + category + " action=" + action + " label=" + label);
    }
}
