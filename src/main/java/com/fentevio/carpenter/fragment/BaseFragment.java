/*
 * Hosts a subclass's content view inside a RelativeLayout that it creates itself. Subclasses
 * supply their content by overriding onCreateContentView, and mContext is filled in once the view
 * exists.
 */
package com.fentevio.carpenter.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevio.carpenter.http.MyHttpUtil;
import com.kayak.android.app.BFragment;

public class BaseFragment extends BFragment {

	private RelativeLayout rootView = null;
	private View mContentView;
	public Context mContext;

	private ImageView iv_loading_1, iv_loading_2;
	private TextView tv_content;
	private View loadingView;
	ProgressDialog pDialog;//加载对话框

	MyHttpUtil httpClient = new MyHttpUtil();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A new RelativeLayout is built on every onCreateView, so a recreated fragment never keeps
		// views from an earlier layout.
		rootView = new RelativeLayout(getActivity());
		mContentView = onCreateContentView(inflater, container,
				savedInstanceState);
		// A subclass that returns null from the hook still gets an empty container, not a null
		// view.
		if (mContentView != null) {
			rootView.addView(mContentView);
		}
		mContext = getActivity();

		return rootView;
	}

	/**
	 * Hook for subclasses; the default of null leaves the root empty.
	 */
	public View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return null;
	}


}
