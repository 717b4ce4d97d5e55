/*
 * Supplies tab views from a list of titles, which add appends in order. Each getView call inflates
 * a fresh TextView from scroll_tab_item and sets the title at that position. The caller owns the
 * returned view.
 */
package com.fentevio.carpenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentevio.carpenter.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollTabsAdapter implements TabAdapter {
	private Context context;
	private List<String> titles = new ArrayList<String>();

	public ScrollTabsAdapter(Context context) {
		this.context = context;
	}

	@Override
	public void add(String title) {
		titles.add(title);
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public View getView(int position, ViewGroup parent) {
		// Inflated with attachToRoot false, so the caller decides where the tab is added.
		TextView tab = (TextView) LayoutInflater.from(context).inflate(R.layout.scroll_tab_item, parent, false);
		tab.setText(titles.get(position));
		return tab;
	}
}
