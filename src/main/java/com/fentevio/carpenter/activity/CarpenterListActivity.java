/*
 * Shows a paged, pull-to-refresh list of worker entries for one category and opens a detail screen
 * for a tapped entry. The category label comes from the intent, and getCode turns it into a
 * classify code unless one was chosen in the category popup. getListData builds a signed request
 * for the current page and posts it. Its callback appends the results into carpenterListData, the
 * same list the adapter built once in getData displays. page and totalPage are shared between the
 * pull callbacks and the response callback, and a category-choice broadcast with code GJFL001
 * triggers a reload from page 1.
 */
package com.fentevio.carpenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.Workorder_detail_Activity;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.global.BroadcastController;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.CarpenterRequest;
import com.fentevio.carpenter.response.CarpenterInfoResponse;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.view.KindClassPopWindow;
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

public class CarpenterListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {


	public static final String EXTRA_CLASSIFYCODE = "extra_classifyCode";
	public static final String EXTRA_JUMPTYPE = "extra_jumptype";
	public static final String EXTRA_ISREMEN = "extra_isRemen";
	public static final String WORK_NAME = "work_name";

	private ListView mListView;
	List<CarpenterInfoResponse> carpenterListData;
	CommonAdapter carpenterListAdapter;
	ImageLoader imageLoader = ImageLoader.getInstance();
	PullToRefreshListView pullToRefreshListView;
	private RelativeLayout rl_carpenter_list;
	private EditText tv_carpenter_list;
	private ImageView iv_carpenter_list;
	private Resources resources;
	private int startIndex;
	private final int TOP_REFRESH = 1;
	private final int BOTTOM_REFRESH = 2;
	/**
	 * One-based page currently requested. It is stepped back when a request for a later page
	 * fails.
	 */
	private int page = 1;
	/**
	 * Page count derived from the total reported with page 1, with 10 rows per page.
	 */
	private int totalPage = 1;
	private String jumpType;
	private RelativeLayout rl_carpenter_list_choose;
	private ImageView iv_carpenter_list_choose;
	private TextView tv_carpenter_list_choose;
	private RelativeLayout rl_carpenter_list_clever;
	private ImageView iv_carpenter_list_clever;
	private TextView tv_carpenter_list_clever;
	private int isremen;
	private String type;
	private TextView tv_carpenter_list_allclass_code;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_carpenter_list);
		isremen = getIntent().getIntExtra(EXTRA_ISREMEN, 0);
		type = getIntent().getStringExtra(EXTRA_CLASSIFYCODE);
		// This one code is shown as a label, so the title and getCode both get that label. getCode
		// then maps it to GJFL001001.
		if (type.equals("DPFL001003006")) {
			type = "设计";
		}
		jumpType = getIntent().getStringExtra(EXTRA_JUMPTYPE);
		getTitleBar().setTitleText(type);
		initTitle(type);
		initView();
	}

	public void getData(final List<CarpenterInfoResponse> data) {

		// The adapter wraps the same list instance that getListData fills, so later adds and
		// clears show up after notifyDataSetChanged.
		carpenterListAdapter = new CommonAdapter<CarpenterInfoResponse>(mContext, data, R.layout.activity_carpenter_list_item) {

			@Override
			public void convert(ViewHolder helper, CarpenterInfoResponse item) {

				String imageUrl = AppConfig.getServerUrl() + item.getCustomeHeadUrl();
				helper.setText(R.id.tv_carpenter_list_order, "工地：" + item.getCompanyConstruction());
				// A value of "0" shows the certified label; any other value clears the field.
				if (item.customeAttestation.equals("0")) {
					helper.setText(R.id.tv_carpenter_list_job, "已认证");
				} else {
					helper.setText(R.id.tv_carpenter_list_job, "");
				}
				helper.setText(R.id.tv_carpenter_list_money, "");
				helper.setText(R.id.tv_carpenter_list_time, item.getComparryObtain() + "");
				// Mask the middle digits of the phone number; a missing or short one is not shown
				String phone = item.getCustomePhone() + "";
				// Example: "12345678901" (11 chars) gives head "123****" and tail "8901", which
				// display as "123****8901". A null phone becomes the text "null", which is under 8
				// chars and shows nothing.
				String head = phone.length() < 8 ? "" : phone.substring(0, phone.length() - 8) + "****";
				String tail = phone.length() < 8 ? "" : phone.substring(7, phone.length());
				helper.setText(R.id.tv_carpenter_list_title, item.getCustomName() + head + tail+ "(" + item.getParamName()+")");

				final RoundImageView iv_carpenter_list = (RoundImageView) helper.getView(R.id.iv_carpenter_list);
				// The URL is stored as the view's tag before the image is loaded into it.
				iv_carpenter_list.setTag(imageUrl);
				if (iv_carpenter_list.getTag() != null && iv_carpenter_list.getTag().equals(imageUrl)) {
					imageLoader.displayImage(imageUrl, iv_carpenter_list,
							ImageLoaderUtil.getCommonImageOptions());
				}
			}
		};
		mListView.setAdapter(carpenterListAdapter);
	}

	private void initView() {
		getSearchIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.putExtra("extra_search_content", "");
				mIntent.setClass(mContext, SearchActivity.class);
				startActivity(mIntent);
			}
		});
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_carpenter);
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setScrollLoadEnabled(true);
		// The inner ListView takes the adapter and the item-click listener.
		mListView = pullToRefreshListView.getRefreshableView();
		// Registered here and unregistered in onDestroy.
		BroadcastController.register_needClassChooseReceiver(mContext, needClassReceiver);
		resources = getResources();
		LinearLayout ll_carpenter_list_tj = (LinearLayout) findViewById(R.id.ll_carpenter_list_tj);
		// For jump type "01" the filter bar is hidden.
		if (jumpType.equals("01")) {
			ll_carpenter_list_tj.setVisibility(View.GONE);
		}
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent mIntent = new Intent();
				// position indexes carpenterListData directly, so the list must stay the same
				// instance the adapter shows.
				mIntent.putExtra("carpeneter", carpenterListData.get(position).getCustomName());
				mIntent.putExtra("work_phone", carpenterListData.get(position).getCustomePhone());
				mIntent.putExtra("work_monery", carpenterListData.get(position).getComparryMoney());
				mIntent.putExtra("work_time", carpenterListData.get(position).getComparryObtain());
				mIntent.putExtra("work_order", carpenterListData.get(position).getCompanySheet());
				mIntent.putExtra("work_id", carpenterListData.get(position).getId() + "");
				mIntent.putExtra("work_adreess", carpenterListData.get(position).getCompanyConstruction());
				mIntent.putExtra("customeHeadUrl", carpenterListData.get(position).getCustomeHeadUrl() + "");
				mIntent.setClass(mContext, Workorder_detail_Activity.class);
				startActivity(mIntent);
			}
		});
		// Created before getData and before the first refresh, because onPullDownToRefresh clears
		// this list.
		carpenterListData = new ArrayList<CarpenterInfoResponse>();
		rl_carpenter_list = (RelativeLayout) findViewById(R.id.rl_carpenter_list_allclass);
		rl_carpenter_list_choose = (RelativeLayout) findViewById(R.id.rl_carpenter_list_choose);
		rl_carpenter_list_clever = (RelativeLayout) findViewById(R.id.rl_carpenter_list_clever);
		tv_carpenter_list = (EditText) findViewById(R.id.tv_carpenter_list_allclass);
		tv_carpenter_list_choose = (TextView) findViewById(R.id.tv_carpenter_list_choose);
		tv_carpenter_list_clever = (TextView) findViewById(R.id.tv_carpenter_list_clever);
		iv_carpenter_list = (ImageView) findViewById(R.id.iv_carpenter_list_allclass);
		iv_carpenter_list_choose = (ImageView) findViewById(R.id.iv_carpenter_list_choose);
		iv_carpenter_list_clever = (ImageView) findViewById(R.id.iv_carpenter_list_clever);
		// All three rows are routed to onClick below, which switches on the view id.
		rl_carpenter_list.setOnClickListener(this);
		rl_carpenter_list_choose.setOnClickListener(this);
		rl_carpenter_list_clever.setOnClickListener(this);

		// An empty type leaves the field with the text from the layout.
		if (!type.equals("")) {
			tv_carpenter_list.setText(type);
		}

		tv_carpenter_list_allclass_code = (TextView) findViewById(R.id.tv_carpenter_list_allclass_code);
		// The adapter is attached before the first refresh, because the refresh path calls
		// notifyDataSetChanged on it.
		getData(carpenterListData);
		pullToRefreshListView.doPullRefreshing(true, 0);

	}

	private BroadcastReceiver needClassReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only this action with need type GJFL001 reloads; other broadcasts are ignored.
			if (intent.getAction().equals("com.fentevio.beautiful.ACTION_NEEDCLASSCHOOSE")) {
				if (intent.getStringExtra("extra_needtype").equals("GJFL001")) {
					pullToRefreshListView.doPullRefreshing(true, 0);
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_carpenter_list_allclass:
			tv_carpenter_list.setTextColor(resources.getColor(R.color.btn_blue));
			tv_carpenter_list_clever.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_carpenter_list_choose.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			iv_carpenter_list.setImageResource(R.drawable.btn_shaixuan_h);
			iv_carpenter_list_clever.setImageResource(R.drawable.icon_triangle);
			iv_carpenter_list_choose.setImageResource(R.drawable.icon_triangle);
			// The popup gets the name field and the hidden code view, and getListData reads its
			// classify code from that code view.
			new KindClassPopWindow(v, mContext, "GJFL001",tv_carpenter_list,tv_carpenter_list_allclass_code,"carpenter",rl_carpenter_list);
			break;
		case R.id.rl_carpenter_list_clever:
			// The other two rows only show the same message.
			ToastUtil.showToast(mContext, R.string.zwcgn);
			break;
		case R.id.rl_carpenter_list_choose:
			ToastUtil.showToast(mContext, R.string.zwcgn);
			break;
		}
	}

	/**
	 * Each if is checked in turn, so the last match wins, and a name not listed returns "".
	 * Example: "木匠" gives "GJFL001005". "安装" appears twice with the same code.
	 */
	public String getCode(String name) {
		String code = "";
		if (name.equals("设计")) {
			code = "GJFL001001";
		}
		if (name.equals("巡检")) {
			code = "GJFL001002";
		}
		if (name.equals("水电")) {
			code = "GJFL001003";

		}
		if (name.equals("泥工")) {
			code = "GJFL001004";
		}
		if (name.equals("木匠")) {
			code = "GJFL001005";
		}
		if (name.equals("漆匠")) {
			code = "GJFL001006";
		}
		if (name.equals("维修")) {
			code = "GJFL001007";
		}
		if (name.equals("家政")) {
			code = "GJFL001008";
		}
		if (name.equals("苗木")) {
			code = "GJFL001009";
		}
		if (name.equals("安装")) {
			code = "GJFL0010010";
		}
		if (name.equals("其他")) {
			code = "GJFL0010011";
		}
		if (name.equals("保洁")) {
			code = "GJFL0010016";
		}
		if (name.equals("杂工")) {
			code = "GJFL0010015";
		}
		if (name.equals("搬家")) {
			code = "GJFL0010013";
		}
		if (name.equals("包工")) {
			code = "GJFL0010012";
		}
		if (name.equals("环保")) {
			code = "GJFL0010019";
		}
		if (name.equals("防水")) {
			code = "GJFL0010018";
		}
		if (name.equals("验房")) {
			code = "GJFL0010017";
		}
		if (name.equals("安装")) {
			code = "GJFL0010010";
		}
		if (name.equals("网络")) {
			code = "GJFL0010020";
		}
		return code;
	}

	public void getListData() {
		// The page size "10" must match the 10 used to compute totalPage in the response callback.
		CarpenterRequest body = new CarpenterRequest(page + "", "10");
		if (jumpType.equals("00")) {
			body.setYWMA("1010");
		}
		// Jump type "01" uses a different business code and a construction status. The user id set
		// here is set again below for every jump type.
		if (jumpType.equals("01")) {
			body.setYWMA("1034");
			body.setConstructStatus("006004");
			body.setUserID(AppConfig.getUserId());
		}
		body.setComparryRecommend("1");
		body.setUserID(AppConfig.getUserId());
		// A code chosen in the popup takes priority; otherwise the code comes from the category
		// label.
		if (tv_carpenter_list_allclass_code.getText().toString().equals("")) {
			body.setClassifyCode(getCode(this.type));
		} else {
			body.setClassifyCode(tv_carpenter_list_allclass_code.getText().toString());
		}

		// Sign the request body with the salted MD5 digest
		Gson gson = new Gson();
		String jsonString2 = gson.toJson(body);
		// The digest covers the body's JSON with the salt appended. The salt itself is not sent,
		// only the digest together with the body.
		jsonString2 += "SIGNATURE_SALT_PLACEHOLDER";
		String signature = Key.md516(jsonString2);
		Request2<CarpenterRequest> request = new Request2<CarpenterRequest>(signature, body);
		String jsonString = gson.toJson(request);

		OkHttpUtils
				.post()
				.url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", jsonString)
				.build()
				.execute(new ResponseCallback<GetListResponse<CarpenterInfoResponse>>()
				{

					@Override
					public void onBefore(Request request)
					{
						super.onBefore(request);
					}


					@Override
					public void onAfter()
					{
						super.onAfter();
						// Runs after both success and error, so both refresh indicators stop
						// whatever the outcome.
						pullToRefreshListView.onPullDownRefreshComplete();
						pullToRefreshListView.onPullUpRefreshComplete();
					}

					@Override
					public void onError(Call call, Exception e)
					{
						AppContext.ifNet();
						// Rolling back lets the next pull-up request the same page again. Page 1
						// never drops below 1.
						if (page > 1)
						{
							page--;
						}
					}

					@Override
					public void onResponse(String response)
					{
						Log.i("response_info_userinfo", response);
						// Parsed once with a string payload to read the status code before
						// committing to the typed list parse.
						RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>(){});
						if (retData1.getMSG().getCZJG().equals("000000"))
						{
							RetData<GetListResponse<CarpenterInfoResponse>> retData = JSON.parseObject(response, new TypeReference<RetData<GetListResponse<CarpenterInfoResponse>>>(){});
							if (page == 1)
							{
								// A fresh first page replaces earlier rows instead of adding to
								// them.
								carpenterListData.clear();
							}
							for (CarpenterInfoResponse carpenter : retData.getMSG().getCZFH().getPageList())
							{
								carpenterListData.add(carpenter);
							}
							if (page == 1)
							{
								// Example: a total of 23 gives 23 / 10 = 2, and 23 % 10 = 3 > 0
								// makes it 3. A total of 0 gives 0 pages, so pull-up reports no
								// more data.
								totalPage = retData.getMSG().getCZFH().getTotalCount() / 10;
								if (retData.getMSG().getCZFH().getTotalCount() % 10 > 0)
								{
									totalPage = totalPage + 1;
								}

							}
                            // The title becomes the category text followed by the total count in
                            // parentheses.
                            getTitleBar().setTitleText(tv_carpenter_list.getText().toString() + "(" + retData.getMSG().getCZFH().getTotalCount() + ")");
						}
						else if (page > 1)
						{
							// A non-success status also rolls back a later page, like a network
							// error does.
							page--;
						}
						pullToRefreshListView.onPullDownRefreshComplete();
						carpenterListAdapter.notifyDataSetChanged();
						pullToRefreshListView.onPullUpRefreshComplete();
					}
				});
	}




	@Override
	public void onDestroy() {
		BroadcastController.unregisterReceiver(mContext, needClassReceiver);
		super.onDestroy();
	}




	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reset to page 1 and empty the list before the request, so old rows vanish while loading.
		page = 1;
		carpenterListData.clear();
		carpenterListAdapter.notifyDataSetChanged();
		getListData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		boolean hasMoreData = true;
		try {
			// When more pages remain, the request is sent and this method returns early; the
			// response callback then stops the indicators.
			if (page < totalPage) {
				page++;
				getListData();
				return;
			}
			// No page is left to load, so the indicators stop here and the list is marked as
			// having no more data.
			hasMoreData = false;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		pullToRefreshListView.setHasMoreData(hasMoreData);
	}
}
