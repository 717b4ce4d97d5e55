/* Replacement for the kayak library's ViewUtil (not served): only the members the app calls. */
package com.kayak.android.util;

import android.content.Context;

public class ViewUtil {

    public static float dip2px(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }
}
