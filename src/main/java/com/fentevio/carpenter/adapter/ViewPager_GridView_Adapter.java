/*
 * Pages through views that already exist. instantiateItem attaches the view at that position to
 * the pager, and destroyItem detaches it. The views are kept in the list, not recreated.
 */
package com.fentevio.carpenter.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager的Adapter，每页是一个已建好的View
 */
public class ViewPager_GridView_Adapter extends PagerAdapter {
	private List<View> list_Views;

	public ViewPager_GridView_Adapter(List<View> list_Views) {
		this.list_Views = list_Views;
	}

	@Override
	public int getCount() {
		return list_Views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A View can have only one parent, so a page's view must be removed before it is added
		// again.
		container.addView(list_Views.get(position));
		// Returning the view itself makes isViewFromObject a plain identity check.
		return list_Views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
