/*
 * Replacement for the kayak library's FileUtil (not served): only the members the app calls.
 * The app calls these from field initialisers, before its context is set, so they work without
 * one: the folders lie on the shared storage.
 */
package com.kayak.android.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    public static String getCacheDownloadDir(Context context) {
        return dir("cache");
    }

    public static String getImageDownloadDir(Context context) {
        return dir("image");
    }

    private static String dir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "carpenter" + File.separator + name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
