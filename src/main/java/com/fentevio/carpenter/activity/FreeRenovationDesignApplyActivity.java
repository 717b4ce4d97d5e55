/*
 * Lets the owner apply for one of three free services, chosen by the EXTRA_FREE_RENOVATION extra:
 * "check", "design", or any other value for the third kind. onCreate sets the title from that
 * type, then to_goHouse loads the owner's house and fills four read-only fields, and the apply
 * button calls to_apply. Both requests sign their body JSON and post the wrapper as "msg". A
 * successful application sets the matching AppConfig flag to 1 and closes the screen.
 */
package com.fentevio.carpenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.fentevio.carpenter.request.FreeDesignRequest;
import com.fentevio.carpenter.request.YZHouseMessageRequest;
import com.fentevio.carpenter.response.YeRenovationResponse;
import com.kayak.android.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 免费巡检(check)、免费设计(design)、免费验房(yf)申请：显示业主房屋，提交申请，每人只能申请一次
 */
public class FreeRenovationDesignApplyActivity extends BaseActivity {

	/**
	 * Intent extra key for the service type. Its value is kept in type and decides the title, the
	 * design type code sent and which AppConfig flag is set on success.
	 */
	public static final String EXTRA_FREE_RENOVATION = "extra_free_renovation";

	private String type;
	private TextView tv_free_apply_roomid, tv_free_apply_name, tv_free_apply_hx, tv_free_apply_pm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_free_renovation_design_apply);
		type = getIntent().getStringExtra(EXTRA_FREE_RENOVATION);
		if (type.equals("check")) {
			titleBar.setTitleText("免费巡检申请");
		} else if (type.equals("design")) {
			titleBar.setTitleText("免费设计申请");
		} else {
			titleBar.setTitleText("免费验房申请");
		}
		tv_free_apply_roomid = (TextView) findViewById(R.id.tv_free_apply_roomid);
		tv_free_apply_name = (TextView) findViewById(R.id.tv_free_apply_name);
		tv_free_apply_hx = (TextView) findViewById(R.id.tv_free_apply_hx);
		tv_free_apply_pm = (TextView) findViewById(R.id.tv_free_apply_pm);
		Button btn_free_apply = (Button) findViewById(R.id.btn_free_apply);
		btn_free_apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				to_apply();
			}
		});
		to_goHouse();
	}

	/**
	 * 业主房屋信息
	 */
	public void to_goHouse() {
		YZHouseMessageRequest body = new YZHouseMessageRequest();
		body.setYWMA("1017");
		// The owner is identified by the stored user id string parsed into an integer customer id.
		body.setCustomId(Integer.parseInt(AppConfig.getUserId()));
		String json = new Gson().toJson(body);
		Request2<YZHouseMessageRequest> request = new Request2<YZHouseMessageRequest>(Key.md516(json + "YOUR_SIGNATURE_SALT"), body);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", new Gson().toJson(request)).build().execute(new ResponseCallback<YeRenovationResponse>() {
			@Override
			public void onError(Call call, Exception e) {
				AppContext.ifNet();
			}

			@Override
			public void onResponse(String response) {
				RetData<String> retData = JSON.parseObject(response, new TypeReference<RetData<String>>() {});
				// On a non-success CZJG the four house fields stay empty and no message is shown.
				if (retData.getMSG().getCZJG().equals("000000")) {
					YeRenovationResponse house = JSON.parseObject(response, new TypeReference<RetData<YeRenovationResponse>>() {}).getMSG().getCZFH();
					tv_free_apply_roomid.setText(house.getVillageRoomNumber());
					tv_free_apply_name.setText(house.getCustomName());
					tv_free_apply_hx.setText(house.getVillageHouseType());
					tv_free_apply_pm.setText(house.getVillageArea());
				}
			}
		});
	}

	/**
	 * 提交申请，设计类型：0 免费设计，2 免费巡检，3 免费验房
	 */
	public void to_apply() {
		FreeDesignRequest body = new FreeDesignRequest();
		body.setYWMA("1060");
		body.setUserID(AppConfig.getUserId());
		body.setVillageId(AppConfig.getVillageId());
		// Maps the type to the design type code sent: "design" gives "0", "check" gives "2", and
		// any other value, such as "yf", gives "3".
		body.setDesignType(type.equals("design") ? "0" : type.equals("check") ? "2" : "3");
		String json = new Gson().toJson(body);
		Request2<FreeDesignRequest> request = new Request2<FreeDesignRequest>(Key.md516(json + "YOUR_SIGNATURE_SALT"), body);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", new Gson().toJson(request)).build().execute(new ResponseCallback<String>() {
			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				// The dialog shown here is dismissed in onAfter, which runs once the request has
				// finished.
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
				// Only on success does the screen record the application, calling
				// setIsDesignSJExist, setIsDesignXJExist or setIsDesignYFExist with 1 for design,
				// check or the other type. On failure the server's CZMS is shown and the screen
				// stays open.
				if (retData.getMSG().getCZJG().equals("000000")) {
					if (type.equals("design")) {
						AppConfig.setIsDesignSJExist(1);
					} else if (type.equals("check")) {
						AppConfig.setIsDesignXJExist(1);
					} else {
						AppConfig.setIsDesignYFExist(1);
					}
					ToastUtil.showToast(mContext, "申请成功！");
					finish();
				} else {
					ToastUtil.showToast(mContext, retData.getMSG().getCZMS());
				}
			}
		});
	}
}
