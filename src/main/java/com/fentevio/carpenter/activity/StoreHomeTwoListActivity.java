/*
 * Shows one shop's second-level listing as a paged, pull-to-refresh list under a row of six tabs,
 * each with a counter. onCreate reads the intent extras and then calls initListAndTabs, initView
 * and setClickShowView in that order. Each later step uses fields the earlier one set: the list,
 * header view, data list and cursor metrics, and then the resources and counter views. Pulling
 * down or up calls getListData, which posts a signed JSON request, appends the returned rows to
 * storeHomeListData and refreshes the six counters. Tapping a tab does not reload here; it starts
 * StoreHomeListActivity for that tab and finishes this one.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import com.fentevio.carpenter.entity.Shop_total_count;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.CompanyStore2Request;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.ImageBannerResponse;
import com.fentevio.carpenter.response.StoreHomeListResponse;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.view.RoundImageView;
import com.kayak.android.util.ToastUtil;
import com.kayak.android.view.PullToRefreshBase;
import com.kayak.android.view.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 商铺首页陈列
 */
public class StoreHomeTwoListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	View contentView;
	private Resources resources;
	public static final int EXTRA_GETBAANERDATA = 6;
	private List<ImageBannerResponse> bannerResponses;
	/**
	 * 店铺ID
	 */
	private String shopId;
	/**
	 * 店铺二级ID
	 */
	private String shopTwoId;
	/**
	 * Category code sent to the server as the list sort; its middle group follows storetype
	 * ("01"→001001, "02"→001004, "03"→001002), and the last three digits are the tab index plus
	 * one, e.g. storetype "02" on tab 3 gives "DP001004004"; stays null if storetype is none of
	 * the three.
	 */
	private String shopListSort;
	ImageView iv_store_home_list;
	private TextView tv_activity_numbera;
	private TextView tv_activity_numberb;
	private TextView tv_activity_numberc;
	private TextView tv_activity_numberd;
	private TextView tv_activity_numbere;
	private TextView tv_activity_numberf;
	public static final String EXTRA_POSTION = "extra_postion";
	public static final String SHEET_ID = "sheetIds";
	public static final String ISDISPLAY = "isdisplay";
	String image;
	public static final String SHOP_NAME = "shop_name";
	public static final String SHOPE_TYPE = "shope_type";
	public static final String EXTRA_STORETYPE = "extra_storetype";
	/**
	 * 标题
	 */
	private TextView tv_title;
	/**
	 * 类型
	 */
	private TextView tv_store_home_twolist_type;
	private String store_name;
	public static final String EXTRA_SHOPTWOID = "extra_shoptwoid";
	/**
	 * 店铺二级名字
	 */
	public static final String EXTRA_STORENAME = "extra_StoreName";
	PullToRefreshListView pullToRefreshListView;
	/**
	 * 类型ID
	 */
	private String sheetId;
	/**
	 * 判断第一次是否加载
	 */
	private Boolean isFirstClick;
	private List<String> mList;
	private TextView tv_store_home_list_title;
	private RelativeLayout rl_store_cl;
	private RelativeLayout rl_store_ybj;
	private RelativeLayout rl_store_gd;
	private RelativeLayout rl_store_sjs;
	private RelativeLayout rl_store_yh;
	private RelativeLayout rl_store_qt;
	private TextView question_prices;
	private TextView tv_store_cl;
	private TextView tv_store_ybj;
	private TextView tv_store_gd;
	private TextView tv_store_sjs;
	private TextView tv_store_yh;
	private TextView tv_store_qt;
	private ListView mListView;
	/**
	 * Backing rows for the list, filled in place by getListData and cleared on refresh; list
	 * position p maps to index p - 1 because of the header row.
	 */
	private List<StoreHomeListResponse> storeHomeListData;
	private final int TOP_REFRESH = 1;
	private final int BOTTOM_REFRESH = 2;
	CommonAdapter storeHomeListAdapter;
	private ImageView imageView;
	/**
	 * Index of the tab the cursor was last moved to; reset to 0 by initeCursor and set by
	 * setClickShowView.
	 */
	private int currentItem;
	/**
	 * Left margin of the cursor bitmap within one tab cell, computed in initeCursor from the
	 * screen width.
	 */
	private int offSet;
	private int bmWidth;
	private Bitmap cursor;
	private Matrix matrix = new Matrix();
	/**
	 * Selected tab index, 0 to 5, first taken from the EXTRA_POSTION extra and later changed by
	 * tab clicks; it picks the sort code, the highlighted tab and the item-click behaviour.
	 */
	private int clickType = 0;
	private String shop_name;
	private String shope_type;
	/**
	 * Current 1-based page of the paged request; getListData asks for 10 rows per page.
	 */
	private int page = 1;
	/**
	 * Page count derived from the server's total count on the first page; onPullUpToRefresh stops
	 * fetching once page reaches it.
	 */
	private int totalPage = 1;
	private String storetype;
	ImageLoader imageLoader = ImageLoader.getInstance();
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				return;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These extras feed both the request fields and the extras passed on to the next screens,
		// so they are read before any view setup uses them.
		sheetId = this.getIntent().getStringExtra(SHEET_ID);
		this.setContentView(R.layout.activity_store_home_list);
		shop_name = this.getIntent().getStringExtra(SHOP_NAME);
		image = this.getIntent().getStringExtra("extra_storeimage");
		shopId = this.getIntent().getStringExtra("extra_shopid");
		// Must be present: initListAndTabs and setClickShowView call equals on it directly.
		storetype = this.getIntent().getStringExtra(EXTRA_STORETYPE);
		// Defaults to the first tab when the extra is absent.
		clickType = this.getIntent().getIntExtra(EXTRA_POSTION, 0);
		shope_type = this.getIntent().getStringExtra(SHOPE_TYPE);
		LinearLayout ll_store_home_back = (LinearLayout) findViewById(R.id.ll_store_home_back);
		ll_store_home_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StoreHomeTwoListActivity.this.finish();
			}
		});
		LinearLayout ll_store_home = (LinearLayout) findViewById(R.id.ll_store_home);
		ll_store_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				// Opens MainActivity with a fixed "00" flag under "extra_ismeassage".
				mIntent.putExtra("extra_ismeassage", "00");
				mIntent.setClass(mContext, MainActivity.class);
				startActivity(mIntent);
			}
		});
		tv_title = (TextView) findViewById(R.id.tv_title);
		// Must run before initView, which uses mListView, contentView and storeHomeListData
		// created here.
		initListAndTabs();
		initView();
		// Runs last because it needs resources and the counter views from initView, and the cursor
		// offsets set by initeCursor inside initListAndTabs.
		setClickShowView(clickType);
	}

	/**
	 * Binds the six counter views, builds and attaches the adapter, labels the header and title
	 * with the second-level name, and then starts the first refresh.
	 */
	private void initView() {
		tv_activity_numbera = (TextView) findViewById(R.id.tv_activity_numbera);
		tv_activity_numberb = (TextView) findViewById(R.id.tv_activity_numberb);
		tv_activity_numberc = (TextView) findViewById(R.id.tv_activity_numberc);
		tv_activity_numberd = (TextView) findViewById(R.id.tv_activity_numberd);
		tv_activity_numbere = (TextView) findViewById(R.id.tv_activity_numbere);
		tv_activity_numberf = (TextView) findViewById(R.id.tv_activity_numberf);
		shopTwoId = getIntent().getStringExtra(EXTRA_SHOPTWOID);
		store_name = getIntent().getStringExtra(EXTRA_STORENAME);
		resources = this.getResources();
		// The adapter is built over the storeHomeListData list itself, so later in-place changes
		// to that list only show after notifyDataSetChanged.
		getData(storeHomeListData);
		mListView.setAdapter(storeHomeListAdapter);
		// This view lives in the inflated header, not the activity layout, so it is looked up on
		// contentView.
		tv_store_home_twolist_type = (TextView) contentView.findViewById(R.id.tv_store_home_twolist_type);
		tv_store_home_twolist_type.setVisibility(View.VISIBLE);
		tv_store_home_twolist_type.setText(store_name);
		tv_store_home_twolist_type.setClickable(false);
		tv_title.setText(store_name);
		TextView tv_store_home_list_send_need = (TextView) findViewById(R.id.tv_store_home_list_send_need);
		tv_store_home_list_send_need.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The send-need button only shows a fixed string resource as a toast.
				ToastUtil.showToast(mContext, R.string.zwcgn);
			}
		});
		// Puts the list into its pull-down refresh state for the first load; this activity was
		// registered as the refresh listener in initListAndTabs.
		pullToRefreshListView.doPullRefreshing(true, 0);
	}

	/**
	 * Sets up the refreshable list, inflates the header, finds the six tab cells and their labels,
	 * relabels tabs and picks an initial sort code from storetype, adds the header and item-click
	 * handling, and places the tab cursor.
	 */
	private void initListAndTabs() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_store_home);
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		// Both pull directions are enabled, so pull-down reloads page 1 and pull-up or scrolling
		// to the end loads the next page.
		pullToRefreshListView.setScrollLoadEnabled(true);
		mListView = pullToRefreshListView.getRefreshableView();
		storeHomeListData = new ArrayList<StoreHomeListResponse>();
		contentView = LayoutInflater.from(mContext).inflate(R.layout.activity_store_home_list_header, null);
		iv_store_home_list = (ImageView) findViewById(R.id.iv_store_home_list);
		question_prices = (TextView) contentView.findViewById(R.id.question_prices);
		// The stored image path is appended to the server URL; the target view is found in the
		// activity layout.
		imageLoader.displayImage(AppConfig.getServerUrl() + image, iv_store_home_list,
				ImageLoaderUtil.getCommonImageOptions());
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
		// All six tab cells share this activity's onClick, which maps the view id to a tab index.
		rl_store_gd.setOnClickListener(this);
		rl_store_cl.setOnClickListener(this);
		rl_store_ybj.setOnClickListener(this);
		rl_store_sjs.setOnClickListener(this);
		rl_store_qt.setOnClickListener(this);
		rl_store_yh.setOnClickListener(this);
		// Only storetype "03" relabels all six tabs; "01" and "02" rename one or two tabs and
		// leave the rest as laid out.
		if (storetype.equals("01")) {
			shopListSort = "DP001001001";
			tv_store_cl.setText("主材");
		}
		if (storetype.equals("02")) {
			shopListSort = "DP001004001";
			tv_store_sjs.setText("工匠");
			tv_store_cl.setText("产品");
		}
		if (storetype.equals("03")) {
			shopListSort = "DP001002001";
			tv_store_cl.setText("个人介绍");
			tv_store_ybj.setText("样板设计");
			tv_store_gd.setText("小区设计");
			tv_store_sjs.setText("其他设计");
			tv_store_yh.setText("作品集");
			tv_store_qt.setText("团队");
		}
		imageView = (ImageView) findViewById(R.id.cursor_store_list_d);
		// With this header, list positions are shifted by one relative to storeHomeListData.
		mListView.addHeaderView(contentView);
		isFirstClick = false;
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// On tab 3 any row, including the header, opens AssistantListDetailsActivity with
				// no extras.
				if (clickType == 3) {
					startActivity(new Intent(mContext, AssistantListDetailsActivity.class));
					return;
				}
				// position 0 is the list header
				if (position != 0) {
					Intent mIntent = new Intent();
					// Tab 2 also forwards the row's sheetId and its isDisplay value with "A"
					// appended, and sends the row name under "float_roat" as well; the other tabs
					// send only "A" for ISDISPLAY.
					if (clickType == 2) {
						mIntent.putExtra("extra_shopListId", storeHomeListData.get(position - 1).getId()
								+ "");
						mIntent.putExtra(EXTRA_STORETYPE, storetype);
						mIntent.putExtra("extra_storeimage", image);
						mIntent.putExtra("extra_shopid", shopId);
						mIntent.putExtra(SHOPE_TYPE, shope_type);
						mIntent.putExtra(SHOP_NAME, shop_name + "");
						mIntent.putExtra("float_roat",
								storeHomeListData.get(position - 1).getShopListText1());
						mIntent.putExtra(EXTRA_STORENAME, storeHomeListData.get(position - 1).getShopListText1());
						mIntent.putExtra(EXTRA_POSTION, clickType);
						mIntent.putExtra(SHEET_ID, storeHomeListData.get(position - 1).sheetId + "");
						mIntent.putExtra(ISDISPLAY, storeHomeListData.get(position - 1).isDisplay + "A");
						mIntent.setClass(mContext, StoreHomeListDetailsActivity.class);
					} else {
						mIntent.putExtra("extra_shopListId", storeHomeListData.get(position - 1).getId()
								+ "");
						mIntent.putExtra(EXTRA_STORETYPE, storetype);
						mIntent.putExtra("extra_storeimage", image);
						mIntent.putExtra("extra_shopid", shopId);
						mIntent.putExtra(SHOPE_TYPE, shope_type);
						mIntent.putExtra(ISDISPLAY, "A");
						mIntent.putExtra(SHOP_NAME, shop_name + "");
						mIntent.putExtra(EXTRA_STORENAME, storeHomeListData.get(position - 1).getShopListText1());
						mIntent.putExtra(EXTRA_POSTION, clickType);
						mIntent.setClass(mContext, StoreHomeListDetailsActivity.class);
					}
					startActivity(mIntent);

				}
			}
		});
		// initeCursor must run after imageView is found above, since it applies the cursor matrix
		// to it.
		startIndex = 0;
		initeCursor();
	}

	/**
	 * Creates the list adapter over the given list; each row shows three text fields and a status
	 * value, and loads its image from the server URL plus the row's image path.
	 */
	public void getData(List<StoreHomeListResponse> data) {
		storeHomeListAdapter = new CommonAdapter<StoreHomeListResponse>(mContext, data,
				R.layout.activity_store_home_list_item) {
			@Override
			public void convert(ViewHolder helper, StoreHomeListResponse item) {
				String imageUrl = AppConfig.getServerUrl() + item.getShopListImage();
				helper.setText(R.id.tv_store_home_list_label1, item.getShopListText2());
				helper.setText(R.id.tv_store_home_list_label2, item.getShopListText3());
				helper.setText(R.id.tv_store_home_list_name, item.getShopListText1());
				helper.setText(R.id.tv_store_home_list_statue, item.getShopListRed());
				RoundImageView iv_store_item = helper.getView(R.id.iv_store_home_list);
				// The row's image view is tagged with its URL, and the image is then loaded
				// through the shared ImageLoader with the common options.
				iv_store_item.setTag(imageUrl);
				if (iv_store_item.getTag() != null && iv_store_item.getTag().equals(imageUrl)) {
					imageLoader.displayImage(imageUrl, iv_store_item, ImageLoaderUtil.getCommonImageOptions());
				}
			}
		};
	}

	/**
	 * Colors the chosen tab's counter and label red and all others gray, sets shopListSort for the
	 * chosen tab and storetype, and moves the cursor; an index outside 0 to 5 changes no colors or
	 * sort code.
	 */
	public void setClickShowView(int clickType) {
		// One tab cell's width is two margins plus the bitmap width; with offSet 60 and bmWidth 60
		// this is 180, so tab 2 places the cursor at x = 360.
		int one = offSet * 2 + bmWidth;
		if (clickType == 0) {
			question_prices.setVisibility(View.VISIBLE);
			// All six counters are set gray first so that only the selected one ends up red.
			tv_activity_numbera.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberb.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberc.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numbere.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numbera.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_cl.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_ybj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_sjs.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_gd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_yh.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			if (storetype.equals("01")) {
				shopListSort = "DP001001001";
			}
			if (storetype.equals("02")) {
				shopListSort = "DP001004001";
			}
			if (storetype.equals("03")) {
				shopListSort = "DP001002001";
			}
		}
		if (clickType == 1) {
			tv_activity_numbera.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberb.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberc.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numbere.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberb.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_cl.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_ybj.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_sjs.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_gd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_yh.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			if (storetype.equals("01")) {
				shopListSort = "DP001001002";
			}
			if (storetype.equals("02")) {
				shopListSort = "DP001004002";
			}
			if (storetype.equals("03")) {
				shopListSort = "DP001002002";
			}
		}
		if (clickType == 2) {
			tv_activity_numbera.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberb.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberc.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numbere.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberc.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_cl.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_ybj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_sjs.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_gd.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_yh.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			if (storetype.equals("01")) {
				shopListSort = "DP001001003";
			}
			if (storetype.equals("02")) {
				shopListSort = "DP001004003";
			}
			if (storetype.equals("03")) {
				shopListSort = "DP001002003";
			}
		}
		if (clickType == 3) {
			tv_activity_numbera.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberb.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberc.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numbere.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberd.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_cl.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_ybj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_sjs.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_gd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_yh.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			if (storetype.equals("01")) {
				shopListSort = "DP001001004";
			}
			if (storetype.equals("02")) {
				shopListSort = "DP001004004";
			}
			if (storetype.equals("03")) {
				shopListSort = "DP001002004";
			}
		}
		if (clickType == 4) {
			tv_activity_numbera.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberb.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberc.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numbere.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numbere.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_cl.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_ybj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_sjs.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_gd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_yh.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			if (storetype.equals("01")) {
				shopListSort = "DP001001005";
			}
			if (storetype.equals("02")) {
				shopListSort = "DP001004005";
			}
			if (storetype.equals("03")) {
				shopListSort = "DP001002005";
			}
		}
		if (clickType == 5) {
			tv_activity_numbera.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberb.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberc.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numbere.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberf.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_cl.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_ybj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_qt.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_sjs.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_gd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_yh.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			if (storetype.equals("01")) {
				shopListSort = "DP001001006";
			}
			if (storetype.equals("02")) {
				shopListSort = "DP001004006";
			}
			if (storetype.equals("03")) {
				shopListSort = "DP001002006";
			}
		}
		// Start and end x are equal, so the cursor jumps instead of sliding; setFillAfter keeps it
		// at that spot after the 300 ms animation ends.
		Animation animation = new TranslateAnimation(one * clickType, one * clickType, 0, 0);
		currentItem = clickType;
		animation.setFillAfter(true);
		animation.setDuration(300);
		imageView.startAnimation(animation);
	}

	private int startIndex;

	@Override
	public void onClick(View v) {
		// The base class handles the click first, then the id is mapped to a tab index; an id that
		// is not one of the six tabs leaves clickType as it was but still navigates.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_store_cl:
			clickType = 0;
			break;
		case R.id.rl_store_ybj:
			clickType = 1;
			break;
		case R.id.rl_store_gd:
			clickType = 2;
			break;
		case R.id.rl_store_sjs:
			clickType = 3;
			break;
		case R.id.rl_store_yh:
			clickType = 4;
			break;
		case R.id.rl_store_qt:
			clickType = 5;
			break;
		}
		// The tab index goes out under both "extra_storenum" and EXTRA_POSTION, and shope_type is
		// sent under the key "shop_id".
		Intent mIntent = new Intent();
		mIntent.putExtra(SHOP_NAME, shop_name);
		mIntent.putExtra("extra_storenum", clickType);
		mIntent.putExtra("extra_storeimage", image);
		mIntent.putExtra("extra_shopid", shopId);
		mIntent.putExtra(EXTRA_STORETYPE, storetype);
		mIntent.putExtra("shop_id", shope_type);
		mIntent.putExtra(EXTRA_POSTION, clickType);
		mIntent.setClass(mContext, StoreHomeListActivity.class);
		startActivity(mIntent);
		// This screen is closed so that tab switches replace it instead of stacking copies.
		this.finish();
	}

	/**
	 * Measures the cursor bitmap and splits the rest of the screen width into 12 equal margins,
	 * two per tab, for the cursor offset.
	 */
	private void initeCursor() {
		cursor = BitmapFactory.decodeResource(getResources(), R.drawable.line_s);
		bmWidth = cursor.getWidth();
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		// Integer division: for a 1080-pixel screen and a 60-pixel bitmap, (1080 - 360) / 12 = 60
		// pixels of margin on each side of the cursor in a cell.
		offSet = (dm.widthPixels - bmWidth * 6) / 12;
		matrix.setTranslate(offSet, 0);
		imageView.setImageMatrix(matrix);
		currentItem = 0;
	}

	/**
	 * Posts one page request for the current shopId, second-level id and sort code, then merges
	 * the reply into storeHomeListData and the six counters and finishes both refresh states.
	 */
	public void getListData() {
		// The page size "10" must match the divisor used for totalPage in onResponse.
		CompanyStore2Request body = new CompanyStore2Request((page + ""), "10");
		body.setYWMA("1014");
		body.setShopId(shopId);
		body.setShopListId(shopTwoId);
		body.setShopListSort(shopListSort);
		String jsonString2 = new Gson().toJson(body);
		// The signature is Key.md516 over the body's JSON text with a fixed string appended; it is
		// computed before wrapping so that it covers only the body.
		String signature = Key.md516(jsonString2 + "SIGNATURE_SALT_PLACEHOLDER");
		Request2<CompanyStore2Request> req = new Request2<CompanyStore2Request>(signature, body);
		String jsonString = new Gson().toJson(req);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg", jsonString).build()
				.execute(new ResponseCallback<GetListResponse<StoreHomeListResponse>>() {
					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onAfter() {
						super.onAfter();
						// Both refresh states are ended after every request, whether it succeeded
						// or failed.
						pullToRefreshListView.onPullDownRefreshComplete();
						pullToRefreshListView.onPullUpRefreshComplete();
					}

					@Override
					public void onError(Call call, Exception e) {
						AppContext.ifNet();
						// Rolls page back so that the next pull-up retries the same page; the
						// guard keeps page at 1 or more.
						if (page > 1) {
							page--;
						}
					}

					@Override
					public void onResponse(String response) {
						Log.i("GGGGGGGGGGGGGGGG", response);
						// The reply is parsed once with a String payload just to read the result
						// code, and then parsed again with the type that matches the branch.
						RetData<String> statusData = JSON.parseObject(response, new TypeReference<RetData<String>>() {
						});
						if (statusData.getMSG().getCZJG().equals("000000")) {
							RetData<GetListResponse<StoreHomeListResponse>> retData = JSON.parseObject(response,
									new TypeReference<RetData<GetListResponse<StoreHomeListResponse>>>() {
									});
							// Page 1 replaces the rows, and later pages append to them.
							if (page == 1) {
								storeHomeListData.clear();
							}
							tv_activity_numbera.setText(retData.getMSG().getCZFH().getCpcount());
							tv_activity_numberb.setText(retData.getMSG().getCZFH().getYbjcount());
							tv_activity_numberc.setText(retData.getMSG().getCZFH().getGdcount());
							tv_activity_numberd.setText(retData.getMSG().getCZFH().getGjcount());
							tv_activity_numbere.setText(retData.getMSG().getCZFH().getTjcount());
							tv_activity_numberf.setText(retData.getMSG().getCZFH().getQtcount());
							for (StoreHomeListResponse store : retData.getMSG().getCZFH().getPageList()) {
								storeHomeListData.add(store);
							}
							// The page count is set only from the first page; a total of 25 gives
							// 25 / 10 = 2, and the remainder 5 adds one for 3 pages.
							if (page == 1) {
								totalPage = retData.getMSG().getCZFH().getTotalCount() / 10;
								if (retData.getMSG().getCZFH().getTotalCount() % 10 > 0)
									totalPage = totalPage + 1;
							}
						} else {
							// On a non-success code the page counter rolls back as in onError, yet
							// the reply is still read as counts so the six counters refresh.
							if (page > 1) {
								page--;
							}
							RetData<Shop_total_count> retData = JSON.parseObject(response,
									new TypeReference<RetData<Shop_total_count>>() {
									});
							tv_activity_numbera.setText(retData.getMSG().getCZFH().getCpcount());
							tv_activity_numberb.setText(retData.getMSG().getCZFH().getYbjcount());
							tv_activity_numberc.setText(retData.getMSG().getCZFH().getGdcount());
							tv_activity_numberd.setText(retData.getMSG().getCZFH().getGjcount());
							tv_activity_numbere.setText(retData.getMSG().getCZFH().getTjcount());
							tv_activity_numberf.setText(retData.getMSG().getCZFH().getQtcount());
						}
						pullToRefreshListView.onPullDownRefreshComplete();
						// Shows the rows added or cleared above.
						storeHomeListAdapter.notifyDataSetChanged();
						pullToRefreshListView.onPullUpRefreshComplete();
					}
				});
	}

	/**
	 * Resets to page 1 and empties the list at once, so old rows vanish before the new page
	 * arrives.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		storeHomeListData.clear();
		storeHomeListAdapter.notifyDataSetChanged();
		getListData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		boolean hasMoreData = true;
		try {
			if (page < totalPage) {
				page++;
				getListData();
				return;
			}
			hasMoreData = false;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		pullToRefreshListView.setHasMoreData(hasMoreData);
	}
}
