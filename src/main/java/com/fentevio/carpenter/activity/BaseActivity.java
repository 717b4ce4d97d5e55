/*
 * Base screen for the app's activities. On creation it registers the activity with AppManager,
 * styles the shared title bar, and attaches a loading view between the title bar and the bottom
 * bar, which is shown in turn with the content layout. Subclasses call setRefresh to choose
 * whether showLoadView shows the loading state or the content, and call showCustomRefreshView to
 * show a message with an icon that, when enabled, reloads through the OnLoadListener. It also
 * switches fragments in a container by hiding and showing them, keeps one progress dialog at a
 * time, handles the back button, and cancels HTTP requests on destroy.
 */
package com.fentevio.carpenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppManager;
import com.fentevio.carpenter.http.MyHttpUtil;
import com.kayak.android.app.BActivity;
import com.kayak.android.util.AppUtil;
import com.kayak.android.util.ViewUtil;
import com.kayak.android.view.AbTitleBar;

public class BaseActivity extends BActivity implements View.OnClickListener {
	AppManager appManager = AppManager.getAppManager();
	/**
	 * Built with this activity as its argument; onDestroy cancels its requests for mContext.
	 */
	MyHttpUtil httpClient = new MyHttpUtil(this);
	Context mContext;
	AbTitleBar titleBar;
	private ImageView iv_header_search;
	private int screenWidth;
	private int screenHeight;
	ProgressDialog pDialog;
	View loadingView;
	TextView tv_content;
	ImageView iv_loading_1, iv_loading_2;
	/**
	 * Chooses between the loading view and the content in showLoadView. It is false by default, so
	 * the content shows until a subclass calls setRefresh(true).
	 */
	boolean isRefresh = false;
	/**
	 * Fragment currently shown by switchFragment; null until the first switch.
	 */
	Fragment mContent;
	private ImageView iv_search;

	private OnLoadListener mOnLoadListener = null;

	public String Clickable = "1";

	public static interface OnLoadListener {
		public void onLoad();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before initTitleBar, which uses mContext to convert 44 dp to pixels and to
		// inflate the right-hand header.
		mContext = this;
		appManager.addActivity(this);

		titleBar = getTitleBar();
		initTitleBar();
		// Hook for subclasses, called after the title bar is styled and before the loading view is
		// attached.
		onCreateView();

		initLoadingView();
		// Unless isRefresh was already set to true, this first call leaves the content visible and
		// hides the loading view.
		showLoadView();

	}

	/**
	 * 重写此方法代替onCreat
	 */
	protected void onCreateView() {

	}

