/*
 * Tabs built from a TabAdapter live in one horizontal LinearLayout. setAdapter and setViewPager
 * can come in either order: clicks read the pager when they happen, and both calls reselect the
 * tab. Page changes reach selectTab through onPageSelected, and selectTab marks one tab selected
 * and centres it.
 */
package com.fentevio.carpenter.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.fentevio.carpenter.adapter.TabAdapter;

/**
 * A horizontally scrolling row of tabs over a ViewPager: a tap on a tab turns the pager to its
 * page, and the tab of the page shown is selected and scrolled into the middle.
 */
public class ScrollTabView extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	private LinearLayout tabs;
	private ViewPager pager;

	public ScrollTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		// WRAP_CONTENT width lets the tab row grow wider than this view so it can scroll.
		addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(TabAdapter adapter) {
		// Old tabs are dropped, so calling again replaces the row rather than appending.
		tabs.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View tab = adapter.getView(i, tabs);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (pager != null) {
						pager.setCurrentItem(position);
					}
				}
			});
			tabs.addView(tab);
		}
		// Without a pager yet, the first tab is marked.
		selectTab(pager == null ? 0 : pager.getCurrentItem());
	}

	public void setViewPager(ViewPager pager) {
		// Detaching from the old pager stops its page changes from moving these tabs.
		if (this.pager != null) {
			this.pager.removeOnPageChangeListener(this);
		}
		this.pager = pager;
		pager.addOnPageChangeListener(this);
		selectTab(pager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(i == position);
		}
		// getChildAt gives null when position is out of range, for example with no tabs; then only
		// the selection loop runs.
		final View tab = tabs.getChildAt(position);
		if (tab != null) {
			// Posted so that it runs after layout has given the tab its left and width.
			post(new Runnable() {
				@Override
				public void run() {
					// Centring example: view width 400, tab left 500 and width 100 give 500 - 150
					// = 350. HorizontalScrollView keeps the target within its scroll range, so
					// tabs near either end stop at the edge.
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
