package com.fentevio.carpenter.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * The tabs of a ScrollTabView: one view a title.
 */
public interface TabAdapter {
	void add(String title);

	int getCount();

	View getView(int position, ViewGroup parent);
}
