/*
 * Requests a list of plain strings from the server (business code "1035", with classType as the
 * CZMA value) and shows them in a centred full-screen popup; tapping a row copies the string into
 * the passed EditText. The request starts from the constructor, and the popup is created only in
 * the success callback, so nothing appears when the call fails or the result code is not "000000".
 * Each string is wrapped in a KindClassResponse with only its name set, so PopKindAdapter can
 * render it. The window shown is window2, not this instance.
 */
package com.fentevio.carpenter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.PopKindAdapter;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.BaseReqBody;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.KindClassResponse;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class GoContactPopWindow extends PopupWindow {
	/** 获取当前activity 的context **/

	View view;
	private Context context;
	EditText tv_kind;
	TextView tv_code;
	private String catName;
	private PopupWindow window2;
	private LinearLayout ll_provce_all;
	PopKindAdapter popKindAdapter;
	String classType;
	/** 页面view **/
	private View view2;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			default:
				break;
			}
		}
	};
	/** listview 以及 tv_all **/
	private ListView pop_listview;
	private TextView pop_project_tv_all;

	/**
	 * kindClassResponses must exist before getKindClass runs, because the response callback clears
	 * and fills it.
	 */
	public GoContactPopWindow(View view, Context context, String classType,
			final EditText tv_kind, TextView tv_code) {
		super(context);
		this.context = context;
		this.classType = classType;
		this.tv_kind = tv_kind;
		this.tv_code = tv_code;
		kindClassResponses = new ArrayList<KindClassResponse>();
		getKindClass();
	}

	private List<KindClassResponse> kindClassResponses;

	/**
	 * The request body is serialised with Gson, digested together with the sign key by Key.md516,
	 * and wrapped with that digest in a Request2; the wrapper is serialised again and posted as
	 * the single form field "msg".
	 */
	public void getKindClass() {
		BaseReqBody body = new BaseReqBody();
		body.setYWMA("1035");
		body.setCZMA(classType);
		String json = new Gson().toJson(body);
		String md5 = Key.md516(json + "YOUR_SIGN_KEY");
		Request2<BaseReqBody> msg1 = new Request2<>(md5, body);
		String json2 = new Gson().toJson(msg1);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", json2).build()
				.execute(new ResponseCallback<GetListResponse<String>>() {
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
						// A network error only calls AppContext.ifNet; no popup is built and
						// nothing is retried.
						AppContext.ifNet();
					}

					@Override
					public void onResponse(String response) {
						// The response is parsed twice: first as RetData<String> just to read the
						// result code CZJG, then, on success, with the typed payload.
						RetData<String> retData2 = null;
						retData2 = JSON.parseObject(response,
								new TypeReference<RetData<String>>() {
								});
						String czjg = retData2.getMSG().getCZJG();
						// Any other result code leaves the list untouched and shows nothing.
						if (czjg.equals("000000")) {
							// Cleared so a repeated call does not append onto the previous
							// results.
							kindClassResponses.clear();
							RetData<GetListResponse<String>> retData = null;
							retData = JSON
									.parseObject(
											response,
											new TypeReference<RetData<GetListResponse<String>>>() {
											});
							// Each page-list entry is a bare string; id, code and description are
							// set to empty strings and only the name carries data.
							for (int i = 0; i < retData.getMSG().getCZFH().getPageList().size(); i++) {
								KindClassResponse kindClassResponse = new KindClassResponse();
								kindClassResponse.setId("");
								kindClassResponse.setParamCode("");
								kindClassResponse.setParamDescription("");
								kindClassResponse.setParamName(retData
										.getMSG().getCZFH().getPageList().get(i));
								kindClassResponses.add(kindClassResponse);
							}
							PopupWindow popupWindow2 = makePopupWindow2(context,
									kindClassResponses,tv_kind);
							// Centred in the window that holds tv_kind, with no offset.
							popupWindow2.showAtLocation(tv_kind, Gravity.CENTER, 0, 0);
						}
					}
				});
	}

	/**
	 * Each call creates a new PopupWindow and overwrites window2, which the item-click handler
	 * dismisses.
	 */
	private PopupWindow makePopupWindow2(Context cx,
			final List<KindClassResponse> popData,final TextView tv_kind) {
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
				// Only the name is copied into tv_kind.
				tv_kind.setText(popData.get(position).getParamName());
				window2.dismiss();
			}
		});
		return window2;
	}

}
