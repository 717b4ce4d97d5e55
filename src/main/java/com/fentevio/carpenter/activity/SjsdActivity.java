/*
 * Lists one of two kinds of nearby entries, picked by the intent's extra_type, in pages of 10 with
 * pull-down refresh and pull-up loading. The pull listeners set page and call getListData. Its
 * callback replaces the rows on page 1 and appends them on later pages, and stops both indicators
 * once the request ends either way.
 */
package com.fentevio.carpenter.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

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
import com.fentevio.carpenter.request.SjsdRequest;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.SjsdResponse;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.kayak.android.view.PullToRefreshBase;
import com.kayak.android.view.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 随叫随到(sjsd，周边类型01)、周边商户(zbsh，周边类型02)列表
 */
public class SjsdActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	private PullToRefreshListView pullToRefreshListView;
	private List<SjsdResponse> sjsdData = new ArrayList<SjsdResponse>();
	private CommonAdapter<SjsdResponse> sjsdAdapter;
	/**
	 * This is "01" when extra_type equals sjsd and "02" for any other value, including a missing
	 * one; the title string follows the same choice.
	 */
	private String peripheralType;
	private int page = 1;
	private int totalPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_sjsd);
		// Comparing from the literal side keeps a missing extra_type string from throwing; it then
		// counts as type 02.
		if ("sjsd".equals(getIntent().getExtras().getString("extra_type"))) {
			peripheralType = "01";
			titleBar.setTitleText(getString(R.string.mine_gv1_label5));
		} else {
			peripheralType = "02";
			titleBar.setTitleText(getString(R.string.mine_gv1_label6));
		}
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_sjsd);
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setScrollLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		sjsdAdapter = new CommonAdapter<SjsdResponse>(mContext, sjsdData, R.layout.activity_sjsd_item) {
			@Override
			public void convert(ViewHolder helper, SjsdResponse item) {
				helper.setText(R.id.tv_sjsd_title, item.getPeripheralTitle());
				helper.setText(R.id.tv_sjsd_content, item.getPeripheralContent());
				helper.setText(R.id.tv_sjsd_address, item.getPeripheralAddress());
				helper.setText(R.id.tv_sjsd_distance, item.getPeripheralDistance());
				ImageLoader.getInstance().displayImage(AppConfig.getServerUrl() + item.getPeripheralUrl(),
						(ImageView) helper.getView(R.id.iv_sjsd), ImageLoaderUtil.getCommonImageOptions());
			}
		};
		pullToRefreshListView.getRefreshableView().setAdapter(sjsdAdapter);
		// Starts the first load with the refresh indicator shown.
		pullToRefreshListView.doPullRefreshing(true, 0);
	}

	public void getListData() {
		SjsdRequest body = new SjsdRequest(page + "", "10");
		body.setYWMA("1061");
		body.setUserID(AppConfig.getUserId());
		// Besides paging, the request carries the user id, the village id from AppConfig and the
		// chosen peripheral type under YWMA 1061.
		body.setVillageId(AppConfig.getVillageId());
		body.setPeripheralType(peripheralType);
		String json = new Gson().toJson(body);
		// The signature is computed over the body's JSON with a fixed suffix, as in the other
		// screens, then sent together with the body in msg.
		Request2<SjsdRequest> request = new Request2<SjsdRequest>(Key.md516(json + "SIGNATURE_SALT_PLACEHOLDER"), body);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", new Gson().toJson(request)).build().execute(new ResponseCallback<GetListResponse<SjsdResponse>>() {
			// The indicators are stopped here, not in onError or onResponse, so one place covers
			// both success and failure.
			@Override
			public void onAfter() {
				super.onAfter();
				pullToRefreshListView.onPullDownRefreshComplete();
				pullToRefreshListView.onPullUpRefreshComplete();
			}

			@Override
			public void onError(Call call, Exception e) {
				AppContext.ifNet();
			}

			@Override
			public void onResponse(String response) {
				RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>() {});
				if (retData1.getMSG().getCZJG().equals("000000")) {
					GetListResponse<SjsdResponse> list = JSON.parseObject(response,
							new TypeReference<RetData<GetListResponse<SjsdResponse>>>() {}).getMSG().getCZFH();
					if (page == 1) {
						sjsdData.clear();
						// For example, 10 entries give 1 page and 11 give (11 + 9) / 10 = 2.
						totalPage = (list.getTotalCount() + 9) / 10;
					}
					sjsdData.addAll(list.getPageList());
					// The list is updated only on status 000000; any other status leaves the shown
					// rows as they were.
					sjsdAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		// A pull-up on the last page switches off more data, so a refresh switches it back on
		// before reloading page 1.
		pullToRefreshListView.setHasMoreData(true);
		getListData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A new page is requested only while page < totalPage; otherwise the footer stops and is
		// marked as having no more data.
		if (page < totalPage) {
			page++;
			getListData();
			return;
		}
		pullToRefreshListView.onPullUpRefreshComplete();
		pullToRefreshListView.setHasMoreData(false);
	}
}
