package com.fentevio.carpenter.adapter;

import android.content.Context;

import java.util.List;

/**
 * Banner pager over picture paths on the server, one picture a page. change() must be given the
 * list before the pager is attached.
 */
public class ViewPageStringAdapter extends MAXViewPageAdapter {

	public ViewPageStringAdapter(Context context, String mode) {
		super(context, null);
	}

	public void change(List<String> paths) {
		mPaths = paths;
	}
}
