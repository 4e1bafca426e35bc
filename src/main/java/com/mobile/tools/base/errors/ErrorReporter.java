package com.mobile.tools.base.errors;

import android.util.Log;

/**
 * Reports exceptions that were caught and handled, so they show in the log under one tag.
 */
public class ErrorReporter {

    public static void report(Exception e) {
        Log.w("ErrorReporter", "handled exception", e);
    }
}
