/* Replacement for the kayak library's DebugUtil (not served): only the members the app calls. */
package com.kayak.android.util;

import android.util.Log;

public class DebugUtil {
    private static final String TAG = "DebugUtil";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
