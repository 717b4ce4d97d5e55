/*
 * Shows a renovation entry application form for the logged-in owner and submits it. At the end of
 * initData, to_renovation_yz posts a 1017 request and fills the read-only house views from the
 * reply, including the deposit. It also stores the reply object, whose id is sent with the
 * application. The submit button validates the form fields and then calls to_renovation, which
 * posts a 1016 request. On success it sets an app flag and closes the screen. The two date fields
 * open a date picker through this activity's onClick.
 */
package com.fentevio.carpenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.BaseReqBody;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.RenovationApplyRequest;
import com.fentevio.carpenter.request.RenovationRequest;
import com.fentevio.carpenter.response.YeRenovationResponse;
import com.fentevio.carpenter.util.Date;
import com.kayak.android.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 *装修申请
 *
 */
public class RenovationApplyActivity extends BaseActivity{

	private CheckBox cb_renovation_apply_mjk;
	private EditText et_renvation_apply_over_time;
	private EditText et_renvation_apply_begin_time;
	/**
	 * Picker helper built for this activity; dateTimePicKDialog3 is handed the EditText that
	 * should receive the chosen value.
	 */
	private Date date;
	private TextView tv_renovation_yz_name,tv_renovation_hx,tv_renovation_money,tv_renovation_pm,tv_renovation_roomid;
	private EditText et_renovation_dw,et_renovation_fzr,et_renovation_idcard,et_renovation_mjk_num,et_renovation_phone;
	/**
	 * Starts as an empty object, so submitting before the 1017 reply arrives sends that object's
	 * id. A successful reply replaces it.
	 */
	private YeRenovationResponse yzRenovationResponse;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_renovation_apply);
		titleBar.setTitleText("装修进场申请");
		initData();
	}
	
	public void initData(){
		date = new Date(this,"");
		cb_renovation_apply_mjk = (CheckBox) findViewById(R.id.cb_renovation_apply_mjk);
		// Pre-checked; the submit handler refuses to send while it is unchecked.
		cb_renovation_apply_mjk.setChecked(true);
		yzRenovationResponse = new YeRenovationResponse();
		et_renvation_apply_over_time = (EditText) findViewById(R.id.et_renvation_apply_over_time);
		et_renvation_apply_begin_time = (EditText) findViewById(R.id.et_renvation_apply_begin_time);
		// Both date fields route clicks to this activity's onClick, which opens a picker for that
		// field.
		et_renvation_apply_begin_time.setOnClickListener(this);
		et_renvation_apply_over_time.setOnClickListener(this);
		tv_renovation_yz_name = (TextView) findViewById(R.id.tv_renovation_yz_name);
		tv_renovation_hx = (TextView) findViewById(R.id.tv_renovation_hx);
		tv_renovation_money = (TextView) findViewById(R.id.tv_renovation_money);
		tv_renovation_pm = (TextView) findViewById(R.id.tv_renovation_pm);
		tv_renovation_roomid = (TextView) findViewById(R.id.tv_renovation_roomid);
		
		et_renovation_dw = (EditText) findViewById(R.id.et_renovation_dw);
		et_renovation_fzr = (EditText) findViewById(R.id.et_renovation_fzr);
		et_renovation_idcard = (EditText) findViewById(R.id.et_renovation_idcard);
		et_renovation_mjk_num = (EditText) findViewById(R.id.et_renovation_mjk_num);
		et_renovation_phone = (EditText) findViewById(R.id.et_renovation_phone);
		
		Button btn_renovation_apply = (Button) findViewById(R.id.btn_renovation_apply);
		btn_renovation_apply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An ID card is optional, but if one is entered it must be exactly 18 characters
				// before the other checks run. Both branches then run the same && chain, which
				// stops at the first field check that fails.
				if (et_renovation_idcard.getText().toString().length() > 0) {
					if (et_renovation_idcard.getText().toString().length()!=18) {
						ToastUtil.showToast(mContext, "身份证格式不对！");
					}else if (!AppContext.etIsEmpty(et_renovation_dw, "装修单位不能为空！")
							&& !AppContext.etIsEmpty(et_renvation_apply_begin_time, "装修开始时间不能为空！")
							&&!AppContext.etIsEmpty(et_renvation_apply_over_time, "装修结束时间不能为空！")
							&&!AppContext.etIsEmpty(et_renovation_fzr, "负责人不能为空！")
							&&!AppContext.isPhone(et_renovation_phone, mContext)) {
						// Reached only when every field check in the chain has passed.
						if (!cb_renovation_apply_mjk.isChecked()) {
							ToastUtil.showToast(mContext, "门禁卡为必选项!");
						}else{
							to_renovation();
						}
					}
					
				}else if (!AppContext.etIsEmpty(et_renovation_dw, "装修单位不能为空！")
							&& !AppContext.etIsEmpty(et_renvation_apply_begin_time, "装修开始时间不能为空！")
							&&!AppContext.etIsEmpty(et_renvation_apply_over_time, "装修结束时间不能为空！")
							&&!AppContext.etIsEmpty(et_renovation_fzr, "负责人不能为空！")
							&&!AppContext.isPhone(et_renovation_phone, mContext)) {
					if (!cb_renovation_apply_mjk.isChecked()) {
						ToastUtil.showToast(mContext, "门禁卡为必选项!");
					}else{
						to_renovation();
					}
				}
			}
		});
		// Runs as soon as the views are bound, because to_renovation later reads the deposit text
		// and the village id that this call fills in.
		to_renovation_yz();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the two date fields are handled; other ids fall through to BaseActivity.
		switch (v.getId()) {
		case R.id.et_renvation_apply_over_time:
			date.dateTimePicKDialog3(et_renvation_apply_over_time);
			break;
		case R.id.et_renvation_apply_begin_time:
			date.dateTimePicKDialog3(et_renvation_apply_begin_time);
			break;
		}
	}
	
	
	
	/**
	 * Builds the application from the form and the stored house record, signs it and posts it.
	 */
	public void to_renovation(){
		String money = tv_renovation_money.getText().toString();
		RenovationApplyRequest body = new RenovationApplyRequest();
		body.setYWMA("1016");
		// IntoBlockNumber is "0" when the box is unchecked or the count is blank; otherwise it is
		// the typed text.
		if (cb_renovation_apply_mjk.isChecked()) {
			if (et_renovation_mjk_num.getText().toString().equals("")) {
				body.setIntoBlockNumber("0");
			}else{
				body.setIntoBlockNumber(et_renovation_mjk_num.getText().toString());
			}
		}else{
			body.setIntoBlockNumber("0");
		}
		// Drops the last character, which is the 元 appended in to_renovation_yz; for example
		// "500元" becomes "500".
		body.setIntoDeposit(money.substring(0, money.length()-1));
		body.setIntoCard(et_renovation_idcard.getText().toString());
		body.setIntoEndTime(et_renvation_apply_over_time.getText().toString());
		body.setIntoPerson(et_renovation_fzr.getText().toString());
		body.setIntoPhone(et_renovation_phone.getText().toString());
		body.setIntoStatusTime(et_renvation_apply_begin_time.getText().toString());
		body.setIntoUnit(et_renovation_dw.getText().toString());
		body.setUserID(AppConfig.getUserId());
		body.setCustomVillageId(yzRenovationResponse.getId()+"");
		// The hash covers the exact body JSON, so the body must not change after this line.
		// Request2 then wraps the hash and the body, and that wrapper is serialised again as the
		// "msg" form parameter.
		String msg2 = new Gson().toJson(body);
		String md5 = Key.md516(msg2+ "YOUR_SIGNATURE_SALT");
		Request2<BaseReqBody> reqVo = new Request2<BaseReqBody>(md5, body);
		String msg = new Gson().toJson(reqVo);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg", msg).build().execute(new ResponseCallback<String>() {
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
				// Only a CZJG of "000000" counts as success; any other code ends silently, and the
				// screen stays open.
				if (retData.getMSG().getCZJG().equals("000000")) {
					AppConfig.setIsDesignJCExist(1);
					ToastUtil.showToast(mContext, "申请成功！");
					finish();
				}
			}
		});
	}
	
	/**
	 * Asks the server for the current user's house details, keyed by the user id as CustomId.
	 */
	public void to_renovation_yz(){
		RenovationRequest body = new RenovationRequest();
		body.setYWMA("1017");
		body.setCustomId(AppConfig.getUserId());
		String msg2 = new Gson().toJson(body);
		String md5 = Key.md516(msg2+ "YOUR_SIGNATURE_SALT");
		Request2<RenovationRequest> reqVo = new Request2<RenovationRequest>(md5, body);
		String msg = new Gson().toJson(reqVo);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg", msg).build().execute(new ResponseCallback<YeRenovationResponse>() {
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
				// The reply is parsed loosely first to read the result code; it is parsed into the
				// typed CZFH record only when that code is "000000".
				RetData<String> retData = JSON.parseObject(response, new TypeReference<RetData<String>>() {});
				if (retData.getMSG().getCZJG().equals("000000")) {
					RetData<YeRenovationResponse> retData2 = JSON.parseObject(response, new TypeReference<RetData<YeRenovationResponse>>() {});
					yzRenovationResponse = retData2.getMSG().getCZFH();
					tv_renovation_roomid.setText(yzRenovationResponse.getVillageRoomNumber());
					tv_renovation_yz_name.setText(yzRenovationResponse.getCustomName());
					tv_renovation_hx.setText(yzRenovationResponse.getVillageHouseType());
					tv_renovation_pm.setText(yzRenovationResponse.getVillageArea());
					// The 元 suffix added here is removed again by to_renovation before sending.
					tv_renovation_money.setText(yzRenovationResponse.getVillageDeposit()+"元");
				}
			} 
		});
	}
	
}