	public View initTitle(String title) {
		View view = LayoutInflater.from(this).inflate(R.layout.header, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		iv_header_search = (ImageView) view.findViewById(R.id.iv_header_search);
		tv_title.setText(title);
		return view;
	}

	private void initTitleBar() {
		titleBar = getTitleBar();
		titleBar.getLogoView().setLayoutParams(
				new LinearLayout.LayoutParams((int) ViewUtil.dip2px(mContext, 44f), (int) ViewUtil.dip2px(mContext, 44f)));
		titleBar.getLogoView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		titleBar.getLogoView().setImageResource(R.drawable.nav_back);
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.header_right, null);
		iv_search = (ImageView) contentView.findViewById(R.id.iv_search);
		ImageView iv_meaasge = (ImageView) contentView.findViewById(R.id.iv_meaasge);
		iv_meaasge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		titleBar.addRightView(contentView);
		titleBar.setLogo(R.drawable.btn_topbar_style);

		titleBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) ViewUtil.dip2px(
				mContext, 44f)));
		titleBar.setTitleBarBackground(R.color.main_bg_blue);
		titleBar.setTitleTextSize(17);
		titleBar.getTitleTextButton().setTextColor(getResources().getColor(R.color.text_white));
		titleBar.setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);

	}

	private void initLoadingView() {
		// The null check means repeated calls from showLoadView, showContentView and
		// showCustomRefreshView attach the loading view only once.
		if (loadingView == null) {

			loadingView = LayoutInflater.from(this).inflate(R.layout.layout_loading_view, null);
			iv_loading_1 = (ImageView) loadingView.findViewById(R.id.imageView_loading_1);
			iv_loading_2 = (ImageView) loadingView.findViewById(R.id.imageView_loading_2);
			tv_content = (TextView) loadingView.findViewById(R.id.tv_loading_content);
			// A tap on the loading icon restarts the loading state, then asks the listener, if one
			// is set, to reload.
			iv_loading_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					showLoadView();
					if (mOnLoadListener != null) {
						mOnLoadListener.onLoad();
					}
				}
			});
			// content以外的视图直接加到主视图中
			RelativeLayout.LayoutParams layoutParamsContent = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Placed between the title bar and the bottom bar, so it covers only the content area.
			layoutParamsContent.addRule(RelativeLayout.BELOW, getTitleBar().getId());
			layoutParamsContent.addRule(RelativeLayout.ABOVE, getBottomBar().getId());
			ab_base.addView(loadingView, layoutParamsContent);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		httpClient.cancelRequests(mContext, true);

	}

	protected void switchFragment(int containerId, Fragment fragment) {
		// Closes the soft keyboard before the check, so this happens even when the fragment is
		// already current.
		AppUtil.closeSoftInput(mContext);
		// A fragment that is already current is left alone. Otherwise the current one is hidden
		// rather than removed, and the new one is shown if already added, or else added with its
		// class name as the tag. Fragments therefore keep their state across switches.
		if (mContent != fragment) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();

			if (fragment.isAdded()) {
				if (mContent != null) {
					transaction.hide(mContent);
				}
				transaction.show(fragment);
			} else {
				if (mContent != null) {
					transaction.hide(mContent);
				}
				transaction.add(containerId, fragment, fragment.getClass().toString());
			}
			transaction.commit();
			mContent = fragment;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	protected void showLoading(String tip, boolean cancelable) {

		// Both branches end with a new dialog showing the given tip. One that is already showing
		// is dismissed first, so dialogs do not stack.
		if (pDialog == null || !pDialog.isShowing()) {
			pDialog = ProgressDialog.show(this, "", tip);
			pDialog.setCancelable(cancelable);
		} else {
			if (pDialog != null) {
				pDialog.dismiss();
			}
			pDialog = ProgressDialog.show(this, "", tip);
			pDialog.setCancelable(cancelable);
		}

	}

	protected void dismissLoading() {

		if (pDialog != null) {
			pDialog.dismiss();
		}
	}

	public boolean isRefresh() {
		return isRefresh;
	}

	public void setRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;

	}

	public void setRefresh(boolean isRefresh, OnLoadListener mOnLoadListener) {
		this.mOnLoadListener = mOnLoadListener;
		this.isRefresh = isRefresh;

	}

	public void showLoadView() {
		// When isRefresh is false, this shows the content instead of the loading state.
		if (!isRefresh) {
			showContentView();

		} else {
			initLoadingView();
			loadingView.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the content's layout space while the loading view
			// covers it.
			contentLayout.setVisibility(View.INVISIBLE);

			iv_loading_1.setVisibility(View.VISIBLE);
			iv_loading_2.setVisibility(View.VISIBLE);
			tv_content.setText("正在玩命加载中...");

			// Taps on the icon stay disabled while loading. showCustomRefreshView re-enables them
			// when refreshAble is true, and a tap then calls showLoadView again and the load listener.
			iv_loading_1.setClickable(false);
		}

	}

	public void showContentView() {
		initLoadingView();
		loadStop(iv_loading_1);
		loadingView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);

		iv_loading_1.setClickable(false);
	}

	/**
	 * 显示自定义属性
	 */
	public void showCustomRefreshView(String text, Drawable img, boolean refreshAble) {
		initLoadingView();
		loadStop(iv_loading_1);
		loadingView.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.INVISIBLE);

		iv_loading_1.setVisibility(View.VISIBLE);
		iv_loading_2.setVisibility(View.GONE);
		iv_loading_1.setImageDrawable(img);
		tv_content.setText(text);

		// This is the only method that can make the icon tappable; showLoadView and
		// showContentView both turn it off.
		iv_loading_1.setClickable(refreshAble);

	}

	public void loadStop(View view) {
		if (view != null) {
			view.clearAnimation();
		}
	}

	public OnLoadListener getOnLoadListener() {
		return mOnLoadListener;
	}

	public void setOnLoadListener(OnLoadListener mOnLoadListener) {
		this.mOnLoadListener = mOnLoadListener;
	}

	public boolean isLogin() {
		return AppConfig.isLogin(this);
	}

	// 页面跳转
	public <T> void startActivity(Class<T> className, Bundle bundle) {
		// Sends the bundle as extras, then finishes this activity, so the new screen replaces it
		// rather than stacking on top of it.
		Intent intent = new Intent(mContext, className);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	public View getSearchIcon() {
		return iv_search;
	};
}
