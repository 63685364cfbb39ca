/*
 * Stand-in for Crashlytics (a crash reporting service, not rebuilt here): what it is given goes to
 * Android's log.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static Crashlytics instance;

    public final Core core = new Core();

    public Crashlytics() {
        instance = this;
    }

    public static synchronized Crashlytics getInstance() {
        return instance == null ? new Crashlytics() : instance;
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "exception", throwable);
    }

    public static class Core {
        public void log(String message) {
            Log.i("Crashlytics", message);
        }
    }
}
