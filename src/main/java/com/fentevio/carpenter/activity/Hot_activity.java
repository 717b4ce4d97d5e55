/*
 * Shows a paged list of recommended stores fetched from the server and opens a store's page when a
 * row is tapped. A pull-down resets to page 1 and calls getStoreList. A pull-up asks for the next
 * page while page is below total_page. getStoreList signs a JSON request and posts it, then
 * appends the returned rows to companyStoreData, the list the adapter also reads. A separate panel
 * lets the user enter an 11-character number, which getListData submits; on success it restarts a
 * pull refresh of the list.
 */
package com.fentevio.carpenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.CompanyStoreRequest;
import com.fentevio.carpenter.response.CompanyStoreResponse;
import com.fentevio.carpenter.response.GetListResponse;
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

public class Hot_activity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
	private PullToRefreshListView pullToRefreshListView;
	private ListView mListView;
	/**
	 * The same list instance is handed to the adapter, so it is changed in place and the adapter
	 * is then notified.
	 */
	private List<CompanyStoreResponse> companyStoreData;
	/**
	 * page is the 1-based page number sent with each request. total_page is recomputed from the
	 * server's total count only when page 1 arrives.
	 */
	private int page = 1;
	private int total_page = 1;
	private CommonAdapter company_storeAdapter;
	/**
	 * Screen height in pixels, read in onCreate and used by the adapter to size the list
	 * container.
	 */
	private int height;
	/**
	 * 线性布局
	 */
	@Bind(R.id.lineayout_listview)
	LinearLayout lineayout_listview;
	/**
	 * 推荐码提交点击
	 */
	@Bind(R.id.print_user_code)
	LinearLayout print_user_code;
	/**
	 * 用于切换布局检测是用户输入号码
	 */
	@Bind(R.id.print_user_phone)
	LinearLayout print_user_phone;
	/**
	 * 用户输入号码输入框
	 */
	@Bind(R.id.user_code_mall)
	EditText user_code_mall;

	/**
	 * Made visible only when the customer genre is 4 (see initview). The code-submit click turns
	 * its background white.
	 */
	@Bind(R.id.tush_username)
	LinearLayout tush_username;
	ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_hot);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		height = metric.heightPixels;
		// Binding comes after setAbContentView so that the bound ids exist in the inflated layout.
		ButterKnife.bind(this);
		titleBar.setTitleText("推荐店铺");
		initview();
	}

	private void initview() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_hot);
		if(AppConfig.getCustomGenre()==4){
			tush_username.setVisibility(View.VISIBLE);
		}
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setScrollLoadEnabled(true);

		mListView = pullToRefreshListView.getRefreshableView();
		companyStoreData = new ArrayList<CompanyStoreResponse>();
		initCompanyStoreAdapter(companyStoreData);

		// Starts a refresh right away so the first page loads as the screen opens.
		pullToRefreshListView.doPullRefreshing(true, 0);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// One Intent is reused for every click. Each click overwrites the same extra keys
			// before starting StoreHomeListActivity.
			Intent mIntent = new Intent();

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes companyStoreData directly, which matches the rows because the
				// adapter shows the same list.
				mIntent.putExtra("shop_id", companyStoreData.get(position).getShopType());
				mIntent.putExtra("extra_shopid", companyStoreData.get(position).getId() + "");
				mIntent.putExtra("extra_storenum", "");
				mIntent.putExtra("extra_postion", 0);
				mIntent.putExtra("extra_storetype", "02");
				mIntent.putExtra("shop_name", companyStoreData.get(position).getShopName());
				mIntent.putExtra("extra_storeimage", companyStoreData.get(position).getShopPhoto());
				mIntent.setClass(mContext, StoreHomeListActivity.class);
				startActivity(mIntent);
			}
		});

		print_user_code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The first click only reveals the phone input panel. Later clicks check the
				// entered text and submit it through getListData only if it is exactly 11
				// characters long.
				if (print_user_phone.getVisibility() == View.GONE) {
					print_user_phone.setVisibility(View.VISIBLE);
					tush_username.setBackgroundResource(R.color.white);
				} else {
					if (user_code_mall.getText().equals("")) {
						ToastUtil.showToast(Hot_activity.this, "推荐码不符合规范");
					} else if(user_code_mall.getText().length()!=11){
						ToastUtil.showToast(Hot_activity.this, "推荐码不符合规范");
					}else{
						getListData();
					}
				}
			}
		});

	}

	public void initCompanyStoreAdapter(final List<CompanyStoreResponse> companyStoreData) {
		company_storeAdapter = new CommonAdapter<CompanyStoreResponse>(this, companyStoreData,
				R.layout.activity_company_store_item) {

			@Override
			public void convert(ViewHolder helper, CompanyStoreResponse item) {
				/* 设置行高动态加载的 */
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (height / 7) * (companyStoreData.size()+1));
				lineayout_listview.setLayoutParams(layoutParams);
				
				
				String imageUrl = AppConfig.getServerUrl() + item.getShopImage();
				helper.setText(R.id.tv_company_store_addr, item.getShopAddress());
				helper.setText(R.id.tv_company_store_label1, item.getShopRange());
				helper.setText(R.id.tv_company_store_name, item.getShopName());
				RoundImageView iv_company_store = (RoundImageView) helper.getView(R.id.iv_company_store);
				iv_company_store.setTag(imageUrl);
				if (iv_company_store.getTag() != null && iv_company_store.getTag().equals(imageUrl)) {
					imageLoader.displayImage(AppConfig.getServerUrl() + item.getShopImage(), iv_company_store,
							ImageLoaderUtil.getCommonImageOptions());
				}
			}

		};

	}

	public void getStoreList() {

		// Asks for page `page` with 10 rows per page. That 10 matches the divisor used to compute
		// total_page in onResponse.
		CompanyStoreRequest body = new CompanyStoreRequest(page + "", "10");
		body.setYWMA("1012");
		body.setUserID(AppConfig.getUserId());
		String strStr = new Gson().toJson(body);
		// The signature is Key.md516 of the body's JSON with a constant string appended. Request2
		// carries the signature beside the body, and the wrapper's JSON is sent in the msg form
		// field.
		String siginStr = Key.md516(strStr + "SIGN_SALT_PLACEHOLDER");
		Request2<CompanyStoreRequest> request2 = new Request2<CompanyStoreRequest>(siginStr, body);
		String jsonStr = new Gson().toJson(request2);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg", jsonStr).build()
				.execute(new ResponseCallback<GetListResponse<CompanyStoreResponse>>() {

					@Override
					public void onBefore(Request request) {
						super.onBefore(request);

					}

					@Override
					public void onAfter() {
						// Stops both refresh indicators after the request finishes, whatever the
						// result.
						pullToRefreshListView.onPullDownRefreshComplete();
						pullToRefreshListView.onPullUpRefreshComplete();
					}

					@Override
					public void onError(Call call, Exception e) {
						AppContext.ifNet();
					}

					@Override
					public void onResponse(String json) {
						Log.i("ss", json);
						// The reply is parsed first with a String payload only to read the result
						// code. Only when that code equals "000000" is the same JSON parsed again
						// with the typed list payload.
						RetData<String> retData = JSON.parseObject(json, new TypeReference<RetData<String>>() {
						});
						if (retData.getMSG().getCZJG().equals("000000")) {
							RetData<GetListResponse<CompanyStoreResponse>> storeData = JSON.parseObject(json,
									new TypeReference<RetData<GetListResponse<CompanyStoreResponse>>>() {
									});
							if (page == 1) {
								companyStoreData.clear();
								// total_page is the total count divided by 10, rounded up. A count
								// of 23 gives 23/10 = 2, and the remainder of 3 raises it to 3. A
								// count of 20 gives exactly 2. A count of 0 gives 0, so a pull-up
								// then reports no more data.
								total_page = storeData.getMSG().getCZFH().getTotalCount() / 10;
								if (storeData.getMSG().getCZFH().getTotalCount() % 10 > 0)
									total_page++;
							}
							List<CompanyStoreResponse> pageList = storeData.getMSG().getCZFH().getPageList();
							// Later pages append, so rows build up until a pull-down clears them.
							for (CompanyStoreResponse store : pageList)
								companyStoreData.add(store);
						}
						// Runs whether or not the code was "000000", so a failed reply still stops
						// the indicators and redraws the rows already held.
						pullToRefreshListView.onPullDownRefreshComplete();
						company_storeAdapter.notifyDataSetChanged();
						pullToRefreshListView.onPullUpRefreshComplete();
					}
				});
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// If more pages remain, the next page is requested and the method returns early, so the
		// request callback stops the indicators. Otherwise both indicators stop here and the list
		// is marked as having no more data.
		boolean hasMoreData = true;
		try {
			if (page < total_page) {
				page++;
				getStoreList();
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

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reattaches the adapter on every pull-down, then resets page and clears the rows before
		// fetching page 1 again.
		mListView.setAdapter(company_storeAdapter);
		page = 1;
		companyStoreData.clear();
		getStoreList();

	}

	/**
	 * Sums the measured height of every row plus one divider between each pair of rows, and sets
	 * that total as the ListView's height. For example, three 100 px rows with 2 px dividers give
	 * 300 + 2*2 = 304 px.
	 */
	public void setHegiht(ListView listview) {
		ListAdapter listadapter = listview.getAdapter();
		if (listadapter != null) {
			int listsize = 0;
			for (int i = 0; i < listadapter.getCount(); i++) {
				View listitem = listadapter.getView(i, null, listview);
				listitem.measure(0, 0);
				listsize = listsize + listitem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listview.getLayoutParams();
			params.height = listsize + (listview.getDividerHeight() * (listadapter.getCount() - 1));
			listview.setLayoutParams(params);
		}
	}

	/**
	 * 提交用户输入的号码，成功后刷新列表
	 */
	public void getListData() {
		// Uses the store request type with a different service code, the entered number in
		// customeTelephone and operation code "01". Signing and posting follow the same steps as
		// getStoreList.
		CompanyStoreRequest body = new CompanyStoreRequest(page + "", "10");
		body.setYWMA("1050");
		body.setUserID(AppConfig.getUserId());
		body.customeTelephone = user_code_mall.getText().toString();
		body.setCZMA("01");
		String jsonStr = new Gson().toJson(body);
		String siginStr = Key.md516(jsonStr + "SIGN_SALT_PLACEHOLDER");
		Request2<CompanyStoreRequest> req2 = new Request2<CompanyStoreRequest>(siginStr, body);
		String entity = new Gson().toJson(req2);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg", entity).build()
				.execute(new ResponseCallback<GetListResponse<CompanyStoreResponse>>() {

					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
						// Shows a loading dialog before sending; onAfter dismisses it.
						showLoading("正在请求服务器...", true);
					}

					@Override
					public void onAfter() {
						super.onAfter();
						dismissLoading();
						pullToRefreshListView.onPullDownRefreshComplete();
						pullToRefreshListView.onPullUpRefreshComplete();
					}

					@Override
					public void onError(Call call, Exception e) {
						AppContext.ifNet();
					}

					@Override
					public void onResponse(String json) {
						RetData<String> respData = JSON.parseObject(json, new TypeReference<RetData<String>>() {
						});
						if (respData.getMSG().getCZJG().equals("000000")) {
							// On success the list is refreshed; otherwise the server's CZMS
							// message is shown as a toast.
							pullToRefreshListView.doPullRefreshing(true, 0);
						} else {
							ToastUtil.showToast(Hot_activity.this, respData.getMSG().getCZMS());
						}

					}
				});

	}

}
