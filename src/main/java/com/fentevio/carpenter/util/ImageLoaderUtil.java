package com.fentevio.carpenter.util;

import android.content.Context;

import com.fentevio.carpenter.R;
import com.kayak.android.util.ViewUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageLoaderUtil {

    /** Cached in memory and on disk, with a grey placeholder while loading and on failure. */
    public static DisplayImageOptions getCommonImageOptions() {
        return common().build();
    }

    /** As getCommonImageOptions, with corners rounded by the radius (dp). */
    public static DisplayImageOptions getRoundAvaterImageOptions(Context context, float radius) {
        return common().displayer(new RoundedBitmapDisplayer((int) ViewUtil.dip2px(context, radius))).build();
    }

    private static DisplayImageOptions.Builder common() {
        return new DisplayImageOptions.Builder().showImageOnLoading(R.color.bg_gray)
                .showImageForEmptyUri(R.color.bg_gray).showImageOnFail(R.color.bg_gray)
                .cacheInMemory(true).cacheOnDisk(true);
    }
}
