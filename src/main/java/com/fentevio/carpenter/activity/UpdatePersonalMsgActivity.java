/*
 * Edits the user's nickname. The field starts with the current nickname from the intent, and the
 * button sends the trimmed text under YWMA 1032. Only on status 000000 does the screen return
 * RESULT_OK with the new nickname under the same extra key, then close. On any other status or a
 * network error the screen stays open.
 */
package com.fentevio.carpenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.UpdatePersonalMsgRequest;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 修改昵称：保存成功后把新昵称带回 PersonalActivity
 */
public class UpdatePersonalMsgActivity extends BaseActivity {

	private EditText et_update_personal_msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_update_personal_msg);
		titleBar.setTitleText("修改昵称");
		et_update_personal_msg = (EditText) findViewById(R.id.et_update_personal_msg);
		// The field is prefilled from the same extra key that the result is sent back under.
		et_update_personal_msg.setText(getIntent().getStringExtra(PersonalActivity.EXTRA_CODE_NAME));
		Button btn_update_personal_msg = (Button) findViewById(R.id.btn_update_personal_msg);
		btn_update_personal_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request is sent only when AppContext.etIsEmpty returns false for the field.
				if (!AppContext.etIsEmpty(et_update_personal_msg, "昵称不能为空！")) {
					// Leading and trailing spaces are trimmed before sending, so the saved
					// nickname never includes them.
					to_goUpdate(et_update_personal_msg.getText().toString().trim());
				}
			}
		});
	}

	/**
	 * nickName is final so the callback can return exactly the value that was sent, not the
	 * field's text at response time.
	 */
	private void to_goUpdate(final String nickName) {
		UpdatePersonalMsgRequest body = new UpdatePersonalMsgRequest();
		body.setYWMA("1032");
		body.setUserID(AppConfig.getUserId());
		body.setCustomNickName(nickName);
		String json = new Gson().toJson(body);
		// Signed over the body's JSON with a fixed suffix, then sent as msg together with the
		// body.
		Request2<UpdatePersonalMsgRequest> request = new Request2<UpdatePersonalMsgRequest>(Key.md516(json + "SIGN_SALT_PLACEHOLDER"), body);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", new Gson().toJson(request)).build().execute(new ResponseCallback<String>() {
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
				RetData<String> retData = JSON.parseObject(response, new TypeReference<RetData<String>>() {});
				if (retData.getMSG().getCZJG().equals("000000")) {
					Intent data = new Intent();
					// The caller receives the new nickname under EXTRA_CODE_NAME together with
					// RESULT_OK, and finish closes this screen.
					data.putExtra(PersonalActivity.EXTRA_CODE_NAME, nickName);
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
	}
}
