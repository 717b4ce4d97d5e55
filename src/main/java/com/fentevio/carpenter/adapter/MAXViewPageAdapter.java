/*
 * A ViewPager adapter that shows one picture per page. Each picture comes from a path in mPaths
 * appended to the server URL. A page's ImageView is created in instantiateItem, loaded through
 * ImageLoader, and removed in destroyItem.
 */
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
 * One picture a page, from the server paths given.
 */
public class MAXViewPageAdapter extends PagerAdapter {
	private Context mContext;
	/**
	 * Protected so a subclass can replace the list; getCount reads it directly, so it must be
	 * non-null by the time the pager asks for the count.
	 */
	protected List<String> mPaths;
	ImageLoader imageLoader = ImageLoader.getInstance();

	public MAXViewPageAdapter(Context context, List<String> paths) {
		mContext = context;
		mPaths = paths;
	}

	@Override
	public int getCount() {
		return mPaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the ImageView itself, because instantiateItem returns the view it added.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		// FIT_CENTER shows the whole picture scaled to fit inside the page.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageLoader.displayImage(AppConfig.getServerUrl() + mPaths.get(position), imageView,
				ImageLoaderUtil.getCommonImageOptions());
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view that instantiateItem added, so the pager keeps only the pages near the
		// current one.
		container.removeView((View) object);
	}
}
