/*
 * Entry screen that either skips or shows the first-run guide. When AppConfig reports this is not
 * the first launch, it opens MainActivity with extra_ismeassage "00" for a logged-in user, or
 * LoginActivity otherwise, and finishes. On first launch it shows three guide pages in an
 * AbSlidingPlayView. Tapping the image on the third page, or onScrollToRight, clears
 * sp_isfirst_app, passes the index_json and isLocSuc extras on to LoginActivity and finishes.
 */
package com.fentevio.carpenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.view.AbSlidingPlayView;

public class GuidanceActivity extends BaseActivity implements
		AbSlidingPlayView.AbOnScrollListener {
	AbSlidingPlayView mSlidingPlayView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidance);
		mSlidingPlayView = (AbSlidingPlayView) findViewById(R.id.abSlidingPlayView);
		if (!AppConfig.isFirstInApp(mContext)) {
			if (AppConfig.isLogin(mContext)) {
				Intent mIntent = new Intent();
				mIntent.putExtra("extra_ismeassage", "00");
				mIntent.setClass(mContext, MainActivity.class);
				startActivity(mIntent);
			} else {
				startActivity(new Intent(mContext, LoginActivity.class));
			}
			finish();
			// Returning here stops the guide views from being built for an activity that is
			// already finishing.
			return;
		}
		View guideView1 = mInflater.inflate(R.layout.layout_guide_1, null);
		View guideView2 = mInflater.inflate(R.layout.layout_guide_2, null);
		View guideView3 = mInflater.inflate(R.layout.layout_guide_3, null);
		ImageView iv_justto_main = (ImageView) guideView3
				.findViewById(R.id.iv_justto_main);
		iv_justto_main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConfig.putBoolean(mContext, "sp_isfirst_app", false);
				Intent intent = new Intent();
				intent.putExtra("index_json",
						getIntent().getStringExtra("index_json"));
				intent.putExtra("isLocSuc",
						getIntent().getStringExtra("isLocSuc"));
				intent.setClass(mContext, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});
		mSlidingPlayView.setNavHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		mSlidingPlayView.setNavImageView(
				getResources().getDrawable(R.drawable.index_top_change_white),
				getResources().getDrawable(
						R.drawable.index_top_change_white_hover));
		// 设置播放视图
		mSlidingPlayView.addView(guideView1);
		mSlidingPlayView.addView(guideView2);
		mSlidingPlayView.addView(guideView3);
		// Scroll events go to the callbacks below; only onScrollToRight acts on them.
		mSlidingPlayView.setOnPageScrolledListener(this);
	}

	@Override
	public void onScroll(int horizonOffsetInPixels) {

	}

	@Override
	public void onScrollToLeft() {

	}

	@Override
	public void onScrollToRight() {
		AppConfig.putBoolean(mContext, "sp_isfirst_app", false);
		Intent intent = new Intent();
		intent.putExtra("index_json", getIntent().getStringExtra("index_json"));
		intent.putExtra("isLocSuc", getIntent().getStringExtra("isLocSuc"));
		intent.setClass(mContext, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onScrollStoped() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below, as JPush needs for its usage statistics.
		JPushInterface.onResume(mContext);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(mContext);
	}
}
