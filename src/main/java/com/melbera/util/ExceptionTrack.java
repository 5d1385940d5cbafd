package com.melbera.util;

import android.util.Log;

/**
 * Logs exceptions that the app catches and goes on from.
 */
public final class ExceptionTrack {
    private static final String TAG = "ExceptionTrack";
    private static final ExceptionTrack INSTANCE = new ExceptionTrack();

    private ExceptionTrack() {
    }

    public static ExceptionTrack getInstance() {
        return INSTANCE;
    }

    public void TrackLog(Throwable e) {
        Log.e(TAG, "Caught exception", e);
    }
}
