/*
 * Wraps Context.registerReceiver and sendBroadcast around fixed action strings. Each register_
 * method ties a receiver to exactly one action through a single-action IntentFilter. The send
 * methods broadcast the user-change, login-state and user-message actions with no extras. A
 * receiver registered here should be released through unregisterReceiver on the same context once
 * its screen is done.
 */
package com.fentevio.carpenter.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The app's broadcasts: the receivers the screens register, and the user-change notices.
 */
public class BroadcastController {
    /**
     * Receivers match an action only by its exact string, so sender and receiver must use these
     * constants as spelled.
     */
    public static final String ACTION_MEASSASE = "com.fentevio.beautiful.ACTION_MEASSASE";
    public static final String ACTION_NEEDCLASSCHOOSE = "com.fentevio.beautiful.ACTION_NEEDCLASSCHOOSE";
    public static final String ACTION_UPDATENICKNME = "com.fentevio.beautiful.ACTION_UPDATENICKNME";
    public static final String ACTION_UPDATEHEADIMG = "com.fentevio.beautiful.ACTION_UPDATEHEADIMG";
    public static final String ACTION_TOYAIMAGE_COLLECTION = "com.fentevio.beautiful.ACTION_TOYAIMAGE_COLLECTION";
    public static final String ACTION_USERCHANGE = "com.fentevio.beautiful.ACTION_USERCHANGE";
    public static final String ACTION_LOGINSTATECHANGE = "com.fentevio.beautiful.ACTION_LOGINSTATECHANGE";
    public static final String ACTION_USERMSG = "com.fentevio.beautiful.ACTION_USERMSG";

    /**
     * The receiver gets only ACTION_MEASSASE intents; any other action sent to this context does
     * not reach it.
     */
    public static void register_Meassage(Context context, BroadcastReceiver receiver) {
        context.registerReceiver(receiver, new IntentFilter(ACTION_MEASSASE));
    }

    public static void register_needClassChooseReceiver(Context context, BroadcastReceiver receiver) {
        context.registerReceiver(receiver, new IntentFilter(ACTION_NEEDCLASSCHOOSE));
    }

    public static void register_UdateNickName(Context context, BroadcastReceiver receiver) {
        context.registerReceiver(receiver, new IntentFilter(ACTION_UPDATENICKNME));
    }

    public static void register_UpdateHeadImageReceiver(Context context, BroadcastReceiver receiver) {
        context.registerReceiver(receiver, new IntentFilter(ACTION_UPDATEHEADIMG));
    }

    public static void register_TOYaImage_CollectionReceiver(Context context, BroadcastReceiver receiver) {
        context.registerReceiver(receiver, new IntentFilter(ACTION_TOYAIMAGE_COLLECTION));
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        // Android throws IllegalArgumentException if the receiver was not registered on this
        // context.
        context.unregisterReceiver(receiver);
    }

    public static void sendUserChangeBroadcase(Context context) {
        // The intent carries only the action, so receivers must read any changed user data
        // themselves.
        context.sendBroadcast(new Intent(ACTION_USERCHANGE));
    }

    public static void sendLoginStateChangeBroadcast(Context context) {
        context.sendBroadcast(new Intent(ACTION_LOGINSTATECHANGE));
    }

    public static void sendUserMsgBroadcase(Context context) {
        context.sendBroadcast(new Intent(ACTION_USERMSG));
    }
}
