/*
 * Browses needs in a pull-to-refresh list and shows one need's details and bids in an overlay
 * scroll view on the same screen. The list type comes from the intent extras and the category
 * filter from the code text view. getListData loads ten needs per page and appends them, while a
 * pull-down resets to page 1. Tapping a row runs showDetail, which stores the chosen need and
 * loads its bids through getBiddingList, and the back key closes that detail before leaving. A
 * broadcast receiver registered in onCreate and unregistered in onDestroy reloads the list.
 */
package com.fentevio.carpenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.global.BroadcastController;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.NeedJoinRequest;
import com.fentevio.carpenter.request.NeedRequest;
import com.fentevio.carpenter.request.ReducejoinRequest;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.NeedClassResponse;
import com.fentevio.carpenter.response.NeedDeatilsLabelResponse;
import com.fentevio.carpenter.response.NeedDetailsResponse;
import com.fentevio.carpenter.util.DateUtil;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.view.InScrollListView;
import com.fentevio.carpenter.view.NeedClassPopWindow;
import com.fentevio.carpenter.view.RoundImageView;
import com.kayak.android.util.ToastUtil;
import com.kayak.android.view.PullToRefreshBase;
import com.kayak.android.view.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 需求列表：全部需求、我的需求或我竞标的需求（由extra决定），点开看需求详情和竞标，可去竞标
 */
