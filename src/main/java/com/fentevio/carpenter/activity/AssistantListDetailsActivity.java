/*
 * Shows a designer's shop page: a row of six text tabs, a cursor image that slides under the
 * tapped tab, and a pull-to-refresh list of shop entries below a header view. onCreate runs
 * initView, which sets up the list and binds an adapter over storeHomeListData, then initData,
 * which wires the tabs and places the cursor. A tab tap turns its label red and the rest gray,
 * records the tab index in clickType, clears storeHomeListData and animates the cursor from
 * currentItem's slot to the new one. The slot geometry comes from offSet and bmWidth, computed
 * once in initeCursor during onCreate, before any tap can arrive.
 */
package com.fentevio.carpenter.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.response.ImageBannerResponse;
import com.fentevio.carpenter.response.StoreHomeListResponse;
import com.fentevio.carpenter.view.RoundImageView;
import com.kayak.android.view.PullToRefreshBase;
import com.kayak.android.view.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Designer-shop screen: six tabs and a sliding cursor under the selected tab,
 * above a pull-to-refresh list.
 */
public class AssistantListDetailsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final int TOP_REFRESH = 1;
	private final int BOTTOM_REFRESH = 2;
	public static final int EXTRA_GETBAANERDATA = 6;
	/**
	 * Cursor view under the tab row. Its image matrix shifts the bitmap once in initeCursor, and
	 * each tab tap then moves the view with a TranslateAnimation.
	 */
	private ImageView imageView;
	PullToRefreshListView pullToRefreshListView;

	private RelativeLayout rl_store_cl;
	private RelativeLayout rl_store_ybj;
	private RelativeLayout rl_store_gd;
	private RelativeLayout rl_store_sjs;
	private RelativeLayout rl_store_yh;
    private RelativeLayout rl_store_qt;
	private TextView tv_store_cl;
	private TextView tv_store_ybj;
	private TextView tv_store_gd;
	private TextView tv_store_sjs;
	private TextView tv_store_yh;
	private TextView tv_store_qt;
	private Matrix matrix = new Matrix();
	private Bitmap cursor;
	/**
	 * Gap in pixels on each side of the cursor within one tab slot, so one slot is offSet * 2 +
	 * bmWidth wide; set in initeCursor.
	 */
	private int offSet;
	/**
	 * Tab index the cursor currently sits under, used as the start of the next slide; it must
	 * follow clickType after each tap or the next slide starts from the wrong slot.
	 */
	private int currentItem;
	/**
	 * Width in pixels of the cursor bitmap, read in initeCursor and used for the slot width in
	 * onClick.
	 */
	private int bmWidth;
	private Context context;
	private Resources resources;
	/**
	 * Rows shown by the list; this list object is passed to the adapter in getData and is cleared
	 * on every tab tap.
	 */
	private List<StoreHomeListResponse> storeHomeListData;
	private List<ImageBannerResponse> bannerResponses;
	CommonAdapter storeHomeListAdapter;
	/**
	 * Index of the last tapped tab, 0 to 5, in tab order cl, ybj, gd, sjs, yh, qt. It also
	 * selects the cursor slot.
	 */
	private int clickType = 0;

	private List<String> mList;

	private ListView mListView;
	View contentView;
	private int startIndex;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_store_home_list);
		// titleBar is assigned in BaseActivity.onCreate, so super.onCreate must run before the
		// title text is set.
		titleBar.setTitleText("设计师店铺");
		// initView must run first, because initData uses mListView and pullToRefreshListView,
		// which initView assigns.
		initView();
		initData();
	}

	private void initView() {
		resources = getResources();
		storeHomeListData = new ArrayList<StoreHomeListResponse>();
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_store_home);
		// Turns on both pull-down refresh and pull-up load, with this activity as the listener for
		// both directions.
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		// 设置可以加载更多
		pullToRefreshListView.setScrollLoadEnabled(true);
		mListView = pullToRefreshListView.getRefreshableView();
		// Binds the adapter over the still-empty list before initData adds the header view.
		getData(storeHomeListData);

	}

	private void initData() {
		// Inflated with no parent; it is attached to the list further down with addHeaderView.
		contentView = LayoutInflater.from(mContext).inflate(
				R.layout.activity_store_home_list_header, null);
		// The tab labels and containers are looked up in the activity layout, not in the inflated
		// header.
		tv_store_cl = (TextView) findViewById(R.id.tv_store_cl);
		tv_store_ybj = (TextView) findViewById(R.id.tv_store_ybj);
		tv_store_gd = (TextView) findViewById(R.id.tv_store_gd);
		tv_store_sjs = (TextView) findViewById(R.id.tv_store_sjs);
		tv_store_yh = (TextView) findViewById(R.id.tv_store_yh);
        tv_store_qt = (TextView) findViewById(R.id.tv_store_qt);
		rl_store_cl = (RelativeLayout) findViewById(R.id.rl_store_cl);
		rl_store_ybj = (RelativeLayout) findViewById(R.id.rl_store_ybj);
		rl_store_gd = (RelativeLayout) findViewById(R.id.rl_store_gd);
		rl_store_sjs = (RelativeLayout) findViewById(R.id.rl_store_sjs);
		rl_store_yh = (RelativeLayout) findViewById(R.id.rl_store_yh);
        rl_store_qt = (RelativeLayout) findViewById(R.id.rl_store_qt);
		tv_store_cl.setText("个人介绍");
		tv_store_ybj.setText("样板设计");
		tv_store_gd.setText("小区设计");
		tv_store_sjs.setText("其他设计");
		tv_store_yh.setText("作品集");
		tv_store_qt.setText("团队");
		// Each tab container sends its tap to this activity's onClick, which also passes it to
		// BaseActivity.onClick.
		rl_store_gd.setOnClickListener(this);
		rl_store_cl.setOnClickListener(this);
		rl_store_ybj.setOnClickListener(this);
		rl_store_sjs.setOnClickListener(this);
        rl_store_qt.setOnClickListener(this);
		rl_store_yh.setOnClickListener(this);
		imageView = (ImageView) findViewById(R.id.cursor_store_list_d);
		mListView.addHeaderView(contentView);
		startIndex = 0;
		// Triggers the pull-down refresh from code with a zero delay, once the tabs are wired.
		pullToRefreshListView.doPullRefreshing(true, 0L);
		// This needs imageView, which is assigned above from the tab row. It puts the cursor on tab
		// 0 to match the starting value of clickType.
		initeCursor();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	/**
	 * Builds a row adapter over the given list and installs it on mListView, replacing any earlier
	 * adapter. Note the field mapping: text1 goes to the name view, text2 and text3 go to the two
	 * labels, and getShopListRed goes to the status view. The row image URL is
	 * AppConfig.getServerUrl() joined directly with the item's image path.
	 */
	public void getData(List<StoreHomeListResponse> data) {
		storeHomeListAdapter = new CommonAdapter<StoreHomeListResponse>(
				mContext, data, R.layout.activity_store_home_list_item) {

			@SuppressWarnings("deprecation")
			@Override
			public void convert(ViewHolder helper, StoreHomeListResponse item) {
				helper.setText(R.id.tv_store_home_list_label1,
						item.getShopListText2());
				helper.setText(R.id.tv_store_home_list_label2,
						item.getShopListText3());
				helper.setText(R.id.tv_store_home_list_name,
						item.getShopListText1());
				helper.setText(R.id.tv_store_home_list_statue,
						item.getShopListRed());
				RoundImageView iv_store_home_list = (RoundImageView) helper
						.getView(R.id.iv_store_home_list);
				ImageLoader.getInstance().displayImage(AppConfig.getServerUrl()
						+ item.getShopListImage(), iv_store_home_list);

			}
		};
		mListView.setAdapter(storeHomeListAdapter);
	}

	@Override
	public void onClick(View v) {
		// Width of one tab slot: one cursor plus a gap on each side. With a 1080-pixel screen and
		// a 100-pixel cursor, offSet is 40 and one is 180, a sixth of the screen.
		int one = offSet * 2 + bmWidth;
		// Lets BaseActivity handle the back button. For that id, and for any other id that is not
		// a tab, clickType stays as it was, so the animation below starts and ends in the same
		// slot.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_store_cl:
			tv_store_cl.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_ybj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_sjs.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_gd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_yh.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			// Each tab case turns only its own label red and the other five gray, then clears the
			// shown rows.
			clickType = 0;
            storeHomeListData.clear();
			break;

		case R.id.rl_store_ybj:
			tv_store_cl.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_ybj.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
            tv_store_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_sjs.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_gd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_yh.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			clickType = 1;
            storeHomeListData.clear();
			break;
		case R.id.rl_store_gd:
		    tv_store_cl.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_ybj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_sjs.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_gd.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
            tv_store_yh.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            clickType = 2;
            storeHomeListData.clear();
			break;
		case R.id.rl_store_sjs:
            tv_store_cl.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_ybj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_sjs.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
            tv_store_gd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_yh.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            clickType = 3;
            storeHomeListData.clear();
			break;
		case R.id.rl_store_yh:
            tv_store_cl.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_ybj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_sjs.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_gd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_yh.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
            clickType = 4;
            storeHomeListData.clear();
			break;
        case R.id.rl_store_qt:
            tv_store_cl.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_ybj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_qt.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
            tv_store_sjs.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_gd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            tv_store_yh.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
            clickType = 5;
            storeHomeListData.clear();
            break;
        default:
			break;
		}
		// TranslateAnimation offsets are relative to the view's layout position, which never
		// changes here, so slot positions act as absolute values. Moving from tab 0 to tab 3 with
		// one = 180 slides from x 0 to x 540.
		Animation animation = new TranslateAnimation(currentItem * one, clickType * one, 0, 0);

		// Recorded as soon as the animation is built, so the next tap slides from this slot.
		currentItem = clickType;
		// Keeps the cursor at its end position after the 300 ms slide; without it the cursor would
		// jump back to its starting slot.
		animation.setFillAfter(true);
		animation.setDuration(300);
		imageView.startAnimation(animation);
	}

	private void initeCursor() {
		// Only the bitmap's width is used from here on; it sizes the slots for the six tabs.
		cursor = BitmapFactory.decodeResource(getResources(),
				R.drawable.line_s);
		bmWidth = cursor.getWidth();// 获取图片宽度

		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Integer division splits the spare width into 12 equal gaps, one on each side of six
		// cursors. A 1080-pixel screen with a 100-pixel cursor leaves 480 pixels, giving offSet
		// 40. The result truncates toward zero, and it goes negative if six cursors are wider than
		// the screen.
		offSet = (screenW - bmWidth * 6) / 12;// 计算偏移量
		// Shifts the bitmap right by one gap, so in slot 0 it sits with offSet pixels on each
		// side.
		matrix.setTranslate(offSet, 0);
		imageView.setImageMatrix(matrix);
		// Matches the starting value of clickType, so the first tap slides from the first slot.
		currentItem = 0;
	}

}
