package com.fentevio.carpenter.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Banner pager over picture paths on the server, one picture a page. change() must be given the
 * list before the pager is attached.
 */
public class ViewPageStringAdapter extends PagerAdapter {
	private List<String> mPaths;
	private Context mContext;
	ImageLoader imageLoader = ImageLoader.getInstance();

	public ViewPageStringAdapter(Context context, String mode) {
		mContext = context;
	}

	public void change(List<String> paths) {
		mPaths = paths;
	}

	@Override
	public int getCount() {
		return mPaths.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv = new ImageView(mContext);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageLoader.displayImage(AppConfig.getServerUrl() + mPaths.get(position), iv,
				ImageLoaderUtil.getCommonImageOptions());
		container.addView(iv);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
