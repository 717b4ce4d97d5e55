/*
 * Shows one craftsman's details. The name, phone, rate, time, order, site and head image come
 * straight from the launching intent's extras, and getDetail then asks the server for the rest.
 * The request carries the "work_id" extra as craftsmanId, is signed over its body JSON and is
 * posted as the "msg" parameter. On success the reply replaces the name line, fills the remark and
 * appends the craftsman's work orders to the list the adapter is bound to.
 */
package com.fentevio.carpenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.activity.BaseActivity;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.response.Response_work_order_info;
import com.fentevio.carpenter.response.WorkOrderResponse;
import com.fentevio.carpenter.response.Work_infomation;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.view.InScrollListView;
import com.fentevio.carpenter.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 工匠详情：列表传来的工匠信息，加上服务器的工种、备注和他的工单
 */
public class Workorder_detail_Activity extends BaseActivity {

	private TextView tv_workorder_detail_name, tv_workorder_detail_mark;
	/**
	 * Backing list for workOrderAdapter. The adapter reads this same list object, so it is filled
	 * in place and followed by notifyDataSetChanged rather than reassigned.
	 */
	private List<WorkOrderResponse> workOrderData = new ArrayList<WorkOrderResponse>();
	private CommonAdapter<WorkOrderResponse> workOrderAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_workorder_detail);
		Intent intent = getIntent();
		getTitleBar().setTitleText(intent.getStringExtra("carpeneter"));
		tv_workorder_detail_name = (TextView) findViewById(R.id.tv_workorder_detail_name);
		tv_workorder_detail_mark = (TextView) findViewById(R.id.tv_workorder_detail_mark);
		// The intent name is shown first so the name line is not blank while the request runs, and
		// a successful reply overwrites it.
		tv_workorder_detail_name.setText(intent.getStringExtra("carpeneter"));
		((TextView) findViewById(R.id.tv_workorder_detail_phone)).setText(intent.getStringExtra("work_phone"));
		((TextView) findViewById(R.id.tv_workorder_detail_money)).setText("收费:" + intent.getStringExtra("work_monery") + "元/㎡");
		((TextView) findViewById(R.id.tv_workorder_detail_time)).setText(intent.getStringExtra("work_time"));
		((TextView) findViewById(R.id.tv_workorder_detail_order)).setText("工单：" + intent.getStringExtra("work_order"));
		((TextView) findViewById(R.id.tv_workorder_detail_addr)).setText("工地：" + intent.getStringExtra("work_adreess"));
		RoundImageView iv_head = (RoundImageView) findViewById(R.id.iv_workorder_detail_head);
		// The extra holds a path that is appended to the server URL to form the image address.
		ImageLoader.getInstance().displayImage(AppConfig.getServerUrl() + intent.getStringExtra("customeHeadUrl"), iv_head,
				ImageLoaderUtil.getCommonImageOptions());
		workOrderAdapter = new CommonAdapter<WorkOrderResponse>(this, workOrderData, android.R.layout.simple_list_item_2) {
			@Override
			public void convert(ViewHolder helper, WorkOrderResponse item) {
				helper.setText(android.R.id.text1, item.getSheetName());
				// Each row uses the platform's two-line item: the sheet name on top, then the
				// village name and sheet time separated by two spaces.
				helper.setText(android.R.id.text2, item.getVillageName() + "  " + item.getSheetTime());
			}
		};
		((InScrollListView) findViewById(R.id.lv_workorder_detail)).setAdapter(workOrderAdapter);
		getDetail(intent.getStringExtra("work_id"));
	}

	private void getDetail(String craftsmanId) {
		Response_work_order_info body = new Response_work_order_info();
		body.setYWMA("1302");
		body.setUserID(AppConfig.getUserId());
		body.craftsmanId = craftsmanId;
		String jsonString2 = new Gson().toJson(body);
		String signature = Key.md516(jsonString2 + "SIGNATURE_SALT_PLACEHOLDER");
		Request2<Response_work_order_info> request = new Request2<Response_work_order_info>(signature, body);
		OkHttpUtils.post()
				.url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", new Gson().toJson(request))
				.build()
				.execute(new ResponseCallback<Work_infomation<WorkOrderResponse>>() {
					@Override
					public void onError(Call call, Exception e) {
						AppContext.ifNet();
					}

					@Override
					public void onResponse(String response) {
						// The reply is parsed twice. The first parse reads CZFH as a plain string
						// only to check CZJG, and on success a second parse uses the full typed
						// shape to get the craftsman info.
						RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>(){});
						if (retData1.getMSG().getCZJG().equals("000000")) {
							Work_infomation<WorkOrderResponse> info = JSON.parseObject(response,
									new TypeReference<RetData<Work_infomation<WorkOrderResponse>>>(){}).getMSG().getCZFH();
							// The name and parameter name combine as name(type), so a name N with
							// type T reads N(T).
							tv_workorder_detail_name.setText(info.customName + "(" + info.paramName + ")");
							tv_workorder_detail_mark.setText(info.customMark);
							// Orders are appended, not replaced; getDetail runs once from
							// onCreate, so the list starts empty. On a non-success CZJG nothing on
							// screen changes and no message is shown.
							workOrderData.addAll(info.idArray);
							workOrderAdapter.notifyDataSetChanged();
						}
					}
				});
	}
}