public class NeedClassActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	/**
	 * Keys of the intent extras. The need code and name seed the filter views, and EXTRA_ISWDJB or
	 * EXTRA_ISPERSONAL with value "01" chooses the list type.
	 */
	public static final String EXTRA_NEEDCODE = "extra_needcode";
	public static final String EXTRA_NEEDNAME = "extra_needname";
	public static final String EXTRA_ISWDJB = "extra_iswdjb";
	public static final String EXTRA_ISPERSONAL = "extra_isPersonal";
	private PullToRefreshListView pullToRefreshListView;
	private ListView mListView;
	private CommonAdapter<NeedClassResponse> needAdapter;
	private List<NeedClassResponse> needData = new ArrayList<NeedClassResponse>();
	private CommonAdapter<NeedDetailsResponse> biddingAdapter;
	private List<NeedDetailsResponse> biddingData = new ArrayList<NeedDetailsResponse>();
	/**
	 * Current page, counted from 1. totalPage is recomputed from each reply's total count and
	 * bounds pull-up loading.
	 */
	private int page = 1;
	private int totalPage = 1;
	/** 01 全部需求，02 我的需求，03 我竞标的需求 */
	private String listType;
	private String title;
	private RelativeLayout rl_need_class;
	private TextView tv_need_class, tv_need_class_code;
	private ScrollView sv_need_detail;
	/**
	 * The need last opened by showDetail. The join button and getBiddingList both read its id.
	 */
	private NeedClassResponse need;
	ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_need_class);
		Intent intent = getIntent();
		// EXTRA_ISWDJB is checked first, so when both extras are "01" the bid list wins. A missing
		// or other value matches neither branch and gives the full list.
		if ("01".equals(intent.getStringExtra(EXTRA_ISWDJB))) {
			listType = "03";
			title = "我的竞标";
		} else if ("01".equals(intent.getStringExtra(EXTRA_ISPERSONAL))) {
			listType = "02";
			title = "我的需求";
		} else {
			listType = "01";
			title = "需求列表";
		}
		titleBar.setTitleText(title);
		// Paired with the unregister call in onDestroy; the receiver reloads the list when the
		// category filter broadcast arrives.
		BroadcastController.register_needClassChooseReceiver(mContext, needClassReceiver);
		rl_need_class = (RelativeLayout) findViewById(R.id.rl_need_class);
		rl_need_class.setOnClickListener(this);
		tv_need_class = (TextView) findViewById(R.id.tv_need_class);
		tv_need_class.setText(intent.getStringExtra(EXTRA_NEEDNAME));
		tv_need_class_code = (TextView) findViewById(R.id.tv_need_class_code);
		tv_need_class_code.setText(intent.getStringExtra(EXTRA_NEEDCODE));
		sv_need_detail = (ScrollView) findViewById(R.id.sv_need_detail);
		findViewById(R.id.btn_need_join).setOnClickListener(this);
		initList();
		initBidding();
		// Starts the first load with a programmatic pull-down refresh.
		pullToRefreshListView.doPullRefreshing(true, 0);
	}

	private void initBidding() {
		InScrollListView lv_need_bidding = (InScrollListView) findViewById(R.id.lv_need_bidding);
		biddingAdapter = new CommonAdapter<NeedDetailsResponse>(mContext, biddingData,
				R.layout.activity_need_bidding_item) {
			@Override
			public void convert(ViewHolder helper, final NeedDetailsResponse item) {
				helper.setText(R.id.tv_bidding_name, item.getCustomName());
				helper.setText(R.id.tv_bidding_time, DateUtil.getDateMistake(item.getNeedBiddingTime()));
				helper.setText(R.id.tv_bidding_title, item.getNeedBiddingTitle());
				helper.setText(R.id.tv_bidding_budget, item.getNeedBiddingLowestBudget() + " - "
						+ item.getNeedBiddingHighestBudget());
				helper.setText(R.id.tv_bidding_scheme, item.getNeedBiddingScheme());
				helper.setText(R.id.tv_bidding_detail, item.getNeedBiddingDetail());
				StringBuilder labels = new StringBuilder();
				// A bid with no labels shows an empty label line. Otherwise the label names are
				// joined by single spaces and the trailing space is trimmed.
				if (item.getLabel() != null) {
					for (NeedDeatilsLabelResponse label : item.getLabel()) {
						labels.append(label.getParamName()).append(' ');
					}
				}
				helper.setText(R.id.tv_bidding_label, labels.toString().trim());
				RoundImageView iv_bidding_head = helper.getView(R.id.iv_bidding_head);
				imageLoader.displayImage(AppConfig.getServerUrl() + item.getCustomeHeadUrl(),
						iv_bidding_head, ImageLoaderUtil.getCommonImageOptions());
				Button btn_bidding_reduce = helper.getView(R.id.btn_bidding_reduce);
				// The withdraw button shows only on bids whose customer id, as a string, equals
				// the current user id; for example, customer 57 matches user "57".
				btn_bidding_reduce.setVisibility(String.valueOf(item.getCustomId())
						.equals(AppConfig.getUserId()) ? View.VISIBLE : View.GONE);
				// Each bind captures the current item, so a click withdraws that row's own bid.
				btn_bidding_reduce.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						reduceJoin(item.getId());
					}
				});
			}
		};
		lv_need_bidding.setAdapter(biddingAdapter);
	}

	private void initList() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_need);
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setScrollLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		mListView = pullToRefreshListView.getRefreshableView();
		needAdapter = new CommonAdapter<NeedClassResponse>(mContext, needData,
				R.layout.activity_need_class_item) {
			@Override
			public void convert(ViewHolder helper, NeedClassResponse item) {
				helper.setText(R.id.tv_need_item_title, item.getNeedTile());
				helper.setText(R.id.tv_need_item_summary, item.getNeedSummary());
				helper.setText(R.id.tv_need_item_class, item.getParamNames());
				helper.setText(R.id.tv_need_item_time, DateUtil.getDateMistake(item.getCreateTime()));
				helper.setText(R.id.tv_need_item_remaining, item.getRemainingTime());
				ImageView iv_need_item = helper.getView(R.id.iv_need_item);
				imageLoader.displayImage(AppConfig.getServerUrl() + item.getNeedPhoto(), iv_need_item,
						ImageLoaderUtil.getCommonImageOptions());
			}
		};
		mListView.setAdapter(needAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showDetail(needData.get(position));
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_need_class:
			// Opens the category popup with the type "need" and both filter text views. The
			// receiver below reloads only on broadcasts carrying the same "need" type, and
			// getListData reads the filter from tv_need_class_code.
			new NeedClassPopWindow(mContext, "need", tv_need_class, tv_need_class_code,
					"XQ001", rl_need_class, "0");
			break;
		case R.id.btn_need_join:
			Intent mIntent = new Intent();
			// Passes the id as a string, together with the title of the need currently shown in
			// the detail view.
			mIntent.putExtra(IwanttoJoinActivity.EXTRA_NEEDID, need.getId() + "");
			mIntent.putExtra(IwanttoJoinActivity.EXTRA_NEEDTITLE, need.getNeedTile());
			mIntent.setClass(mContext, IwanttoJoinActivity.class);
			startActivity(mIntent);
			break;
		}
	}

	private void showDetail(NeedClassResponse item) {
		need = item;
		titleBar.setTitleText(item.getNeedTile());
		((TextView) findViewById(R.id.tv_need_detail_title)).setText(item.getNeedTile());
		((TextView) findViewById(R.id.tv_need_detail_class)).setText(item.getParamNames());
		((TextView) findViewById(R.id.tv_need_detail_status)).setText(item.getNeedStatus());
		((TextView) findViewById(R.id.tv_need_detail_time)).setText(item.getCreateTime());
		((TextView) findViewById(R.id.tv_need_detail_remaining)).setText(item.getRemainingTime());
		((TextView) findViewById(R.id.tv_need_detail_summary)).setText(item.getNeedSummary());
		((TextView) findViewById(R.id.tv_need_detail_content)).setText(item.getNeedDetail());
		imageLoader.displayImage(AppConfig.getServerUrl() + item.getNeedPhoto(),
				(ImageView) findViewById(R.id.iv_need_detail), ImageLoaderUtil.getCommonImageOptions());
		// Old bids are cleared at once so the previous need's bids are not shown while the new
		// request runs.
		biddingData.clear();
		biddingAdapter.notifyDataSetChanged();
		sv_need_detail.setVisibility(View.VISIBLE);
		getBiddingList();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this screen while a detail is open, for example after returning from
		// IwanttoJoinActivity, reloads that need's bids.
		if (sv_need_detail.getVisibility() == View.VISIBLE) {
			getBiddingList();
		}
	}

	@Override
	public void onBackPressed() {
		// The back key first closes the detail and restores the bare title, without the count
		// getListData appends. It leaves the screen only when no detail is open.
		if (sv_need_detail.getVisibility() == View.VISIBLE) {
			sv_need_detail.setVisibility(View.GONE);
			titleBar.setTitleText(title);
		} else {
			super.onBackPressed();
		}
	}

	public void getListData() {
		// The page size is fixed at 10 and must match the divisor used for totalPage when the
		// reply arrives.
		NeedRequest body = new NeedRequest(page + "", "10");
		body.setYWMA("1020");
		body.setCZMA(listType);
		body.setUserID(AppConfig.getUserId());
		// The text "全部" in the code view means no filter and is sent as an empty param code.
		if (tv_need_class_code.getText().toString().equals("全部")) {
			body.setParamCode("");
		} else {
			body.setParamCode(tv_need_class_code.getText().toString());
		}
		String json = new Gson().toJson(body);
		Request2<NeedRequest> request = new Request2<NeedRequest>(Key.md516(json + "YOUR_SIGN_SALT"), body);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", new Gson().toJson(request)).build()
				.execute(new ResponseCallback<GetListResponse<NeedClassResponse>>() {
					@Override
					public void onError(Call call, Exception e) {
						AppContext.ifNet();
						pullToRefreshListView.onPullDownRefreshComplete();
						pullToRefreshListView.onPullUpRefreshComplete();
					}

					@Override
					public void onResponse(String response) {
						RetData<GetListResponse<NeedClassResponse>> list = JSON.parseObject(response,
								new TypeReference<RetData<GetListResponse<NeedClassResponse>>>() {
								});
						if (list.getMSG().getCZJG().equals("000000")) {
							int totalCount = list.getMSG().getCZFH().getTotalCount();
							// This is ceiling division by the page size. A total of 23 gives (23 +
							// 9) / 10 = 3 pages, 20 gives 2, and 0 gives 0.
							totalPage = (totalCount + 9) / 10;
							needData.addAll(list.getMSG().getCZFH().getPageList());
							getTitleBar().setTitleText(title + "(" + totalCount + ")");
							needAdapter.notifyDataSetChanged();
						}
						// Both indicators are closed whatever CZJG says, so a failed reply does
						// not leave the spinner running; onError does the same.
						pullToRefreshListView.onPullDownRefreshComplete();
						pullToRefreshListView.onPullUpRefreshComplete();
						// On page 3 of 3 this is false and pull-up stops loading. With totalPage 0
						// it is false from the start.
						pullToRefreshListView.setHasMoreData(page < totalPage);
					}
				});
	}

	/** 需求的竞标 */
	public void getBiddingList() {
		// Always asks for the first ten bids with no paging, and each successful reply replaces
		// the whole bid list.
		NeedJoinRequest body = new NeedJoinRequest("1", "10");
		body.setYWMA("1021");
		body.setUserID(AppConfig.getUserId());
		body.setNeedId(need.getId());
		String json = new Gson().toJson(body);
		Request2<NeedJoinRequest> request = new Request2<NeedJoinRequest>(Key.md516(json + "YOUR_SIGN_SALT"), body);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", new Gson().toJson(request)).build()
				.execute(new ResponseCallback<GetListResponse<NeedDetailsResponse>>() {
					@Override
					public void onError(Call call, Exception e) {
						AppContext.ifNet();
					}

					@Override
					public void onResponse(String response) {
						RetData<GetListResponse<NeedDetailsResponse>> list = JSON.parseObject(response,
								new TypeReference<RetData<GetListResponse<NeedDetailsResponse>>>() {
								});
						if (list.getMSG().getCZJG().equals("000000")) {
							biddingData.clear();
							biddingData.addAll(list.getMSG().getCZFH().getPageList());
							((TextView) findViewById(R.id.tv_need_bidding_count)).setText("竞标("
									+ list.getMSG().getCZFH().getTotalCount() + ")");
							biddingAdapter.notifyDataSetChanged();
						}
					}
				});
	}

	/** 退出竞标 */
	public void reduceJoin(int needBiddingId) {
		ReducejoinRequest body = new ReducejoinRequest();
		body.setYWMA("1022");
		body.setUserID(AppConfig.getUserId());
		body.setNeedBiddingId(needBiddingId);
		String json = new Gson().toJson(body);
		Request2<ReducejoinRequest> request = new Request2<ReducejoinRequest>(Key.md516(json + "YOUR_SIGN_SALT"), body);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", new Gson().toJson(request)).build()
				.execute(new ResponseCallback<String>() {
					@Override
					public void onError(Call call, Exception e) {
						AppContext.ifNet();
					}

					@Override
					public void onResponse(String response) {
						RetData<String> retData = JSON.parseObject(response,
								new TypeReference<RetData<String>>() {
								});
						if (retData.getMSG().getCZJG().equals("000000")) {
							ToastUtil.showToast(mContext, "已退出竞标！");
							// A successful withdrawal reloads the bids so the removed entry
							// disappears and the count updates.
							getBiddingList();
						} else {
							ToastUtil.showToast(mContext, retData.getMSG().getCZMS());
						}
					}
				});
	}

	private BroadcastReceiver needClassReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only broadcasts whose extra_needtype is "need" reload the list, and other types are
			// ignored.
			if ("need".equals(intent.getStringExtra("extra_needtype"))) {
				pullToRefreshListView.doPullRefreshing(true, 0);
			}
		}
	};

	@Override
	public void onDestroy() {
		BroadcastController.unregisterReceiver(mContext, needClassReceiver);
		super.onDestroy();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down restarts at page 1 and empties the list first, because getListData appends
		// rather than replaces.
		page = 1;
		needData.clear();
		needAdapter.notifyDataSetChanged();
		getListData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Loads the next page only while pages remain. Otherwise the indicator is closed and
		// marked as having no more data; page 2 of 2, for example, stops here.
		if (page < totalPage) {
			page++;
			getListData();
		} else {
			pullToRefreshListView.onPullUpRefreshComplete();
			pullToRefreshListView.setHasMoreData(false);
		}
	}
}
