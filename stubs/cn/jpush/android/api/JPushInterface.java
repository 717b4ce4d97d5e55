/*
 * Stand-in for the JPush push service SDK, which is not served here and whose service is not
 * rebuilt: the app reports its foreground state, and nothing is listening.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
