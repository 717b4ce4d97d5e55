/*
 * Lists the shops of one village, ten per page, in a pull-to-refresh list. Pulling down resets to
 * page 1 and clears the list. Pulling up fetches the next page while page is below total_page.
 * Each getStoreList reply appends its shops to companyStoreData, the list the adapter draws from.
 * When the reply carries a village shop address, a bottom bar shows it. Tapping a row opens
 * StoreHomeListActivity with that shop's fields as extras.
 */
package com.fentevio.carpenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.fentevio.carpenter.request.Company_Round_Request;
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

public class Round_UserActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
	private PullToRefreshListView pullToRefreshListView;
	private ListView mListView;
	private List<CompanyStoreResponse> companyStoreData;
	private CommonAdapter company_storeAdapter;
	private LinearLayout company_list;
	private LinearLayout round_activity_bottom;
	
	private TextView village_address;	
	/**
	 * 1-based index of the last page requested; getStoreList sends it, and onPullUpToRefresh
	 * advances it.
	 */
	private int page = 1;//页数
	/**
	 * Recomputed only from a page-1 reply.
	 */
	private int total_page = 1;
	/**
	 * Read from the VILL_ID extra; an empty value is not sent to the server.
	 */
	private String villageId;
	
	ImageLoader imageLoader = ImageLoader.getInstance();
	private int height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_company_store);
		titleBar.setTitleText("小区店铺");
		initview();
	}
	
	/**
	 * Intent extra key under which callers pass the village id.
	 */
	public static final String VILL_ID = "vill_id";
	
	private void initview() {
		villageId = getIntent().getStringExtra(VILL_ID);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_company_store);
		company_list = (LinearLayout) findViewById(R.id.company_list);
		round_activity_bottom = (LinearLayout) findViewById(R.id.round_activity_bottom);
		village_address = (TextView) findViewById(R.id.village_address);
		company_list.setVisibility(View.GONE);
		pullToRefreshListView.setPullRefreshEnabled(true);// 设置下拉刷新
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setScrollLoadEnabled(true);
		mListView = pullToRefreshListView.getRefreshableView();
		// The adapter is built over this same list object. It must therefore be changed in place
		// with clear and add, never reassigned.
		companyStoreData = new ArrayList<CompanyStoreResponse>();
		initCompanyStoreAdapter(companyStoreData);
		pullToRefreshListView.doPullRefreshing(true, 0);
		// The row position is used directly as an index into companyStoreData.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // One Intent is reused for every tap; each click overwrites the same extras before
            // startActivity.
            Intent mIntent = new Intent();
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mIntent.putExtra("shop_id", companyStoreData.get(position).getShopType());
                mIntent.putExtra("extra_shopid", companyStoreData.get(position).getId() + "");        //商铺ID
                mIntent.putExtra("extra_storenum","");           //商铺编号
                mIntent.putExtra("extra_postion", 0);           //当前位置
                // Store number and position are always empty and 0, and the store type is always
                // "02", whatever row is tapped.
                mIntent.putExtra("extra_storetype", "02");           //商铺类型
                mIntent.putExtra("shop_name", companyStoreData.get(position).getShopName());           //店铺名字
                mIntent.putExtra("extra_storeimage", companyStoreData.get(position).getShopPhoto());           //店铺图片
                mIntent.setClass(mContext, StoreHomeListActivity.class);
                startActivity(mIntent);

            }
        });

	}
	public void initCompanyStoreAdapter(List<CompanyStoreResponse> data) {
		company_storeAdapter = new CommonAdapter<CompanyStoreResponse>(this, data, R.layout.activity_company_store_item) {

			@Override
			public void convert(ViewHolder helper, CompanyStoreResponse item) {
				// Image address is the server URL followed by the shop's relative image path.
				String url = AppConfig.getServerUrl() + item.getShopImage();
				helper.setText(R.id.tv_company_store_addr, item.getShopAddress());
				helper.setText(R.id.tv_company_store_label1, item.getShopRange());
				helper.setText(R.id.tv_company_store_name, item.getShopName());
				RoundImageView iv_company_store = (RoundImageView) helper.getView(R.id.iv_company_store);
				iv_company_store.setTag(url);
				if (iv_company_store.getTag() != null && iv_company_store.getTag().equals(url)) {
					imageLoader.displayImage(AppConfig.getServerUrl() + item.getShopImage(), iv_company_store, ImageLoaderUtil.getCommonImageOptions());
				}
			}
		};
	}
	
	public void getStoreList() {
		// Page number and page size go as strings. The size of 10 must match the divisor used for
		// total_page in onResponse.
		Company_Round_Request body = new Company_Round_Request(page+"","10");
		body.setYWMA("1052");
		body.setUserID(AppConfig.getUserId());
		// With an empty villageId, the body's villageId field is left unset.
		if (!villageId.equals("")) {
			body.villageId = villageId;
		}
		
		String msg2 = new Gson().toJson(body);
		String md5 = Key.md516(msg2+ "YOUR_SIGNATURE_SALT");
		Request2<Company_Round_Request> reqVo = new Request2<Company_Round_Request>(md5, body);
		String msg = new Gson().toJson(reqVo);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg", msg).build().execute(new ResponseCallback<GetListResponse<CompanyStoreResponse>>() {
			@Override 
			public void onBefore(Request request) {
				super.onBefore(request);
				showLoading("正在请求服务器...", true);
			}

			@Override
			public void onAfter() {
				super.onAfter();
				dismissLoading();
				// Completing both refresh indicators here stops the spinners after errors as well
				// as after replies.
				pullToRefreshListView.onPullDownRefreshComplete();
				pullToRefreshListView.onPullUpRefreshComplete();
			}

			@Override
			public void onError(Call call, Exception e) {
				AppContext.ifNet();
			}

			@Override
			public void onResponse(String response) {
				Log.i("ROUND_USER_INFO", response);
				RetData<String> retData = JSON.parseObject(response, new TypeReference<RetData<String>>() {});
				if (retData.getMSG().getCZJG().equals("000000")) {
					RetData<GetListResponse<CompanyStoreResponse>> retData2 = JSON.parseObject(response, new TypeReference<RetData<GetListResponse<CompanyStoreResponse>>>() {});
					// The address bar appears only for a non-empty address. A non-success reply
					// hides it in the else branch.
					if (retData2.getMSG().getCZFH().villageShopAddress != null && !retData2.getMSG().getCZFH().villageShopAddress.equals("")) {
						round_activity_bottom.setVisibility(View.VISIBLE);
						village_address.setText(retData2.getMSG().getCZFH().villageShopAddress);
					}
					
					// Only a page-1 reply clears the list and computes total_page as the
					// rounded-up page count. For example, 25 items gives 25/10 = 2, and remainder
					// 5 makes it 3; exactly 20 gives 2.
					if (page == 1) {
						companyStoreData.clear();
						total_page = retData2.getMSG().getCZFH().getTotalCount() / 10;
						if (retData2.getMSG().getCZFH().getTotalCount() % 10 > 0){
							total_page = total_page + 1;
						}
					}
					
					// Later pages are appended to the rows already shown rather than replacing
					// them.
					for (CompanyStoreResponse model : retData2.getMSG().getCZFH().getPageList()) {
						companyStoreData.add(model);
					}
				}else{
					round_activity_bottom.setVisibility(View.GONE);
				}
				pullToRefreshListView.onPullDownRefreshComplete();
				company_storeAdapter.notifyDataSetChanged();
				pullToRefreshListView.onPullUpRefreshComplete();
			}
			
		});
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// If pages remain, the page is advanced and fetched, and the method returns early;
		// getStoreList's callbacks then close the indicators. Otherwise the view is told there is
		// no more data. For example, with total_page 3 and page 3, hasMoreData becomes false.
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
		// The adapter is attached here, not in initview. Resetting page and clearing the list
		// before the fetch makes the page-1 reply replace the old rows.
		mListView.setAdapter(company_storeAdapter);
		page = 1;
		companyStoreData.clear();
		company_storeAdapter.notifyDataSetChanged();
		getStoreList();
	}
	
	/**
	 * Sends a 1050 request with CZMA "01". Success triggers a pull-down refresh, which reloads
	 * page 1; failure shows the server's CZMS text.
	 */
	public void getListData() {
		CompanyStoreRequest body = new CompanyStoreRequest(page+"","10");
		body.setYWMA("1050");
		body.setUserID(AppConfig.getUserId());
		body.setCZMA("01");
		String msg2 = new Gson().toJson(body);
		String md5 = Key.md516(msg2+ "YOUR_SIGNATURE_SALT");
		Request2<CompanyStoreRequest> reqVo = new Request2<CompanyStoreRequest>(md5, body);
		String msg = new Gson().toJson(reqVo);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg", msg).build().execute(new ResponseCallback<GetListResponse<CompanyStoreResponse>>() {
			@Override 
			public void onBefore(Request request) {
				super.onBefore(request);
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
			public void onResponse(String response) {
				RetData<String> retData = JSON.parseObject(response, new TypeReference<RetData<String>>() {});
				if (retData.getMSG().getCZJG().equals("000000")) {
					pullToRefreshListView.doPullRefreshing(true, 0);
				}else{
					ToastUtil.showToast(Round_UserActivity.this,retData.getMSG().getCZMS());
				}
			}
		});
	}
}
