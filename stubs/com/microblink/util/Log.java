// Stand-in for the Microblink PDF417 scanner SDK (pre-v7), which no registry serves: written from the
// app's calls; no camera: a scan result is handed in through RecognizerView.deliverResults.
package com.microblink.util;

/** Logging under the caller's class name. */
public final class Log {
    private Log() {
    }

    public static void e(Object caller, Throwable throwable, String message) {
        android.util.Log.e(caller.getClass().getSimpleName(), message, throwable);
    }
}
