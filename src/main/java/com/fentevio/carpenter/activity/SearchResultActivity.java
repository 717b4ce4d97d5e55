/*
 * Runs a paged search and lists the results, opening the detail screen for carpenter rows.
 * onCreate builds the list adapter and starts the first refresh. The pull listeners set page and
 * call getListData, which posts the signed request. Its callback either replaces the rows (page 1)
 * or appends them (later pages), then updates totalPage and the title count. page and totalPage
 * are the only paging state, shared by the listeners and the callback.
 */
package com.fentevio.carpenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.Workorder_detail_Activity;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.SearchRequest;
import com.fentevio.carpenter.response.CarpenterInfoResponse;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.NeedClassResponse;
import com.fentevio.carpenter.response.WorkOrderResponse;
import com.fentevio.carpenter.util.DateUtil;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.view.RoundImageView;
import com.kayak.android.view.PullToRefreshBase;
import com.kayak.android.view.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 搜索结果：按 SearchActivity 所选的 extra_search_type 搜工单（0，sheetName）、需求（1，needTile）或工匠（2，customName）
 */
public class SearchResultActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	private PullToRefreshListView pullToRefreshListView;
	/**
	 * Rows of all three response types are kept together as Object; convert and the click listener
	 * tell them apart with instanceof.
	 */
	private List<Object> searchData;
	private CommonAdapter<Object> searchAdapter;
	private String content;
	/**
	 * When the intent carries no type, 2 is used, so a plain launch searches carpenters.
	 */
	private int searchType;
	/**
	 * The page is 1-based and is the page most recently requested; totalPage is recomputed only
	 * when a page-1 response arrives.
	 */
	private int page = 1;
	private int totalPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_search_result);
		content = getIntent().getStringExtra("extra_search_content");
		searchType = getIntent().getIntExtra("extra_search_type", 2);
		getTitleBar().setTitleText(content);
		searchData = new ArrayList<Object>();
		searchAdapter = new CommonAdapter<Object>(mContext, searchData, R.layout.activity_carpenter_list_item) {
			@Override
			public void convert(ViewHolder helper, Object row) {
				// The branch is chosen by the row's runtime class; any row that is neither a work
				// order nor a need is cast to CarpenterInfoResponse.
				if (row instanceof WorkOrderResponse) {
					WorkOrderResponse order = (WorkOrderResponse) row;
					// The customer name and phone are joined with no separator, and the job label
					// is left empty for orders.
					show(helper, order.getSheetName(), order.getCustomName() + order.getCustomePhone(),
							DateUtil.getDateMistake(order.getSheetTime()), "", order.getSheetUrl());
				} else if (row instanceof NeedClassResponse) {
					NeedClassResponse need = (NeedClassResponse) row;
					show(helper, need.getNeedTile(), need.getNeedSummary(), DateUtil.getDateMistake(need.getCreateTime()),
							need.getParamNames(), need.getNeedPhoto());
				} else {
					CarpenterInfoResponse item = (CarpenterInfoResponse) row;
					// The label reads 已认证 only when customeAttestation is the string "0";
					// comparing from the literal side keeps a null value from throwing.
					show(helper, item.getCustomName() + "(" + item.getParamName() + ")", "工地：" + item.getCompanyConstruction(),
							item.getComparryObtain() + "", "0".equals(item.customeAttestation) ? "已认证" : "", item.getCustomeHeadUrl());
				}
			}
		};
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_search);
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setScrollLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		ListView mListView = pullToRefreshListView.getRefreshableView();
		mListView.setAdapter(searchAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only carpenter rows open Workorder_detail_Activity; taps on order or need rows
				// do nothing.
				if (!(searchData.get(position) instanceof CarpenterInfoResponse)) {
					return;
				}
				CarpenterInfoResponse item = (CarpenterInfoResponse) searchData.get(position);
				Intent mIntent = new Intent(mContext, Workorder_detail_Activity.class);
				mIntent.putExtra("carpeneter", item.getCustomName());
				mIntent.putExtra("work_phone", item.getCustomePhone());
				mIntent.putExtra("work_monery", item.getComparryMoney());
				mIntent.putExtra("work_time", item.getComparryObtain());
				mIntent.putExtra("work_order", item.getCompanySheet());
				// The id is turned into a string, so the receiving screen reads work_id as a
				// String extra.
				mIntent.putExtra("work_id", item.getId() + "");
				mIntent.putExtra("work_adreess", item.getCompanyConstruction());
				mIntent.putExtra("customeHeadUrl", item.getCustomeHeadUrl() + "");
				startActivity(mIntent);
			}
		});
		// Shows the refresh indicator and triggers the first load once the list and its listeners
		// are set up.
		pullToRefreshListView.doPullRefreshing(true, 0);
	}

	public void getListData() {
		// The page size of 10 is sent as a string and must match the divisor used for totalPage in
		// onResponse.
		SearchRequest body = new SearchRequest(page + "", "10");
		// Every request in these files posts to the same appInterface.do URL and differs in its
		// YWMA code; this one sends 1301.
		body.setYWMA("1301");
		body.setUserID(AppConfig.getUserId());
		// Only one search field is filled, the one that matches searchType; the other two stay
		// unset in the body.
		if (searchType == 0) {
			body.setSheetName(content);
		} else if (searchType == 1) {
			body.setNeedTile(content);
		} else {
			body.setCustomName(content);
		}
		// The signature is made from the body's Gson JSON with a fixed suffix, before wrapping, so
		// it covers only the body. The wrapper holding the signature and the body is sent as the
		// form field msg.
		String jsonString2 = new Gson().toJson(body);
		String signature = Key.md516(jsonString2 + "SIGNATURE_SALT_PLACEHOLDER");
		Request2<SearchRequest> request = new Request2<SearchRequest>(signature, body);
		OkHttpUtils.post()
				.url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", new Gson().toJson(request))
				.build()
				.execute(new ResponseCallback<GetListResponse<Object>>() {
					@Override
					public void onError(Call call, Exception e) {
						AppContext.ifNet();
						// Both indicators are stopped on failure as well, so the list can be
						// pulled again.
						pullToRefreshListView.onPullDownRefreshComplete();
						pullToRefreshListView.onPullUpRefreshComplete();
					}

					@Override
					public void onResponse(String response) {
						// The first parse reads only the status CZJG. The second parse uses the
						// element type for searchType, so pageList holds real response objects and
						// the instanceof checks in convert match.
						RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>(){});
						if (retData1.getMSG().getCZJG().equals("000000")) {
							GetListResponse<?> found = searchType == 0
									? JSON.parseObject(response, new TypeReference<RetData<GetListResponse<WorkOrderResponse>>>(){}).getMSG().getCZFH()
									: searchType == 1
									? JSON.parseObject(response, new TypeReference<RetData<GetListResponse<NeedClassResponse>>>(){}).getMSG().getCZFH()
									: JSON.parseObject(response, new TypeReference<RetData<GetListResponse<CarpenterInfoResponse>>>(){}).getMSG().getCZFH();
							int totalCount = found.getTotalCount();
							// A page-1 response replaces the list, and any later page appends to
							// it.
							if (page == 1) {
								searchData.clear();
								// This rounds up: 25 results give (25 + 9) / 10 = 3 pages, 10 give
								// 1, and 0 give 0, so pulling up never loads more.
								totalPage = (totalCount + 9) / 10;
							}
							searchData.addAll(found.getPageList());
							// With 25 matches for oak, the title becomes oak(25).
							getTitleBar().setTitleText(content + "(" + totalCount + ")");
						}
						// The adapter is refreshed and the indicators are stopped even when the
						// status is not 000000.
						searchAdapter.notifyDataSetChanged();
						pullToRefreshListView.onPullDownRefreshComplete();
						pullToRefreshListView.onPullUpRefreshComplete();
					}
				});
	}

	/** One result row: title, second line, time, label and picture. */
	private static void show(ViewHolder helper, String title, String line, String time, String job, String picture) {
		// The job and money views are always overwritten, because recycled rows would otherwise
		// keep the text of an earlier item.
		helper.setText(R.id.tv_carpenter_list_title, title);
		helper.setText(R.id.tv_carpenter_list_order, line);
		helper.setText(R.id.tv_carpenter_list_time, time);
		helper.setText(R.id.tv_carpenter_list_job, job);
		helper.setText(R.id.tv_carpenter_list_money, "");
		RoundImageView iv_carpenter_list = helper.getView(R.id.iv_carpenter_list);
		// The picture field is a path that is appended to the server URL.
		ImageLoader.getInstance().displayImage(AppConfig.getServerUrl() + picture, iv_carpenter_list,
				ImageLoaderUtil.getCommonImageOptions());
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to page 1 makes the response clear the list and recompute totalPage.
		page = 1;
		getListData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With page 2 and totalPage 3, this loads page 3. On the next pull page equals totalPage,
		// so the indicator stops and no further page is marked as available.
		if (page < totalPage) {
			page++;
			getListData();
			return;
		}
		pullToRefreshListView.onPullUpRefreshComplete();
		pullToRefreshListView.setHasMoreData(false);
	}
}
