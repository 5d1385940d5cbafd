package com.melbera.util;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application; keeps itself so that code without a context can reach one.
 */
public class MmatchApplication extends Application {
    private static MmatchApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }
}
