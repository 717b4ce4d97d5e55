/*
 * Collects a customer's name, phone and remark, checks the first two on submit, and posts them to
 * the app interface endpoint as a signed JSON message. onCreate binds the three fields and the
 * submit listener, and addCustom builds the request body, signs its JSON, wraps signature and body
 * together and sends the wrapper as the "msg" form parameter. A loading dialog covers the request,
 * and the screen closes only when the server reports success.
 */
package com.fentevio.carpenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.activity.BaseActivity;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.Register_Add_Request;
import com.kayak.android.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 添加客户
 */
public class Register_Add extends BaseActivity {
	private EditText et_register_add_name;
	private EditText et_register_add_phone;
	private EditText et_register_add_remark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_register_add);
		getTitleBar().setTitleText("添加客户");
		et_register_add_name = (EditText) findViewById(R.id.et_register_add_name);
		et_register_add_phone = (EditText) findViewById(R.id.et_register_add_phone);
		et_register_add_remark = (EditText) findViewById(R.id.et_register_add_remark);
		findViewById(R.id.btn_register_add_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both checks must return false before submitting. etIsEmpty is true for an empty
				// name, and a true result from isPhone blocks submission. Because &&
				// short-circuits, the phone is not checked while the name is empty.
				if (!AppContext.etIsEmpty(et_register_add_name, "姓名不能为空")
						&& !AppContext.isPhone(et_register_add_phone, Register_Add.this)) {
					addCustom();
				}
			}
		});
	}

	private void addCustom() {
		Register_Add_Request body = new Register_Add_Request();
		body.setYWMA("1046");
		body.setUserID(AppConfig.getUserId());
		body.customName = et_register_add_name.getText().toString().trim();
		body.customePhone = et_register_add_phone.getText().toString().trim();
		// Name and phone are trimmed, but the remark is sent exactly as typed, surrounding spaces
		// included.
		body.setCustomMark(et_register_add_remark.getText().toString());
		String request = new Gson().toJson(body);
		// The signature is taken over the body JSON serialized just above, so every body field has
		// to be set before that serialization.
		String signature = Key.md516(request + "SIGNATURE_SALT_PLACEHOLDER");
		Request2<Register_Add_Request> request1 = new Request2<Register_Add_Request>(signature, body);
		String jsonString = new Gson().toJson(request1);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", jsonString)
				.build()
				.execute(new ResponseCallback<String>() {
					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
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
						RetData<String> retData = JSON.parseObject(response, new TypeReference<RetData<String>>() {
						});
						// Success is decided only by CZJG being "000000". Any other value shows
						// the server's CZMS text and keeps the form open for another try.
						if (retData.getMSG().getCZJG().equals("000000")) {
							ToastUtil.showToast(Register_Add.this, "添加成功");
							finish();
						} else {
							ToastUtil.showToast(Register_Add.this, retData.getMSG().getCZMS());
						}
					}
				});
	}
}
