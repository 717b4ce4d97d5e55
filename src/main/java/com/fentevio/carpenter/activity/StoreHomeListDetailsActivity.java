/*
 * Loads a shop entry's details once, when the screen opens; there is no paging or refresh. The
 * shop id and list id come from the intent, and a successful response replaces the whole list.
 * Each row is bound by rebuilding its picture column and its text column from the item.
 */
package com.fentevio.carpenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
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
import com.fentevio.carpenter.request.StoreHomeListDetailsRequest;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.StoreHomeListDetailsResponse;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The details of one entry of a shop's page (1013): per detail a title, pictures, a description
 * and the filled text slots.
 */
public class StoreHomeListDetailsActivity extends BaseActivity {
	/**
	 * The adapter's backing list; it is cleared and refilled in place so the adapter keeps the
	 * same reference.
	 */
	private List<StoreHomeListDetailsResponse> detailsData = new ArrayList<StoreHomeListDetailsResponse>();
	private CommonAdapter<StoreHomeListDetailsResponse> detailsAdapter;
	ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_store_home_list_details);
		// The title is the shop name passed in by the caller under extra_StoreName.
		titleBar.setTitleText(getIntent().getStringExtra("extra_StoreName"));
		detailsAdapter = new CommonAdapter<StoreHomeListDetailsResponse>(mContext, detailsData,
				R.layout.activity_store_home_list_details_item) {
			@Override
			public void convert(ViewHolder helper, StoreHomeListDetailsResponse item) {
				helper.setText(R.id.tv_store_home_list_title, item.getShopDetaiTitle());
				helper.setText(R.id.tv_store_home_list_content, item.getShopDetailContent());
				LinearLayout ll_store_details = helper.getView(R.id.ll_store_details);
				// The row views are reused across items, so the old pictures are removed first;
				// otherwise each bind would append to those of a previous item.
				ll_store_details.removeAllViews();
				// One full-width ImageView is added per URL. adjustViewBounds lets the height
				// follow the picture's aspect ratio under WRAP_CONTENT.
				for (String url : item.getAppShopDetailImageUrl()) {
					ImageView iv = new ImageView(mContext);
					iv.setAdjustViewBounds(true);
					imageLoader.displayImage(AppConfig.getServerUrl() + url, iv, ImageLoaderUtil.getCommonImageOptions());
					ll_store_details.addView(iv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));
				}
				LinearLayout ll_store_home_details_gv = helper.getView(R.id.ll_store_home_details_gv);
				// Cleared for the same reason as the picture column before the text slots are
				// added.
				ll_store_home_details_gv.removeAllViews();
				// The twelve text slots are shown in order; null or empty ones are skipped by
				// TextUtils.isEmpty, so a detail with 3 filled slots shows 3 lines.
				String[] texts = { item.getShopDetaText1(), item.getShopDetaText2(), item.getShopDetaText3(),
						item.getShopDetaText4(), item.getShopDetaText5(), item.getShopDetaText6(),
						item.getShopDetaText7(), item.getShopDetaText8(), item.getShopDetaText9(),
						item.getShopDetaText10(), item.getShopDetaText11(), item.getShopDetaText12() };
				for (String text : texts) {
					if (!TextUtils.isEmpty(text)) {
						TextView tv = new TextView(mContext);
						tv.setText(text);
						ll_store_home_details_gv.addView(tv);
					}
				}
			}
		};
		((ListView) findViewById(R.id.lv_store_home_list_details)).setAdapter(detailsAdapter);
		// Called after the adapter is attached, so the response can fill detailsData and notify
		// the list at once.
		getDetails();
	}

	private void getDetails() {
		StoreHomeListDetailsRequest body = new StoreHomeListDetailsRequest();
		// The request is YWMA 1013 and carries the shop id and shop list id taken from the intent
		// extras.
		body.setYWMA("1013");
		body.setShopId(getIntent().getStringExtra("extra_shopid"));
		body.setShopListId(getIntent().getStringExtra("extra_shopListId"));
		body.setUserID(AppConfig.getUserId());
		String jsonString2 = new Gson().toJson(body);
		// The signature is computed over the body's JSON with a fixed suffix, then wrapped with
		// the body into the msg parameter.
		String signature = Key.md516(jsonString2 + "YOUR_SIGN_SALT");
		String jsonString = new Gson().toJson(new Request2<StoreHomeListDetailsRequest>(signature, body));
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg", jsonString)
				.build().execute(new ResponseCallback<GetListResponse<StoreHomeListDetailsResponse>>() {
					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
						// The loading dialog opens before the request is sent and closes in
						// onAfter, after success or failure.
						showLoading("正在请求服务器...", true);
					}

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
						RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>() {
						});
						if (retData1.getMSG().getCZJG().equals("000000")) {
							RetData<GetListResponse<StoreHomeListDetailsResponse>> retData = JSON.parseObject(response,
									new TypeReference<RetData<GetListResponse<StoreHomeListDetailsResponse>>>() {
									});
							// totalCount is ignored; the page list from this one response becomes
							// the whole list.
							detailsData.clear();
							detailsData.addAll(retData.getMSG().getCZFH().getPageList());
							detailsAdapter.notifyDataSetChanged();
						}
					}
				});
	}
}
