package com.fentevio.carpenter.util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands pictures between the screens: the drawings made in CanvasActivity, and the path of the
 * picture being drawn on.
 */
public class Mdata {
    public static List<Bitmap> canvasBitmap = new ArrayList<Bitmap>();
    public static String imagePath;
}
