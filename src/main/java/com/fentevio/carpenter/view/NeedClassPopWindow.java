/*
 * Posts a signed class query and, once the answer comes, builds and shows the popup. The
 * constructor serializes a KindClassRequest, signs it, and sends it as the "msg" form field. The
 * callback checks the result code before it parses the full typed list. show() then wires a
 * ListView whose click fills the two TextViews, broadcasts, and dismisses. Nothing appears if the
 * request fails or the code is not "000000".
 */
package com.fentevio.carpenter.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.PopNeedClassAdapter;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.global.BroadcastController;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.KindClassRequest;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.NeedClassPopResponse;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Class picker: asks 1008 for the classes under paramCode and drops them below the anchor. A pick
 * fills the name and code views and broadcasts ACTION_NEEDCLASSCHOOSE (extra_needtype = type,
 * extra_needname = the name). With flag "0" (a filter) the list starts with "全部", code "全部".
 */
public class NeedClassPopWindow extends PopupWindow {
	private Context context;
	private String type;
	/**
	 * Views filled on a pick; they belong to the caller.
	 */
	private TextView tv_name, tv_code;

	public NeedClassPopWindow(Context context, String type, TextView tv_name, TextView tv_code,
			String paramCode, final View anchor, final String flag) {
		super(context);
		this.context = context;
		this.type = type;
		this.tv_name = tv_name;
		this.tv_code = tv_code;
		KindClassRequest body = new KindClassRequest();
		body.setYWMA("1008");
		body.setParamCode(paramCode);
		// The MD5 signature is computed over exactly this JSON. Request2 then carries the
		// signature together with the same body.
		String json = new Gson().toJson(body);
		String md5 = Key.md516(json + "YOUR_SIGN_KEY");
		String msg = new Gson().toJson(new Request2<KindClassRequest>(md5, body));
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", msg).build()
				.execute(new ResponseCallback<GetListResponse<NeedClassPopResponse>>() {
					@Override
					public void onError(Call call, Exception e) {
						// Only AppContext.ifNet() runs here; no popup is shown.
						AppContext.ifNet();
					}

					@Override
					public void onResponse(String response) {
						// First parse, untyped, reads only MSG.CZJG. The typed parse of the list
						// runs only on success.
						RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>() {
						});
						if (retData1.getMSG().getCZJG().equals("000000")) {
							RetData<GetListResponse<NeedClassPopResponse>> retData = JSON.parseObject(response,
									new TypeReference<RetData<GetListResponse<NeedClassPopResponse>>>() {
									});
							List<NeedClassPopResponse> classes = retData.getMSG().getCZFH().getPageList();
							// The extra entry goes in at index 0, so every server entry shifts
							// down by one position. Its name and code are both "全部".
							if (flag.equals("0")) {
								NeedClassPopResponse all = new NeedClassPopResponse();
								all.setParamName("全部");
								all.setParamCode("全部");
								classes.add(0, all);
							}
							show(classes, anchor);
						}
					}
				});
	}

	/**
	 * Runs only from the response callback, so the window has no content until the answer arrives.
	 */
	private void show(final List<NeedClassPopResponse> classes, View anchor) {
		View view = LayoutInflater.from(context).inflate(R.layout.pop_kind_listview, null);
		ListView pop_listview = (ListView) view.findViewById(R.id.pop_listview);
		pop_listview.setAdapter(new PopNeedClassAdapter(context, classes, type));
		pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The position indexes the same list given to the adapter, including the inserted
				// "全部" entry.
				NeedClassPopResponse picked = classes.get(position);
				tv_name.setText(picked.getParamName());
				tv_code.setText(picked.getParamCode());
				Intent intent = new Intent(BroadcastController.ACTION_NEEDCLASSCHOOSE);
				intent.putExtra("extra_needtype", type);
				intent.putExtra("extra_needname", picked.getParamName());
				context.sendBroadcast(intent);
				dismiss();
			}
		});
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// A transparent background drawable lets an outside touch or back dismiss the PopupWindow,
		// together with the two flags below.
		setBackgroundDrawable(new ColorDrawable(0));
		setFocusable(true);
		setOutsideTouchable(true);
		// The popup drops below the anchor at full width, as tall as the list.
		showAsDropDown(anchor);
	}
}
