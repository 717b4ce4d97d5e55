/*
 * Runs a decoration inspection screen for one sheet. It has six room tabs whose counts and
 * highlight follow clickType, a banner pager with dots that advances on its own, and one ListView
 * that switches between the inspection list, the shop list of tab 5 and detail lists. Tab clicks
 * and pull gestures reset or advance paging and call getListData, which posts a signed JSON
 * request. On success it fills the lists, shows counts, stores rows and counts in the local
 * database and rebuilds the banner through handler; on failure it reads the cached rows back ten
 * at a time. Choosing a row sets ifClick and loads a detail list into the same ListView, and back
 * then restores the tab list instead of closing, except when the type extra is "00", where the
 * screen opens on one inspection's details and back always closes it. onCreate must run initView
 * before initData2 and setClickShowView, because those use the list view, resources and cursor
 * sizes set up earlier.
 */
package com.fentevio.carpenter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.adapter.ViewPageStringAdapter;
import com.fentevio.carpenter.databse.DecorateCheckResponseDao;
import com.fentevio.carpenter.databse.bean.workdector_count;
import com.fentevio.carpenter.databse.util.DbUtil;
import com.fentevio.carpenter.databse.workdector_countDao;
import com.fentevio.carpenter.entity.Shop_total_count;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.DecorateCheckRequest;
import com.fentevio.carpenter.request.StoreHomeListDetailsRequest;
import com.fentevio.carpenter.request.WorkCheckDetailsRequest;
import com.fentevio.carpenter.response.DecorateCheckListResponse;
import com.fentevio.carpenter.response.DecorateCheckResponse;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.StoreHomeListDetailsResponse;
import com.fentevio.carpenter.response.StoreHomeListResponse;
import com.fentevio.carpenter.response.dataservice.DecorateCheckResponse_services;
import com.fentevio.carpenter.response.dataservice.workdector_countservices;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.view.RoundImageView;
import com.kayak.android.view.PullToRefreshBase;
import com.kayak.android.view.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The activity is its own pull-to-refresh listener: pull-down restarts paging at page 1, and
 * pull-up advances either the server page or the cached offline page, depending on the online
 * flag. Clicks on the six tab containers arrive through onClick, registered with this activity in
 * initData2.
 */
