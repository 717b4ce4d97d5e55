/* Replacement for the kayak library's StringUtil (not served): only the members the app calls. */
package com.kayak.android.util;

public class StringUtil {

    /** True for null or text that is only white space. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
