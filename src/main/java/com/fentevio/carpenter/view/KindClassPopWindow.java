/*
 * Shows a centred full-screen list of KindClassResponse options and writes the chosen name into
 * tv_kind and its code into tv_code. When clickClass is "collection", the options come from a
 * cached JSON string in AppConfig selected by classType; otherwise they are requested from the
 * server with business code "1008" and classType as paramCode. While the request is in flight, rl
 * is made unclickable; it becomes clickable again in both the error and response callbacks.
 * Choosing an item when classType is "GJFL001" also sends a broadcast carrying classType. The
 * window shown is window2, not this instance.
 */
package com.fentevio.carpenter.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.PopKindAdapter;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.KindClassRequest;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.KindClassResponse;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class KindClassPopWindow extends PopupWindow {
	/** 获取当前activity 的context **/

	View view;
	private Context context;
	EditText tv_kind;
	TextView tv_code;
	RelativeLayout rl;
	private PopupWindow window2;
	PopKindAdapter popKindAdapter;
	String classType, clickClass;
	/** 页面view **/
	private View view2;

	/** 弹窗listview **/
	private ListView pop_listview;

	public KindClassPopWindow(View view, Context context, String classType,
			final EditText tv_kind, TextView tv_code, String clickClass,
			RelativeLayout rl) {
		super(context);
		this.context = context;
		this.classType = classType;
		this.tv_kind = tv_kind;
		this.tv_code = tv_code;
		this.clickClass = clickClass;
		this.rl = rl;
		kindClassResponses = new ArrayList<KindClassResponse>();
		// Only classType values "002" to "006" map to a cached string here, and that string is
		// parsed straight away.
		if (clickClass.equals("collection")) {
			if (classType.equals("005")) {
				response = AppConfig.getCollectionJlwz();
			}
			if (classType.equals("006")) {
				response = AppConfig.getCollectionGjsgzt();
			}
			if (classType.equals("004")) {
				response = AppConfig.getCollectionSgfj();
			}
			if (classType.equals("003")) {
				response = AppConfig.getCollectionSggy();
			}
			if (classType.equals("002")) {
				response = AppConfig.getCollectionSggz();
			}
			RetData<GetListResponse<KindClassResponse>> retData = null;
			retData = JSON
					.parseObject(
							response,
							new TypeReference<RetData<GetListResponse<KindClassResponse>>>() {
							});
			kindClassResponses = retData.getMSG().getCZFH()
					.getPageList();
			// An empty cached list shows no popup.
			if (kindClassResponses.size() > 0) {
				if (window2 == null) {
					PopupWindow popupWindow2 = makePopupWindow2(context,
							kindClassResponses, tv_kind);
					popupWindow2.showAtLocation(tv_kind, Gravity.CENTER, 0, 0);
				}
			}
		} else {
			// Any clickClass other than "collection" goes to the network path.
			if (window2 == null) {
				getKindClass();
			}
		}
	}

	private List<KindClassResponse> kindClassResponses;
	/**
	 * Holds the cached JSON on the "collection" path; the onResponse parameter of the same name
	 * shadows it.
	 */
	String response;

	public void getKindClass() {
		// Disabled so the row cannot start a second request until one of the callbacks re-enables
		// it.
		rl.setClickable(false);
		KindClassRequest body = new KindClassRequest();
		body.setYWMA("1008");
		body.setParamCode(classType);
		String json = new Gson().toJson(body);
		// Signed the same way as the other requests: Gson JSON plus the sign key digested by
		// Key.md516, wrapped in Request2 and posted as "msg".
		String md5 = Key.md516(json + "YOUR_SIGN_KEY");
		Request2<KindClassRequest> msg1 = new Request2<>(md5, body);
		String json2 = new Gson().toJson(msg1);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", json2).build()
				.execute(new ResponseCallback<GetListResponse<KindClassResponse>>() {
					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onAfter() {
						super.onAfter();
					}

					@Override
					public void onError(Call paramCall, Exception paramException) {
						AppContext.ifNet();
						rl.setClickable(true);
					}

					@Override
					public void onResponse(String response) {
						RetData<String> retData2 = null;
						retData2 = JSON.parseObject(response,
								new TypeReference<RetData<String>>() {
								});
						// The first parse only reads the result code; the typed payload is parsed
						// again below when it is "000000".
						String czjg = retData2.getMSG().getCZJG();
						// Re-enabled before the code check, so a non-success result also frees the
						// row.
						rl.setClickable(true);
						if (czjg.equals("000000")) {
							RetData<GetListResponse<KindClassResponse>> retData = null;
							retData = JSON
									.parseObject(
											response,
											new TypeReference<RetData<GetListResponse<KindClassResponse>>>() {
											});
							// Replaces the list with the server's page list rather than appending
							// to it.
							kindClassResponses = retData.getMSG().getCZFH()
									.getPageList();
							PopupWindow popupWindow2 = makePopupWindow2(context,
									kindClassResponses, tv_kind);
							popupWindow2.showAtLocation(tv_kind, Gravity.CENTER, 0, 0);
						}
					}
				});
	}

	private PopupWindow makePopupWindow2(Context cx,
			final List<KindClassResponse> popData, final TextView tv_kind) {
		window2 = new PopupWindow(cx);
		view2 = LayoutInflater.from(cx).inflate(R.layout.pop_kind_listview,
				null);
		view2.setFocusable(true);
		window2.setContentView(view2);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		window2.setBackgroundDrawable(dw);
		window2.update();
		window2.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		window2.setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		window2.setFocusable(true);
		window2.setTouchable(true);
		window2.setOutsideTouchable(false);
		popKindAdapter = new PopKindAdapter(cx, popData);
		pop_listview = (ListView) view2.findViewById(R.id.pop_listview);
		pop_listview.setAdapter(popKindAdapter);
		pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The name goes to tv_kind and the code to tv_code, both from the same row.
				tv_kind.setText(popData.get(position).getParamName());
				tv_code.setText(popData.get(position).getParamCode());
				// Only "GJFL001" sends the broadcast, with classType in the "extra_needtype"
				// extra.
				if (classType.equals("GJFL001")) {
					Intent msgIntent = new Intent(
							"com.fentevio.beautiful.ACTION_NEEDCLASSCHOOSE");
					msgIntent.putExtra("extra_needtype", classType);
					context.sendBroadcast(msgIntent);
				}
				window2.dismiss();
			}
		});
		return window2;
	}

}