public class DecorateCheckActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	private ListView mListView;
	/**
	 * Backing list of decorateCheckAdapter for tabs 0 to 4. After each successful page the whole
	 * list is handed to decorateCheckServices.save, so it holds every page loaded so far, each row
	 * stamped with the clickType it was fetched under.
	 */
	private List<DecorateCheckResponse> decorateCheckData;
	PullToRefreshListView pullToRefreshListView;
	CommonAdapter decorateCheckAdapter;
	CommonAdapter decorateCheckDetailsAdapter;
	private String sheetInspectId;
	private ListView lv_decorate_check_details;
	private LinearLayout ll_content;
	private RelativeLayout top_RelativeLayout;
	/**
	 * Mode switch read from EXTRA_TYPE: "00" opens straight on one inspection's details and makes
	 * back always finish; any other value shows the tab lists. It is compared with equals without
	 * a null check, so callers must always supply the extra.
	 */
	private String type;
	private String sheetId;
	// 装修巡检首页
	private TextView tv_decorate_check_livingroom_number, tv_decorate_check_mainroom_number, tv_decorate_check_qt_number, tv_decorate_check_wsj_number, tv_decorate_check_yt_number,
			tv_decorate_check_cf_number;
	// 标题
	private TextView tv_decorate_check_livingroom, tv_decorate_check_mainroom, tv_decorate_check_qt, tv_decorate_check_wsj, tv_decorate_check_yt, tv_decorate_check_cf;

	private RelativeLayout rl_decorate_check_livingroom, rl_decorate_check_mainroom, rl_decorate_check_qt, rl_decorate_check_wsj, rl_decorate_check_yt, rl_decorate_check_cf;

	/**
	 * Although this is a string key, it carries the starting tab index, read with getIntExtra and
	 * defaulting to 0, which becomes clickType.
	 */
	public static final String EXTRA_STORENUM = "extra_storenumber";
	public static final String EXTRA_DECORATENUMBER = "extra_decoratenumber";
	public static final String EXTRA_ISPERSONAL = "extra_ispersonal";
	/**
	 * Sent as sheetInspectId in list requests, but only when EXTRA_ISPERSONAL holds "是".
	 */
	public static final String EXTRA_XJID = "extra_xjid";
	public static final String EXTRA_SHEETID = "extra_sheetIdd";
	public static final String EXTRA_TYPE = "extra_type";
	/**
	 * Key of the text shown as the screen title; the title falls back to this text whenever a
	 * reply carries no sheet name.
	 */
	public static final String FLOAT_ROOM = "float_roat";
	/**
	 * Message code that handler answers by rebuilding the banner pager, its dots and its rotation
	 * timer from bannerResponses; it is sent after any reply or cache read that replaces the
	 * banner list.
	 */
	public static final int EXTRA_GETBAANERDATA = 6;

	private String ispersonal;
	private List<DecorateCheckResponse> decorcheckdatalist;

	private String inspectNumber;
	/**
	 * Room code sent with list and detail requests. setClickShowView overwrites it for each tab
	 * index 0 to 5, so the onCreate value survives only if the extra gives an index outside that
	 * range.
	 */
	private String houseCode;

	private final int TOP_REFRESH = 1;
	private final int BOTTOM_REFRESH = 2;
	/**
	 * Used only in initeCursor to shift the cursor image by offSet, so the cursor starts under the
	 * first tab.
	 */
	private Matrix matrix = new Matrix();

	/**
	 * Current tab index, 0 to 5 as assigned in onClick. Index 5 shows shops through
	 * storeHomeListAdapter; 0 to 4 show inspections through decorateCheckAdapter. It is also
	 * written into every saved inspection row, so the offline query can filter the cache by tab.
	 */
	private int clickType = 0;

	/**
	 * Server paging at ten rows per page: page is sent with each request, and totalPage is the
	 * server's total count divided by ten, rounded up, so 25 rows give 3 pages.
	 */
	private int page = 1;
	private int totalPage = 1;

	private String floor;
	private CommonAdapter<StoreHomeListResponse> storeHomeListAdapter;
	private CommonAdapter<StoreHomeListDetailsResponse> gvDetailsAdapter;
	private String isok = "ok";

	private ImageView dot;
	private ImageView[] dots;
	private ImageView imageView;

	private Resources resources;

	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Per-room counts from the latest reply. setdate copies them into a workdector_count row so
	 * that change_net_count can show them again when the network fails.
	 */
	private int wsjcount;
	private int zwcount;
	private int ytcount;
	private int ktcount;
	private int qtcount;
	private int cfcount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_decorate_check);
		// 标题
		floor = getIntent().getStringExtra(FLOAT_ROOM);
		// The fixed title is replaced at once by the floor extra. String.valueOf turns a missing
		// extra into the text null rather than passing null to the title bar.
		titleBar.setTitleText("装修巡检");
		sheetInspectId = getIntent().getStringExtra(EXTRA_XJID);
		type = getIntent().getStringExtra(EXTRA_TYPE);
		// Starts as an empty list, so getListDeatilsData can clear and show it even when a detail
		// reply fails before any success has replaced it.
		deList = new ArrayList<>();
		titleBar.setTitleText(String.valueOf(floor));
		sheetId = getIntent().getStringExtra(EXTRA_SHEETID);
		ispersonal = getIntent().getStringExtra(EXTRA_ISPERSONAL);
		// Initial value only; setClickShowView below assigns the code for the chosen tab before
		// any request is built.
		houseCode = "004001 ";
		clickType = getIntent().getIntExtra(EXTRA_STORENUM, 0);
		// 取出数据
		initdb();

		// Must come before initData2: it creates mListView, which initData2 uses for its
		// item-click listener, and it sets resources, which setClickShowView needs for the tab
		// colours.
		initView();

		initData2();

		// These two scratch lists are created only here, after the views; they are first read when
		// a shop detail row is bound in getDetailsData.
		tv_dataList = new ArrayList<>();
		iv_dataList = new ArrayList<>();
		// Needs offSet and bmWidth from initeCursor, called at the end of initData2. It highlights
		// the tab and sets houseCode before any request goes out.
		setClickShowView(clickType);
		// Detail mode shows one inspection's records right away. ifClick is set so item taps are
		// ignored and back handling treats the list as a detail view. The second setClickShowView
		// call repeats the highlight with currentItem already equal to clickType, so the cursor
		// stays in place.
		if (type.equals("00")) {// 装修巡检详情
			inspectNumber = getIntent().getStringExtra(EXTRA_DECORATENUMBER);
			ifClick = true;
			setClickShowView(clickType);
			getListDeatilsData(sheetId, inspectNumber, houseCode);
		} else {
			// List mode: starting a pull-down refresh lands in onPullDownToRefresh, which resets
			// paging and calls getListData.
			pullToRefreshListView.doPullRefreshing(true, 0);

		}

	}

	/**
	 * Cached count rows for the sheet, looked up by sheetId in onError to restore banner and
	 * counts, and in the page-1 cleanup to delete old rows.
	 */
	private List<workdector_count> workdector_countlist;
	private DecorateCheckResponse_services decorateCheckServices;
	private workdector_countservices countServices;
	/**
	 * Backing list of storeHomeListAdapter for tab 5. Every page-1 load clears it together with
	 * decorateCheckData.
	 */
	private ArrayList<StoreHomeListResponse> storeHomeListData;

	/**
	 * Gets the two database services used to cache inspection rows and per-sheet counts; request
	 * callbacks use both, so this runs before any request is sent.
	 */
	private void initdb() {
		decorateCheckServices = DbUtil.getDecorateCheckResponse_services();
		countServices = DbUtil.getworkdector_countservices();
	}

	private void initView() {
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		top_RelativeLayout = (RelativeLayout) findViewById(R.id.top_RelativeLayout);
		LinearLayout ll_store_home_back = (LinearLayout) findViewById(R.id.ll_store_home_back);
		ll_store_home_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In list mode the back control first leaves a detail view by putting the current
				// tab's adapter back on the list, and closes only when no detail is open;
				// onKeyDown does the same for the hardware key.
				if (type.equals("00")) {
					finish();
				} else {
					if (ifClick) {
						ifClick = false;
						mListView.setAdapter(clickType == 5 ? storeHomeListAdapter : decorateCheckAdapter);
					} else {
						finish();
					}
				}
			}
		});
		lv_decorate_check_details = (ListView) findViewById(R.id.lv_decorate_check_details);
		resources = getResources();
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_decorate_check);
		// Pull-down, pull-up and scroll-to-bottom loading are all enabled, and their callbacks go
		// to onPullDownToRefresh and onPullUpToRefresh on this activity.
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setScrollLoadEnabled(true);
		mListView = pullToRefreshListView.getRefreshableView();
		decorateCheckData = new ArrayList<DecorateCheckResponse>();
		// Builds decorateCheckAdapter over decorateCheckData. The adapter keeps this list object,
		// so later loads change it in place and call notifyDataSetChanged rather than making a new
		// adapter.
		getData(decorateCheckData);

	}

	private void initData2() {
		TextView view1 = (TextView) findViewById(R.id.tv_title);
		LinearLayout ll_decorate_home = (LinearLayout) findViewById(R.id.ll_decorate_home);
		storeHomeListData = new ArrayList<>();
		// Same pattern for tab 5: storeHomeListAdapter wraps storeHomeListData, which the list
		// requests fill in place.
		getDataZ(storeHomeListData);
		ll_decorate_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.putExtra("extra_ismeassage", "00");
				mIntent.setClass(mContext, MainActivity.class);
				startActivity(mIntent);

			}
		});
		tv_decorate_check_livingroom = (TextView) findViewById(R.id.tv_decorate_check_livingroom);
		tv_decorate_check_mainroom = (TextView) findViewById(R.id.tv_decorate_check_mainroom);
		tv_decorate_check_qt = (TextView) findViewById(R.id.tv_decorate_check_qt);
		tv_decorate_check_wsj = (TextView) findViewById(R.id.tv_decorate_check_wsj);
		tv_decorate_check_yt = (TextView) findViewById(R.id.tv_decorate_check_yt);
		tv_decorate_check_cf = (TextView) findViewById(R.id.tv_decorate_check_cf);

		tv_decorate_check_livingroom_number = (TextView) findViewById(R.id.tv_decorate_check_livingroom_number1);
		tv_decorate_check_mainroom_number = (TextView) findViewById(R.id.tv_decorate_check_mainroom_number1);
		tv_decorate_check_qt_number = (TextView) findViewById(R.id.tv_decorate_check_qt_number1);
		tv_decorate_check_wsj_number = (TextView) findViewById(R.id.tv_decorate_check_wsj_number1);
		tv_decorate_check_yt_number = (TextView) findViewById(R.id.tv_decorate_check_yt_number1);
		tv_decorate_check_cf_number = (TextView) findViewById(R.id.tv_decorate_check_cf_number1);

		// 分别监听--

		rl_decorate_check_livingroom = (RelativeLayout) findViewById(R.id.rl_decorate_check_livingroom);
		rl_decorate_check_mainroom = (RelativeLayout) findViewById(R.id.rl_decorate_check_mainroom);
		rl_decorate_check_qt = (RelativeLayout) findViewById(R.id.rl_decorate_check_qt);
		rl_decorate_check_wsj = (RelativeLayout) findViewById(R.id.rl_decorate_check_wsj);
		rl_decorate_check_yt = (RelativeLayout) findViewById(R.id.rl_decorate_check_yt);
		rl_decorate_check_cf = (RelativeLayout) findViewById(R.id.rl_decorate_check_cf);

		// The six containers share the activity's onClick, which maps each view id to a tab index.
		rl_decorate_check_livingroom.setOnClickListener(this);
		rl_decorate_check_mainroom.setOnClickListener(this);
		rl_decorate_check_qt.setOnClickListener(this);
		rl_decorate_check_wsj.setOnClickListener(this);
		rl_decorate_check_yt.setOnClickListener(this);
		rl_decorate_check_cf.setOnClickListener(this);
		bannerResponses = new ArrayList<>();
		viewpager = (ViewPager) findViewById(R.id.viewpager_decorate_check);
		viewpager.setOnPageChangeListener(myOnPageChangeListener);
		imageView = (ImageView) findViewById(R.id.cursor_decorate_check_d);
		// ifClick is still false here, because onCreate sets it only after initData2, so the
		// listener is always installed. Inside, the ifClick check ignores taps while a detail
		// adapter is shown, since positions then point at detail rows, not at the tab's list.
		if (!ifClick) {
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (ifClick) {
						return;
					}
					// A tab 5 row opens that shop's details through toGetDetails; any other tab
					// opens the tapped inspection's records, passing its sheet id, inspection
					// number and house code.
					if (clickType == 5) {
						ifClick = true;
						toGetDetails(storeHomeListData.get(position).shopPhoto, storeHomeListData.get(position).shopName, storeHomeListData.get(position).shopType,
								storeHomeListData.get(position).shopId, storeHomeListData.get(position).sheetId + "", "", storeHomeListData.get(position).getId() + "");
					} else {
						DecorateCheckResponse item = decorateCheckData.get(position);
						ifClick = true;
						getListDeatilsData(item.getSheetId(), item.getInspectNumber(), item.houseCode);
					}

				}
			});
		}
		// initeCursor computes offSet and bmWidth, which setClickShowView needs to place and move
		// the cursor.
		startIndex = 0;
		initeCursor();

	}

	/***
	 * 初始化轮播圆点
	 */
	private void initDot() {
		// 广告栏OnClickListener

		viewGroup = (LinearLayout) findViewById(R.id.viewGroup__decorate_check);
		// Old dots are removed first because the banner can be rebuilt several times: after a list
		// reply, a cache read or a detail reply. Each dot is 10 by 10 pixels with a 10-pixel gap
		// on its right and carries its index as a tag for the dot click listener.
		viewGroup.removeAllViews();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
		layoutParams.setMargins(0, 0, 10, 0);
		dots = new ImageView[bannerResponses.size()];// 有几个圆点就有几个imageView
		for (int i = 0; i < bannerResponses.size(); i++) {
			dot = new ImageView(this);
			dot.setLayoutParams(layoutParams);
			dots[i] = dot;
			dots[i].setTag(i);// 设置一个tag
			dots[i].setOnClickListener(onClick);// 设置每个点的监听，如果开发者需要的话也可以给点绑定setOnPageChangeListener
			if (i == 0) {
				// 默认第一个点是选中状态
				dots[i].setBackgroundResource(R.drawable.dot_n);
			} else {
				dots[i].setBackgroundResource(R.drawable.dot_s);
			}
			viewGroup.addView(dots[i]);
		}
	}

	// 轮播
	private void setCurView(int position) {
		// Ignores indexes below zero or above the adapter count. The rotation runnable already
		// wraps past the last page to 0 before an index gets here.
		if (position < 0 || position > adapter.getCount()) {
			return;
		}
		viewpager.setCurrentItem(position);

	}

	private void setCurDot(int position) {
		// Gives dot_n only to the dot at position and dot_s to all others, the same pair initDot
		// starts with. dots must already exist, so this only works once initDot has run for the
		// current banner.
		for (int i = 0; i < dots.length; i++) {
			if (position == i) {
				dots[i].setBackgroundResource(R.drawable.dot_n);
			} else {
				dots[i].setBackgroundResource(R.drawable.dot_s);
			}
		}
	}

	// 页面切换时更新圆点并重新开始自动轮播计时
	ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Each page change restarts the rotation timer. The loop is: the timer fires runnable,
			// which sends the next index to viewHandler1; that handler sets the page, and this
			// callback fires again and schedules the next tick.
			setCurDot(position);
			viewHandler1.removeCallbacks(runnable);
			viewHandler1.postDelayed(runnable, autoChangeTime);
		}
	};

	// 点击圆点切换到对应页
	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the dot's index, set in initDot, so tapping the third dot selects page 2.
			int position = (Integer) v.getTag();
			setCurView(position);
		}
	};

	public void getDataZ(List<StoreHomeListResponse> data) {
		storeHomeListAdapter = new CommonAdapter<StoreHomeListResponse>(mContext, data, R.layout.activity_store_home_list_item) {
			@Override
			public void convert(ViewHolder helper, StoreHomeListResponse item) {
				// Shop images are stored as paths relative to the server address, so the base URL
				// is put in front.
				String imageUrl = AppConfig.getServerUrl() + item.getShopListImage();
				helper.setText(R.id.tv_store_home_list_label1, item.getShopListText2());
				helper.setText(R.id.tv_store_home_list_label2, item.getShopListText3());
				helper.setText(R.id.tv_store_home_list_name, item.shopName);
				helper.setText(R.id.tv_store_home_list_statue, item.getShopListRed());
				RoundImageView iv_decorate_check = helper.getView(R.id.iv_store_home_list);
				iv_decorate_check.setTag(imageUrl);
				if (iv_decorate_check.getTag() != null && iv_decorate_check.getTag().equals(imageUrl)) {
					imageLoader.displayImage(imageUrl, iv_decorate_check, ImageLoaderUtil.getCommonImageOptions());
				}
			}
		};
	}

	// ListView数据适配
	public void getData(List<DecorateCheckResponse> data) {
		// Binds one inspection row: a formatted start date, content, the builder's name and a
		// round thumbnail loaded from the server base URL plus the row's image path.
		decorateCheckAdapter = new CommonAdapter<DecorateCheckResponse>(mContext, data, R.layout.activity_decorate_check_item) {
			@Override
			public void convert(ViewHolder helper, DecorateCheckResponse item) {
				isok = "ok";

				ImageLoader imageLoader = ImageLoader.getInstance();
				String imageUrl = AppConfig.getServerUrl() + item.getSheetInspectImageUrl();

				String date1 = item.getInspectStartTime();
				// Keeps characters 0–3, 5–6 and 8–9 and joins them with slashes, so the start time
				// must be at least ten characters long, with year, month and day in those
				// positions, or substring throws.
				String date = date1.substring(0, 4) + "/" + date1.substring(5, 7) + "/" + date1.substring(8, 10);
				helper.setText(R.id.tv_decorate_check_label1, item.getInspectContent());
				helper.setText(R.id.tv_decorate_check_label2, "施工工匠:" + item.getCraftmanSG());
				// An empty inspectTitle falls back to a label built from the inspection's number;
				// inspectTitle must not be null, since equals is called on it.
				if (item.inspectTitle.equals("")) {
					helper.setText(R.id.tv_decorate_check_name, date + "  第" + item.getInspectNumber() + "次巡检");
				} else {
					helper.setText(R.id.tv_decorate_check_name, date + "  " + item.inspectTitle);
				}
				ImageView view = helper.getView(R.id.iv_decorate_check_back);
				RoundImageView iv_decorate_check = helper.getView(R.id.iv_decorate_check);
				iv_decorate_check.setTag(imageUrl);
				if (iv_decorate_check.getTag() != null && iv_decorate_check.getTag().equals(imageUrl)) {
					imageLoader.displayImage(imageUrl, iv_decorate_check, ImageLoaderUtil.getCommonImageOptions());

				}

			}

		};
	}

	private int offSet;// 动画图片偏移量
	private int currentItem;// 当前页卡编号
	private int bmWidth;// 游标宽度

	/***
	 * 轮播图片集合
	 */
	private List<String> bannerResponses;

	public void setClickShowView(int clickType) {
		// one is the distance between adjacent tab slots: a cursor width plus the offSet gap on
		// both of its sides. With offSet 60 and bmWidth 60 it is 180 pixels.
		int one = offSet * 2 + bmWidth;// 两个相邻页面的偏移量
		// Each branch paints its own tab label and count red and the other five gray, then picks
		// the house code to send: 0→004001, 1→004002, 2→004003, 3→004004, 4→004006, 5→004005. An
		// index outside 0 to 5 changes no colour or code but still moves the cursor.
		if (clickType == 0) {
			tv_decorate_check_livingroom.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_decorate_check_mainroom.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_cf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_wsj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_yt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));

			tv_decorate_check_livingroom_number.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_decorate_check_mainroom_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_cf_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_wsj_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_qt_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_yt_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			houseCode = "004001";
		}
		if (clickType == 1) {
			tv_decorate_check_livingroom.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_mainroom.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_decorate_check_cf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_wsj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_yt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));

			tv_decorate_check_livingroom_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_mainroom_number.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_decorate_check_cf_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_wsj_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_qt_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_yt_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			houseCode = "004002";
		}
		if (clickType == 2) {
			tv_decorate_check_livingroom.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_mainroom.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_cf.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_decorate_check_wsj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_yt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));

			tv_decorate_check_livingroom_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_mainroom_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_cf_number.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_decorate_check_wsj_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_qt_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_yt_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));

			houseCode = "004003";
		}

		if (clickType == 3) {
			tv_decorate_check_livingroom.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_mainroom.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_cf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_wsj.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_decorate_check_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_yt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));

			tv_decorate_check_livingroom_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_mainroom_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_cf_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_wsj_number.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_decorate_check_qt_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_yt_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			houseCode = "004004";

		}

		if (clickType == 4) {
			tv_decorate_check_livingroom.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_mainroom.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_cf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_wsj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_qt.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_decorate_check_yt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_livingroom_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_mainroom_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_cf_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_wsj_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_qt_number.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_decorate_check_yt_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			houseCode = "004006";
		}

		if (clickType == 5) {
			tv_decorate_check_livingroom.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_mainroom.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_cf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_wsj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_yt.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_decorate_check_livingroom_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_mainroom_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_cf_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_wsj_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_qt_number.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_decorate_check_yt_number.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			isok = "false";
			houseCode = "004005";
		}
		// The cursor slides from the previous tab's slot to the new one; with one = 180, going
		// from tab 0 to tab 3 moves it from 0 to 540 pixels. currentItem is updated straight after
		// so the next move starts here, and setFillAfter keeps the cursor at the end position.
		Animation animation = new TranslateAnimation(one * currentItem, one * clickType, 0, 0);
		currentItem = clickType;
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(300);
		imageView.startAnimation(animation);
	}

	@Override
	public void onClick(View v) {
		// The base class sees the click first. An id not listed in the switch leaves clickType
		// unchanged, yet the highlight and refresh below still run for the current tab.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_decorate_check_livingroom:
			clickType = 0;
			break;
		case R.id.rl_decorate_check_mainroom:
			clickType = 1;
			break;
		case R.id.rl_decorate_check_cf:
			clickType = 2;
			break;
		case R.id.rl_decorate_check_wsj:
			clickType = 3;
			break;
		case R.id.rl_decorate_check_qt:
			clickType = 4;
			break;
		case R.id.rl_decorate_check_yt:
			clickType = 5;
			break;
		}

		setClickShowView(clickType);
		// Detaching the adapter drops the previous tab's rows from the screen before the refresh
		// starts; the refresh then clears and refills the backing lists.
		mListView.setAdapter(null);

		if (clickType == 5) {
			pullToRefreshListView.doPullRefreshing(true, 0);
			mListView.setAdapter(storeHomeListAdapter);
		} else {
			pullToRefreshListView.doPullRefreshing(true, 0);
			mListView.setAdapter(decorateCheckAdapter);
		}

	}

	private Bitmap cursor;// 游标图片
	private int startIndex;// 起始游标位置
	private Boolean flag2;

	private void initeCursor() {
		// The cursor image width decides both bmWidth and the slot gap below, so changing the
		// drawable changes the tab slot layout.
		cursor = BitmapFactory.decodeResource(this.getResources(), R.drawable.line_s);// 游标图片，即那个下划线
		bmWidth = cursor.getWidth();
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		// Splits the screen into six equal slots with one cursor centred in each. On a 1080-pixel
		// screen with a 60-pixel cursor, (1080 - 360) / 12 = 60 pixels of gap sit on each side,
		// and each slot is 180 pixels wide.
		offSet = (dm.widthPixels - bmWidth * 6) / 12;
		// 默认偏移到第一个页卡位置
		matrix.setTranslate(offSet, 0);
		imageView.setImageMatrix(matrix);
		currentItem = 0;

	}

	private List<DecorateCheckResponse> deList;

	/**
	 * 列表数据请求
	 */
	public void getListData() {
		// Asks for page page with ten rows. Every body field must be set before the Gson
		// serialisation below, because the signature is computed over that JSON text and later
		// changes would not be covered.
		DecorateCheckRequest body = new DecorateCheckRequest(page + "", "10");
		body.setYWMA("1027");
		body.setHouseCode(houseCode);
		// The inspection filter is added only for the personal view; otherwise the request covers
		// the whole sheet and tab.
		if (ispersonal.equals("是")) {
			body.setSheetInspectId(sheetInspectId);
		}
		body.setSheetId(sheetId);
		String jsonString2 = new Gson().toJson(body);
		// The signature is Key.md516 over the body JSON followed by a fixed suffix string.
		// Request2 then carries signature and body together, and the result is posted as the
		// single form field msg.
		String signature = Key.md516(new StringBuilder(String.valueOf(jsonString2)).append("YOUR_SIGN_SALT").toString());
		Request2<DecorateCheckRequest> request = new Request2<DecorateCheckRequest>(signature, body);
		String jsonString = new Gson().toJson(request);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg", jsonString).build().execute(new ResponseCallback<DecorateCheckListResponse<DecorateCheckResponse>>() {
			private workdector_count workdector_count;

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			};

			@Override
			public void onAfter() {
				super.onAfter();
				// Runs after both success and failure, so both refresh indicators stop even on the
				// paths that do not stop them themselves.
				pullToRefreshListView.onPullDownRefreshComplete();
				pullToRefreshListView.onPullUpRefreshComplete();
			}

			@Override
			public void onError(Call call, Exception e) {
				// On failure the first cached count row for this sheet, if there is one, restores
				// the banner and counts. Its image_url holds the banner list as a JSON array
				// written by setdate.
				AppContext.ifNet();
				workdector_countlist = countServices.queryBuilder().where(workdector_countDao.Properties.SheetId.eq(sheetId)).list();
				if (workdector_countlist.size() > 0) {
					workdector_count = workdector_countlist.get(0);
					List<Object> urls = JSON.parseArray(workdector_count.getImage_url());
					bannerResponses.clear();
					for (Object url : urls) {
						bannerResponses.add(String.valueOf(url));
					}
					handler.sendEmptyMessage(EXTRA_GETBAANERDATA);
					// 显示在界面上
					change_net_count(workdector_count);

				}

				// The offline list fallback applies only to tabs 0 to 4, because tab 5 rows are
				// never cached. Clearing online makes the next pull-up page through the cache.
				if (!(clickType == 5)) {
					online = false;
					// On the first offline page the lists are cleared and the cached page count is
					// computed. For example, 23 cached rows for this sheet and tab give 23 / 10 =
					// 2, plus 1 for the remainder of 3, so 3 pages.
					if (offlinePage == 1) {
						page = 1;
						decorateCheckData.clear();
						storeHomeListData.clear();
						int total_value = (int) decorateCheckServices.queryBuilder().where(DecorateCheckResponseDao.Properties.SheetId.eq(sheetId),//
								DecorateCheckResponseDao.Properties.ClickType.eq(clickType)).count();
						offlineTotalPage = total_value / 10;

						if (total_value % 10 > 0) {
							offlineTotalPage = offlineTotalPage + 1;
						}
					}

					// Reads cached page offlinePage: up to ten rows starting at (offlinePage - 1)
					// * 10, so page 3 reads rows 20 to 29 in the query's order.
					decorcheckdatalist = decorateCheckServices.queryBuilder().where(DecorateCheckResponseDao.Properties.SheetId.eq(sheetId),//
							DecorateCheckResponseDao.Properties.ClickType.eq(clickType)).offset((offlinePage - 1) * 10).limit(10).list();
					for (DecorateCheckResponse decorate : decorcheckdatalist) {
						decorateCheckData.add(decorate);

					}
					pullToRefreshListView.onPullDownRefreshComplete();
					decorateCheckAdapter.notifyDataSetChanged();
					pullToRefreshListView.onPullUpRefreshComplete();
				}
				// A pull-up past the last cached page (page 4 of 3), or any page above 1 on tab 5,
				// steps offlinePage back one. The next pull-up then asks for that page again, and
				// page follows so the server is asked for the same page.
				if (offlinePage > 1 && (clickType == 5 || offlinePage > offlineTotalPage)) {// 缓存里没有这一页，退回上一页
					offlinePage--;
					page = offlinePage;
				}

			}

			@Override
			public void onResponse(String response) {
				Log.i("work_detail_AAAAAAAAAAAA", response);
				// Any reply, even one with an error code, switches pull-up back to server paging.
				online = true;
				// The reply is first parsed with a String payload only to read its result code. It
				// is parsed again with the typed payload once the code is 000000, so a reply of
				// another shape does not have to fit the typed classes.
				if (clickType == 5) {
					RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>() {
					});
					if (retData1.getMSG().getCZJG().equals("000000")) {

						RetData<DecorateCheckListResponse<StoreHomeListResponse>> retData = JSON.parseObject(response, new TypeReference<RetData<DecorateCheckListResponse<StoreHomeListResponse>>>() {
						});
						wsjcount = retData.getMSG().getCZFH().getWsjcount();
						zwcount = retData.getMSG().getCZFH().getZwcount();
						ytcount = retData.getMSG().getCZFH().getYtcount();
						ktcount = retData.getMSG().getCZFH().getKtcount();
						qtcount = retData.getMSG().getCZFH().getQtcount();
						cfcount = retData.getMSG().getCZFH().getCfcount();

						tv_decorate_check_cf_number.setText(String.valueOf(cfcount));
						tv_decorate_check_livingroom_number.setText(String.valueOf(ktcount));
						tv_decorate_check_mainroom_number.setText(String.valueOf(zwcount));
						tv_decorate_check_qt_number.setText(String.valueOf(qtcount));
						tv_decorate_check_wsj_number.setText(String.valueOf(wsjcount));
						tv_decorate_check_yt_number.setText(String.valueOf(ytcount));

						// Page 1 replaces the lists, and later pages append to them.
						if (page == 1) {
							decorateCheckData.clear();
							storeHomeListData.clear();
						}

						// 列表显示出来的
						List<StoreHomeListResponse> shops = retData.getMSG().getCZFH().getPageList();

						for (StoreHomeListResponse shop : shops) {
							storeHomeListData.add(shop);
						}

						// For tab 5 totalPage is recomputed only from page-1 replies, rounding up
						// as elsewhere.
						if (page == 1) {
							totalPage = retData.getMSG().getCZFH().getTotalCount() / 10;
							if (retData.getMSG().getCZFH().getTotalCount() % 10 > 0) {
								totalPage = totalPage + 1;
							}
						}

					} else {
						// Any other code still carries room counts, which are shown; the shop list
						// stays as it was.
						RetData<DecorateCheckListResponse<String>> retData = JSON.parseObject(response, new TypeReference<RetData<DecorateCheckListResponse<String>>>() {
						});
						titleBar.setTitleText(String.valueOf(floor));
						wsjcount = retData.getMSG().getCZFH().getWsjcount();
						zwcount = retData.getMSG().getCZFH().getZwcount();
						ytcount = retData.getMSG().getCZFH().getYtcount();
						ktcount = retData.getMSG().getCZFH().getKtcount();
						qtcount = retData.getMSG().getCZFH().getQtcount();
						cfcount = retData.getMSG().getCZFH().getCfcount();

						tv_decorate_check_cf_number.setText(String.valueOf(cfcount));
						tv_decorate_check_livingroom_number.setText(String.valueOf(ktcount));
						tv_decorate_check_mainroom_number.setText(String.valueOf(zwcount));
						tv_decorate_check_qt_number.setText(String.valueOf(qtcount));
						tv_decorate_check_wsj_number.setText(String.valueOf(wsjcount));
						tv_decorate_check_yt_number.setText(String.valueOf(ytcount));
					}
					pullToRefreshListView.onPullDownRefreshComplete();
					storeHomeListAdapter.notifyDataSetChanged();
					pullToRefreshListView.onPullUpRefreshComplete();
				} else {

					// 刷新页面
					RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>() {
					});
					String czjg = retData1.getMSG().getCZJG();
					if (retData1.getMSG().getCZJG().equals("000000")) {
						RetData<DecorateCheckListResponse<DecorateCheckResponse>> retData = JSON.parseObject(response, new TypeReference<RetData<DecorateCheckListResponse<DecorateCheckResponse>>>() {
						});
						// Counts are stored in fields here as well as shown, because setdate
						// copies them into the cached row further down.
						change_count_title(retData);

						titleBar.setTitleText(retData.getMSG().getCZFH().sheetName);
						// 判断page==1 时将原数据全部清空
						if (page == 1) {
							// 清空数据
							decorateCheckData.clear();
							// On page 1 the sheet's cache is renewed. If the sheet has any cached
							// inspection rows, the rows of the current tab are deleted, and so are
							// all count rows for the sheet, before the new page and counts are
							// saved below.
							storeHomeListData.clear();
							decorcheckdatalist = decorateCheckServices.queryBuilder().where(DecorateCheckResponseDao.Properties.SheetId.eq(sheetId),//
									DecorateCheckResponseDao.Properties.ClickType.eq(clickType)).list();

							if (decorateCheckServices.queryBuilder().where(DecorateCheckResponseDao.Properties.SheetId.eq(sheetId)).list().size() > 0) {// 存在在删除
								for (DecorateCheckResponse item : decorcheckdatalist) {
									decorateCheckServices.delete(item);
								}
								// 对应的workdetor表中的用户数据删除掉
								workdector_countlist = countServices.queryBuilder().where(workdector_countDao.Properties.SheetId.eq(sheetId)).list();

								if (workdector_countlist.size() > 0) {
									for (workdector_count item : workdector_countlist) {
										countServices.delete(item);
									}
								}

							}
						}

						// 列表显示出来的
						List<DecorateCheckResponse> inspections = retData.getMSG().getCZFH().getPageList();
						// Each row is stamped with the current tab so the offline query in onError
						// can filter by ClickType.
						for (DecorateCheckResponse decorate : inspections) {
							decorate.clickType = clickType;
							decorateCheckData.add(decorate);
						}
						// The whole accumulated list is passed to save, not only the rows of this
						// page.
						decorateCheckServices.save(decorateCheckData);

						// The banner list is replaced by the reply's list object, which setdate
						// serialises and handler shows.
						bannerResponses = retData.getMSG().getCZFH().getApphouseImgUrl();

						// A new counts row holding the current banner list and counts is saved for
						// offline use on every successful reply.
						workdector_count = new workdector_count();

						// --------entity中的变量导入到workdector_count-----------
						setdate(workdector_count);

						countServices.save(workdector_count);
						// Rounds up: 31 rows give 31 / 10 = 3 plus 1, so 4 pages.
						totalPage = retData.getMSG().getCZFH().getTotalCount() / 10;
						if (retData.getMSG().getCZFH().getTotalCount() % 10 > 0) {
							totalPage = totalPage + 1;
						}

						handler.sendEmptyMessage(EXTRA_GETBAANERDATA);

					} else if (czjg.equals("102702")) {
						// Code 102702 goes to isErrorQUery, which shows counts and, when present,
						// the banner from a reply with no inspection list; the list itself is left
						// unchanged.
						isErrorQUery(response);

					}

					pullToRefreshListView.onPullDownRefreshComplete();
					decorateCheckAdapter.notifyDataSetChanged();
					pullToRefreshListView.onPullUpRefreshComplete();

				}

			}
		});
	}

	/**
	 * On message 6 the banner is rebuilt: a new adapter filled from bannerResponses, new dots, and
	 * a new rotation runnable scheduled after autoChangeTime. The runnable only sends the next
	 * index to viewHandler1, which sets the page; after the last page it wraps to 0, so with three
	 * banners the order is 0, 1, 2, 0.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case EXTRA_GETBAANERDATA:
				adapter = new ViewPageStringAdapter(mContext, "01");
				adapter.change(bannerResponses);
				viewpager.setAdapter(adapter);
				initDot();
				runnable = new Runnable() {
					@Override
					public void run() {
						int next = viewpager.getCurrentItem() + 1;
						if (next >= adapter.getCount()) {
							next = 0;
						}
						viewHandler1.sendEmptyMessage(next);
					}

				};
				viewHandler1.postDelayed(runnable, autoChangeTime);
				break;
			default:
				break;
			}

		}

	};

	/**
	 * Copies the current counts, the banner list as a JSON string and the sheet id into counts.
	 */
	protected void setdate(workdector_count counts) {
		counts.setYtcount(ytcount);
		counts.setImage_url(JSON.toJSONString(bannerResponses));
		counts.setQtcount(qtcount);
		counts.setCfcount(cfcount);
		counts.setWsjcount(wsjcount);
		counts.setKtcount(ktcount);
		counts.setCfcount(cfcount);
		counts.setZwcount(zwcount);
		// sheetId must be numeric text; otherwise Integer.parseInt throws NumberFormatException
		// inside the reply callback before the row is saved.
		counts.setSheetId(Integer.parseInt(this.sheetId));

	}

	/**
	 * Shows the counts of a cached row when the server could not be reached; the "" + prefix turns
	 * each number into text for setText.
	 */
	private void change_net_count(workdector_count counts) {
		tv_decorate_check_cf_number.setText("" + counts.getCfcount());
		tv_decorate_check_livingroom_number.setText("" + counts.getKtcount());
		tv_decorate_check_mainroom_number.setText("" + counts.getZwcount());
		tv_decorate_check_qt_number.setText("" + counts.getQtcount());
		tv_decorate_check_wsj_number.setText("" + counts.getWsjcount());
		tv_decorate_check_yt_number.setText("" + counts.getYtcount());
	}

	/**
	 * Delay in milliseconds between banner pages, used both when the banner is built and after
	 * every page change.
	 */
	private int autoChangeTime = 5000;

	/**
	 * Gets the target page index as msg.what from the rotation runnable and applies it through
	 * setCurView on the main thread.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler viewHandler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			setCurView(msg.what);

		};

	};

	private Runnable runnable;
	private ViewPageStringAdapter adapter;
	private ViewPager viewpager;
	/**
	 * 底部小圆点
	 */
	private LinearLayout viewGroup;
	/**
	 * 异常巡检错误返回
	 */
	private void isErrorQUery(String response) {
		// The payload is read as a String list because only counts and banner are used. The banner
		// is replaced only when the reply carries one; otherwise the current banner stays on
		// screen.
		RetData<DecorateCheckListResponse<String>> retData = JSON.parseObject(response, new TypeReference<RetData<DecorateCheckListResponse<String>>>() {
		});
		if (retData.getMSG().getCZFH().getApphouseImgUrl() != null) {
			bannerResponses = retData.getMSG().getCZFH().getApphouseImgUrl();
			handler.sendEmptyMessage(EXTRA_GETBAANERDATA);
		}
		titleBar.setTitleText(String.valueOf(floor));
		
		wsjcount = retData.getMSG().getCZFH().getWsjcount();
		zwcount = retData.getMSG().getCZFH().getZwcount();
		ytcount = retData.getMSG().getCZFH().getYtcount();
		ktcount = retData.getMSG().getCZFH().getKtcount();
		qtcount = retData.getMSG().getCZFH().getQtcount();
		cfcount = retData.getMSG().getCZFH().getCfcount();

		tv_decorate_check_cf_number.setText(String.valueOf(cfcount));
		tv_decorate_check_livingroom_number.setText(String.valueOf(ktcount));
		tv_decorate_check_mainroom_number.setText(String.valueOf(zwcount));
		tv_decorate_check_qt_number.setText(String.valueOf(qtcount));
		tv_decorate_check_wsj_number.setText(String.valueOf(wsjcount));
		tv_decorate_check_yt_number.setText(String.valueOf(ytcount));
	}

	/**
	 * Stores the six counts in fields and shows them in the count labels. It must run before
	 * setdate in the success path, because setdate saves these fields to the cache.
	 */
	private void change_count_title(RetData<DecorateCheckListResponse<DecorateCheckResponse>> retData) {

		wsjcount = retData.getMSG().getCZFH().getWsjcount();
		zwcount = retData.getMSG().getCZFH().getZwcount();
		ytcount = retData.getMSG().getCZFH().getYtcount();
		ktcount = retData.getMSG().getCZFH().getKtcount();
		qtcount = retData.getMSG().getCZFH().getQtcount();
		cfcount = retData.getMSG().getCZFH().getCfcount();
		tv_decorate_check_cf_number.setText(String.valueOf(cfcount));
		tv_decorate_check_livingroom_number.setText(String.valueOf(ktcount));
		tv_decorate_check_mainroom_number.setText(String.valueOf(zwcount));
		tv_decorate_check_qt_number.setText(String.valueOf(qtcount));
		tv_decorate_check_wsj_number.setText(String.valueOf(wsjcount));
		tv_decorate_check_yt_number.setText(String.valueOf(ytcount));

	}

	private List<String> mList;
	private TextView[] tv1s, tv2s;
	/**
	 * Cache paging used while online is false: offlinePage is the cached page shown last, and
	 * offlineTotalPage is recomputed from the cached row count each time page 1 is read offline.
	 */
	private int offlinePage = 1, offlineTotalPage = 1;
	/**
	 * True after any server reply and false after a failed request on tabs 0 to 4;
	 * onPullUpToRefresh uses it to decide whether to page the server or the cache.
	 */
	private Boolean online = true;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (clickType == 5) {
			mListView.setAdapter(storeHomeListAdapter);
			decorateCheckData.clear();
			storeHomeListData.clear();
			storeHomeListAdapter.notifyDataSetChanged();
		} else {
			decorateCheckData.clear();// 将数据清除
			mListView.setAdapter(decorateCheckAdapter);
		}
		// Resetting both page counters and ifClick makes a pull-down always return to the first
		// page of the tab list, even from a detail view.
		page = 1;
		offlinePage = 1;
		ifClick = false;
		getListData();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Online, the next page is fetched only while page < totalPage; with totalPage 3, a
		// pull-up on page 3 sends nothing and reports no more data. Offline, the cached page
		// always advances and the server is asked for that same page, so either the reply or the
		// cache fallback shows it.
		boolean hasMoreData = true;
		try {
			if (online) {
				if (page < totalPage) {
					page++;
					getListData();
					return;
				}
				// 列表中没有更多数据 ， 页面不在进行加载数据
				hasMoreData = false;
			} else {
				// 脱网时翻缓存的下一页，同时向服务器要同一页：网络恢复后接着在线分页
				offlinePage++;
				page = offlinePage;
				getListData();
				return;
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();

		}
		// Reached only when no request was sent, so the indicators are stopped here; when a
		// request goes out, onAfter stops them instead.
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		pullToRefreshListView.setHasMoreData(hasMoreData);

	}

	// 适配器
	public void getDetailsListData(List<DecorateCheckResponse> data) {
		// Binds one inspection record as a collapsible card: a title, two remark texts, a
		// two-column grid of record fields and the record's photos. Tapping the title row toggles
		// the content and flips the arrow icon.
		decorateCheckDetailsAdapter = new CommonAdapter<DecorateCheckResponse>(mContext, data, R.layout.activity_decorate_check_details_bitem) {
			@Override
			public void convert(ViewHolder helper, final DecorateCheckResponse item) {
				isok = "false";
				final List<String> gv_Data = new ArrayList<String>();
				final List<String> gv_Data2 = new ArrayList<String>();
				// 获取数据
				getTvData(item, gv_Data, gv_Data2);
				// getTvData has just filled the two column lists with four entries each for setGV.
				String date1 = item.getInspectStartTime();
				new StringBuilder(String.valueOf(date1.substring(0, 4))).append("/").append(date1.substring(5, 7)).append("/").append(date1.substring(8, 10)).toString();
				View view_line_check = helper.getView(R.id.view_line_check);
				TextView tv_decoratecheck_details_beizhu = helper.getView(R.id.tv_decoratecheck_details_beizhu);
				TextView tv_decoratecheck_details_beizhu2 = helper.getView(R.id.tv_decoratecheck_details_beizhu2);
				tv_decoratecheck_details_beizhu.setText(item.getCustomMark());
				tv_decoratecheck_details_beizhu2.setText(item.getInspectMark());

				// Only one remark present shows just that one; neither present also hides the
				// divider. When both are present none of the three branches runs, so the views
				// keep the visibility they already had.
				if (item.getCustomMark().length() > 0 && item.getInspectMark().length() == 0) {
					tv_decoratecheck_details_beizhu.setVisibility(View.VISIBLE);
					tv_decoratecheck_details_beizhu2.setVisibility(View.GONE);
				}
				if (item.getCustomMark().length() == 0 && item.getInspectMark().length() > 0) {
					tv_decoratecheck_details_beizhu2.setVisibility(View.VISIBLE);
					tv_decoratecheck_details_beizhu.setVisibility(View.GONE);

				}
				if (item.getCustomMark().length() == 0 && item.getInspectMark().length() == 0) {
					view_line_check.setVisibility(View.GONE);
					tv_decoratecheck_details_beizhu2.setVisibility(View.GONE);
					tv_decoratecheck_details_beizhu.setVisibility(View.GONE);
				}

				// 封装数据
				TextView di_one = helper.getView(R.id.di_one);
				TextView tv_decorate_check_details_ci = helper.getView(R.id.tv_decorate_check_details_ci);
				// Records without a title show their inspection number with a generated label;
				// titled records hide the number views and show the title instead.
				if (item.inspectTitle.equals("")) {
					di_one.setVisibility(View.VISIBLE);
					helper.setText(R.id.tv_decorate_check_details_ci, item.getInspectNumber());
					helper.setText(R.id.tv_decorate_check_details_title, "次巡检 " + item.getHouseName() + "记录 " + item.getParams() + "面墙面");
				} else {
					di_one.setVisibility(View.GONE);
					tv_decorate_check_details_ci.setVisibility(View.GONE);
					helper.setText(R.id.tv_decorate_check_details_title, "" + item.inspectTitle + "  " + item.getParams() + "面墙面");
				}

				LinearLayout ll_decoratecheck_details_gv = helper.getView(R.id.ll_decoratecheck_details_gv);
				LinearLayout ll_decoratecheck_details = helper.getView(R.id.ll_decoratecheck_details);
				final ImageView iv_decorate_check_details_isshow = helper.getView(R.id.iv_decorate_check_details_isshow);
				LinearLayout ll_decorate_check_details_title = helper.getView(R.id.ll_decorate_check_details_title);
				LinearLayout view = helper.getView(R.id.ll_decoratecheck_details_gv_content);

				final LinearLayout ll_decoratecheck_details_content = helper.getView(R.id.ll_decoratecheck_details_content);
				setGV(ll_decoratecheck_details_gv, gv_Data, gv_Data2);
				setImages(ll_decoratecheck_details, item.getSheetInspectSublists());
				// Expanding binds the grid and photos again from this row's item, so the content
				// matches the record this listener was created for.
				ll_decorate_check_details_title.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 是否显示
						if (ll_decoratecheck_details_content.getVisibility() == View.VISIBLE) {
							iv_decorate_check_details_isshow.setImageResource(R.drawable.icon_arrowx);
							ll_decoratecheck_details_content.setVisibility(View.GONE);
						} else {
							setGV(ll_decoratecheck_details_gv, gv_Data, gv_Data2);
							setImages(ll_decoratecheck_details, item.getSheetInspectSublists());
							iv_decorate_check_details_isshow.setImageResource(R.drawable.icon_arrowt);
							ll_decoratecheck_details_content.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		};
		// Replaces whatever adapter the list had; back navigation later restores the tab adapter,
		// which ifClick signals.
		mListView.setAdapter(decorateCheckDetailsAdapter);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 为了判断上拉下拉滚动的大小
				int y = getScrollY();
				// When the scroll state changes, the header hides once the list is scrolled more
				// than 40 pixels and shows again below 40; at exactly 40 nothing changes.
				if (y > 40 && y > 0) {
					if (top_RelativeLayout.getVisibility() == View.VISIBLE) {
						top_RelativeLayout.setVisibility(View.GONE);
					}
				} else if (y < 40) {
					if (top_RelativeLayout.getVisibility() == View.GONE) {
						top_RelativeLayout.setVisibility(View.VISIBLE);
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}

	/**
	 * Estimates the scroll offset from the first visible child and assumes all rows share its
	 * height. For example, first visible position 2, row height 100 and top -30 give 30 + 200 =
	 * 230. Returns 0 when the list has no children.
	 */
	public int getScrollY() {
		View c = mListView.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = mListView.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight();
	}

	// 获取图片集合
	public void setImages(LinearLayout ll_decoratecheck_details, List<String> iv_dataList) {
		// Earlier photos are cleared first because the card is bound again on every expand. Each
		// photo fills the width, keeps its aspect ratio through setAdjustViewBounds and is loaded
		// from the server base URL plus its relative path.
		ll_decoratecheck_details.removeAllViews();
		ImageLoader imageLoader = ImageLoader.getInstance();
		iv_details = new ImageView[iv_dataList.size()];
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(5, 5, 5, 5);
		for (int i = 0; i < iv_dataList.size(); i++) {
			iv_detail = new ImageView(mContext);
			iv_detail.setLayoutParams(layoutParams);
			iv_details[i] = iv_detail;
			iv_details[i].setTag(i);
			iv_details[i].setAdjustViewBounds(true);
			imageLoader.displayImage(AppConfig.getServerUrl() + iv_dataList.get(i), iv_details[i], ImageLoaderUtil.getCommonImageOptions());
			ll_decoratecheck_details.addView(iv_details[i]);
		}
	}

	/**
	 * Builds two parallel lists of four entries, the left and right columns for setGV; index i of
	 * both forms one grid row, so the start time sits beside the inspector's name.
	 */
	public void getTvData(DecorateCheckResponse decorateCheckResponse, List<String> gv_Data, List<String> gv_Data2) {
		gv_Data.add(decorateCheckResponse.getInspectStartTime());
		gv_Data2.add("巡检员:" + decorateCheckResponse.getCraftmanXJ());

		gv_Data.add(decorateCheckResponse.getInspectContent());
		gv_Data2.add("施工：" + decorateCheckResponse.getCraftmanSG());

		gv_Data.add("材料：" + decorateCheckResponse.getInspectMaterial());
		gv_Data2.add("规格：" + decorateCheckResponse.getInspectModel());

		gv_Data.add("品牌：" + decorateCheckResponse.getInspectBrand());
		gv_Data2.add("数量：" + decorateCheckResponse.getInspectMaterialNumber());
	}

	/**
	 * Inflates one two-text row per element of data1 and reads data2 at the same index, so data2
	 * needs at least as many elements as data1. tv1s and tv2s are replaced on every call and refer
	 * only to the rows of the latest call.
	 */
	public void setGV(LinearLayout ll_decoratecheck_details_gv, List<String> data1, List<String> data2) {
		ll_decoratecheck_details_gv.removeAllViews();
		tv1s = new TextView[data1.size()];
		tv2s = new TextView[data2.size()];
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 10, 0);
		for (int i = 0; i < data1.size(); i++) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.activity_details_gv_tx, null);
			view.setLayoutParams(layoutParams);
			TextView tv1 = (TextView) view.findViewById(R.id.tv1);
			TextView tv2 = (TextView) view.findViewById(R.id.tv2);
			tv1s[i] = tv1;
			tv1s[i].setTag(i);
			tv2s[i] = tv2;
			tv2s[i].setTag(i);
			tv1.setText(data1.get(i));
			tv2.setText(data2.get(i));
			ll_decoratecheck_details_gv.addView(view);
		}
	}
	private List<StoreHomeListDetailsResponse> storeHomeListDetailsResponse;

	/**
	 * 获取信息
	 */
	public void toGetDetails(final String shopPhoto, final String shope_name, final int shopeType, final int shopid, final String sheetid, final String storetype, final String shopListId) {
		// Loads one shop's detail list. The body is signed the same way as in getListData, so all
		// its fields must be set before it is serialised.
		final StoreHomeListDetailsRequest body = new StoreHomeListDetailsRequest();
		body.setYWMA("1013");
		body.setShopId(shopid + "");
		body.setUserID(AppConfig.getUserId());
		body.setShopList2Id(shopListId);
		String jsonString2 = new Gson().toJson(body);
		String signature = Key.md516(new StringBuilder(String.valueOf(jsonString2)).append("YOUR_SIGN_SALT").toString());
		Request2<StoreHomeListDetailsRequest> request = new Request2<StoreHomeListDetailsRequest>(signature, body);
		String jsonString = new Gson().toJson(request);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg", jsonString).build().execute(new ResponseCallback<StoreHomeListDetailsResponse>() {
			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				// A blocking loading indicator covers the request; onAfter removes it on both
				// success and failure.
				showLoading("正在请求服务器...", true);
			};

			@Override
			public void onAfter() {
				super.onAfter();
				dismissLoading();

			}

			@Override
			public void onError(Call call, Exception e) {
				AppContext.ifNet();
			}

			@Override
			public void onResponse(String response) {
				Log.i("xxxxxxxxxxxxxx", response);

				RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>() {
				});
				String czjg = retData1.getMSG().getCZJG();
				// Details are shown only for a 000000 result with a payload. The two other listed
				// codes only restore the floor title, and any other code leaves the screen as it
				// is while ifClick stays set.
				if (czjg.equals("000000") && retData1.getMSG().getCZFH() != null) {
					final RetData<GetListResponse<StoreHomeListDetailsResponse>> retData = JSON.parseObject(response, new TypeReference<RetData<GetListResponse<StoreHomeListDetailsResponse>>>() {
					});
					storeHomeListDetailsResponse = retData.getMSG().getCZFH().getPageList();
					getDetailsData(storeHomeListDetailsResponse, shopid, shopeType, shopPhoto, shope_name);
				}

				else if (czjg.equals("10112")) {
					titleBar.setTitleText(String.valueOf(floor));
					RetData<Shop_total_count> retData = JSON.parseObject(response, new TypeReference<RetData<Shop_total_count>>() {
					});

				} else if (czjg.equals("10132")) {
					titleBar.setTitleText(String.valueOf(floor));

					RetData<Shop_total_count> retData = JSON.parseObject(response, new TypeReference<RetData<Shop_total_count>>() {
					});

				}

			}

		});

	}

	/**
	 * One request object shared by every detail call; each call overwrites its fields before
	 * serialising it.
	 */
	WorkCheckDetailsRequest body = new WorkCheckDetailsRequest();

	// 获取巡检单详情，点击巡检单进入的页面
	public void getListDeatilsData(String sheetId, String inspectNumber, final String house_codes) {
		body.setYWMA("1040");// 选择巡检单后的详情
		body.setInspectNumber(inspectNumber);
		body.setHouseCode(houseCode);
		// The house code comes from the current tab, except on tab 4, where the tapped row's own
		// house code is sent.
		if (clickType == 4) {
			body.setHouseCode(house_codes);
		}
		body.setSheetId(sheetId);
		String jsonString2 = new Gson().toJson(body);
		String signature = Key.md516(new StringBuilder(String.valueOf(jsonString2)).append("YOUR_SIGN_SALT").toString());
		Request2<WorkCheckDetailsRequest> request = new Request2<WorkCheckDetailsRequest>(signature, body);
		String jsonString = new Gson().toJson(request);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg", jsonString).build().execute(new ResponseCallback<DecorateCheckListResponse<DecorateCheckResponse>>() {
			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			};

			@Override
			public void onAfter() {
				super.onAfter();
			}

			@Override
			public void onError(Call call, Exception e) {
				AppContext.ifNet();
			}

			@Override
			public void onResponse(String response) {
				Log.i("Decorate_First_data", response);
				RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>() {
				});
				if (retData1.getMSG().getCZJG().equals("000000")) {
					RetData<DecorateCheckListResponse<DecorateCheckResponse>> retData = JSON.parseObject(response, new TypeReference<RetData<DecorateCheckListResponse<DecorateCheckResponse>>>() {
					});
					wsjcount = retData.getMSG().getCZFH().getWsjcount();
					zwcount = retData.getMSG().getCZFH().getZwcount();
					ytcount = retData.getMSG().getCZFH().getYtcount();
					ktcount = retData.getMSG().getCZFH().getKtcount();
					qtcount = retData.getMSG().getCZFH().getQtcount();
					cfcount = retData.getMSG().getCZFH().getCfcount();
					tv_decorate_check_livingroom_number.setText(String.valueOf(ktcount));
					tv_decorate_check_cf_number.setText(String.valueOf(cfcount));
					tv_decorate_check_mainroom_number.setText(String.valueOf(zwcount));
					tv_decorate_check_qt_number.setText(String.valueOf(qtcount));
					tv_decorate_check_wsj_number.setText(String.valueOf(wsjcount));
					tv_decorate_check_yt_number.setText(String.valueOf(ytcount));
					// deList becomes the reply's list object, which the detail adapter then wraps.
					deList = retData.getMSG().getCZFH().getPageList();

					// Only in detail mode does the detail reply also set the title and banner,
					// because no list reply ran before it to set them.
					if (type.equals("00")) {
						titleBar.setTitleText(String.valueOf(floor));
						bannerResponses = retData.getMSG().getCZFH().getApphouseImgUrl();

						handler.sendEmptyMessage(EXTRA_GETBAANERDATA);
					}
				} else {
					// On a failed code the current deList is emptied and still handed to the
					// adapter, so the list switches to an empty detail view.
					deList.clear();
				}
				getDetailsListData(deList);
			}
		});

	}

	// 获取信息
	public void getDetailsData(List<StoreHomeListDetailsResponse> data, final int shopId, final int shopeType, final String shope_photo, final String shop_name) {
		// Binds one shop detail entry: title, description, photos and a two-column grid of text
		// fields, with a button to the shop's page on tab 5.
		gvDetailsAdapter = new CommonAdapter<StoreHomeListDetailsResponse>(mContext, data, R.layout.activity_store_home_list_details_item) {
			@Override
			public void convert(ViewHolder helper, StoreHomeListDetailsResponse item) {
				// Must run first: it refills the shared tv_dataList and iv_dataList for this item,
				// which setImages, isShowLine and the column split below all read.
				getDatachange(item);
				// 设置数据
				TextView tv_store_home_list_content = helper.getView(R.id.tv_store_home_list_content);
				tv_store_home_list_content.setText(item.getShopDetailContent());
				helper.setText(R.id.tv_store_home_list_title, item.getShopDetaiTitle());
				// 用户推送数据
				LinearLayout ll_store_home_details_gv = helper.getView(R.id.ll_store_home_details_gv);
				LinearLayout ll_store_home_liset_details = helper.getView(R.id.ll_store_home_liset_details);
				View tv_details_line = helper.getView(R.id.tv_details_line);
				LinearLayout ll_store_details = helper.getView(R.id.ll_store_details);
				setImages(ll_store_details);
				isShowLine(item, tv_details_line, ll_store_home_liset_details, tv_store_home_list_content, ll_store_home_liset_details, ll_store_home_details_gv);
				List<String> gv_Data = new ArrayList<String>();
				List<String> gv_Data2 = new ArrayList<String>();
				// 如果是单数
				if (!(tv_dataList.size() % 2 == 0)) {
					// The texts are padded to an even count before being split into columns. Five
					// texts become six: the left column takes indices 0, 2 and 4 and the right 1,
					// 3 and the empty pad, so setGV gets two lists of equal length.
					tv_dataList.add("");
				}
				TextView user_tush = helper.getView(R.id.user_tush);
				user_tush.setVisibility(View.GONE);
				// The button is hidden by default and shown only for tab 5; the row view may be
				// reused, so it is reset on every bind.
				if (clickType == 5) {
					user_tush.setVisibility(View.VISIBLE);
					user_tush.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// 点击进入到要带上 shop_id
							Intent mIntent = new Intent();
							// Opens the shop's page with the id, type, name and photo captured
							// when toGetDetails was called; the store type "01" and position 0 are
							// fixed values.
							mIntent.putExtra("extra_shopid", shopId + "");
							mIntent.putExtra("extra_storenum", "");
							mIntent.putExtra("shop_name", shop_name);
							mIntent.putExtra("extra_storeimage", shope_photo);
							mIntent.putExtra("shop_id", shopeType + "");
							mIntent.putExtra("extra_storetype", "01");
							mIntent.putExtra("extra_postion", 0);
							mIntent.setClass(mContext, StoreHomeListActivity.class);
							startActivity(mIntent);
						}
					});
				}
				// 装入数据
				for (int i = 0; i < tv_dataList.size(); i++) {
					// Even indices go to the left column and odd ones to the right, keeping the
					// field order row by row.
					if (i % 2 == 0) {
						gv_Data.add(tv_dataList.get(i));
					} else {
						gv_Data2.add(tv_dataList.get(i));
					}
				}
				setGV(ll_store_home_details_gv, gv_Data, gv_Data2);
			}
		};

		mListView.setAdapter(gvDetailsAdapter);
		// Same header show and hide rule as the inspection detail list, using getScrollYs, which
		// estimates the offset the same way as getScrollY.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 为了判断上拉下拉滚动的大小
				int y = getScrollYs();
				if (y > 40 && y > 0) {
					if (top_RelativeLayout.getVisibility() == View.VISIBLE) {
						top_RelativeLayout.setVisibility(View.GONE);
					}
				} else if (y < 40) {
					if (top_RelativeLayout.getVisibility() == View.GONE) {
						top_RelativeLayout.setVisibility(View.VISIBLE);
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}

	public int getScrollYs() {
		View c = mListView.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = mListView.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight();
	}

	/**
	 * Scratch list for the shop detail row being bound: only non-empty texts of the twelve fields,
	 * plus at most one empty pad.
	 */
	private List<String> tv_dataList;
	private List<String> iv_dataList;

	private ImageView iv_detail;

	ImageView[] iv_details;

	/**
	 * iv_dataList takes the item's own image list, and tv_dataList is cleared and refilled from
	 * the twelve text fields in order, with empty ones skipped.
	 */
	public void getDatachange(StoreHomeListDetailsResponse storeHomeListDetailsResponse) {
		iv_dataList = storeHomeListDetailsResponse.getAppShopDetailImageUrl();

		tv_dataList.clear();
		addtvListData(storeHomeListDetailsResponse.getShopDetaText1());
		addtvListData(storeHomeListDetailsResponse.getShopDetaText2());
		addtvListData(storeHomeListDetailsResponse.getShopDetaText3());
		addtvListData(storeHomeListDetailsResponse.getShopDetaText4());
		addtvListData(storeHomeListDetailsResponse.getShopDetaText5());
		addtvListData(storeHomeListDetailsResponse.getShopDetaText6());
		addtvListData(storeHomeListDetailsResponse.getShopDetaText7());
		addtvListData(storeHomeListDetailsResponse.getShopDetaText8());
		addtvListData(storeHomeListDetailsResponse.getShopDetaText9());
		addtvListData(storeHomeListDetailsResponse.getShopDetaText10());
		addtvListData(storeHomeListDetailsResponse.getShopDetaText11());
		addtvListData(storeHomeListDetailsResponse.getShopDetaText12());

	}

	/**
	 * Empty strings are dropped, so a non-empty list always means the item has detail text; a null
	 * text would throw here.
	 */
	public void addtvListData(String txStr) {
		if (!txStr.equals("")) {
			tv_dataList.add(txStr);
		}
	}

	// 获取图片集合
	public void setImages(LinearLayout ll_decoratecheck_details) {
		// Works like the two-argument overload but reads the shared iv_dataList set by
		// getDatachange and uses the activity's imageLoader field.
		ll_decoratecheck_details.removeAllViews();
		iv_details = new ImageView[iv_dataList.size()];
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(5, 5, 5, 5);
		for (int i = 0; i < iv_dataList.size(); i++) {
			iv_detail = new ImageView(mContext);
			iv_detail.setLayoutParams(layoutParams);
			iv_details[i] = iv_detail;
			iv_details[i].setTag(i);
			iv_details[i].setAdjustViewBounds(true);
			imageLoader.displayImage(AppConfig.getServerUrl() + iv_dataList.get(i), iv_details[i], ImageLoaderUtil.getCommonImageOptions());
			ll_decoratecheck_details.addView(iv_details[i]);
		}
	}

	/**
	 * When this runs, tv_dataList holds only non-empty texts, because the even-count pad is added
	 * afterwards, so ifData is true exactly when the item has any detail text. Four cases: texts
	 * absent but description present shows only the description; both absent hides the whole item;
	 * texts present but no description shows only the grid; both present make the item visible.
	 */
	public void isShowLine(StoreHomeListDetailsResponse storeHomeListDetailsResponse, View tv_details_line, LinearLayout ll_store_home_liset_details, TextView tv_store_home_list_content,
			LinearLayout ll_store_home_iset_details, LinearLayout gv_store_home_list_details) {
		Boolean ifData = false;
		for (int i = 0; i < tv_dataList.size(); i++) {
			if (tv_dataList.get(i).length() > 0) {
				// 推送数据不为空
				ifData = true;
			}
		}
		if (ifData == false && storeHomeListDetailsResponse.getShopDetailContent().length() > 0) {
			// 数据为空，但是要是有店铺描述就显示出来--------
			gv_store_home_list_details.setVisibility(View.GONE);
			tv_store_home_list_content.setVisibility(View.VISIBLE);
			tv_details_line.setVisibility(View.GONE);
		} else if (ifData == false && storeHomeListDetailsResponse.getShopDetailContent().length() == 0) {
			// 如果都是空就把整项隐藏
			ll_store_home_liset_details.setVisibility(View.GONE);
		} else if (ifData == true && storeHomeListDetailsResponse.getShopDetailContent().length() == 0) {
			// 如果商家描述为空，推送数据不为空
			tv_details_line.setVisibility(View.GONE);
			tv_store_home_list_content.setVisibility(View.GONE);
			gv_store_home_list_details.setVisibility(View.VISIBLE);
		} else {
			ll_store_home_iset_details.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * True while the list shows a detail adapter instead of a tab list. While it is set, item taps
	 * are ignored and back restores the tab adapter; a pull-down clears it.
	 */
	Boolean ifClick = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In detail mode ("00") every key goes to the base class. Otherwise, while ifClick is set,
		// every key returns false without reaching the base class, and BACK also restores the tab
		// list instead of closing the screen.
		if (type.equals("00")) {
			return super.onKeyDown(keyCode, event);
		} else {
			if (ifClick) {// 监听表单的点击
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					ifClick = false;
					mListView.setAdapter(clickType == 5 ? storeHomeListAdapter : decorateCheckAdapter);
				}
			} else {
				return super.onKeyDown(keyCode, event);
			}
			return false;
		}
	}

}
