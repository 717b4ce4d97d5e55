/*
 * Each start posts one sign-in request built from the stored credentials. When CZJG is 000000, it
 * writes the returned LoginResponse into AppContext and AppConfig. The service stops itself from
 * onAfter.
 */
package com.fentevio.carpenter.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.LoginRequest;
import com.fentevio.carpenter.response.LoginResponse;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 登录 后台服务: signs in again (1002) with the phone and the MD5 password stored at login and
 * refreshes the stored user as LoginActivity does, with the unread-customers flag.
 */
public class Login_Service extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With no stored phone there is nothing to sign in with, so the service stops before any
		// request is built.
		if (AppConfig.getUsrephone().length() == 0) {
			stopSelf();
			return START_NOT_STICKY;
		}
		LoginRequest body = new LoginRequest();
		body.setYWMA("1002");
		body.setMemberName(AppConfig.getUsrephone());
		body.setOtherSource("01");
		body.setPassword(AppConfig.getpassword());
		// The key is made from the body's JSON plus the salt, so the body must be complete before
		// this line.
		String key = Key.md516(new Gson().toJson(body) + "YOUR_SIGN_SALT");
		String json = new Gson().toJson(new Request2<LoginRequest>(key, body));
		OkHttpUtils.post()
				.url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", json)
				.build()
				.execute(new ResponseCallback<LoginResponse>() {
					@Override
					public void onAfter() {
						super.onAfter();
						stopSelf();
					}

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						// This first parse uses a String payload just to read CZJG; the typed
						// LoginResponse parse follows only when CZJG is 000000.
						RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>() {});
						if (retData1.getMSG().getCZJG().equals("000000")) {
							LoginResponse user = JSON.parseObject(response, new TypeReference<RetData<LoginResponse>>() {}).getMSG().getCZFH();
							// loginSuc receives the user first; the AppConfig writes below then
							// copy single values out of the same object.
							AppContext.getContext().loginSuc(user);
							// The ids are stored as text, turned into strings by concatenation
							// with an empty string.
							AppConfig.setUserId("" + user.getId());
							AppConfig.setVillageId(user.getVillageId() + "");
							AppConfig.setMineZhicheng(user.getParamName());
							AppConfig.setIsDesignJCExist(user.getIsIntoJCExist());
							AppConfig.setIsDesignXJExist(user.getIsDesignXJExist());
							AppConfig.setIsDesignYFExist(user.getIsDesignYFExist());
							AppConfig.setIsDesignSJExist(user.getIsDesignSJExist());
							AppConfig.setComparryAuthorize(user.getComparryAuthorize());
							AppConfig.setCustomGenre(user.getCustomGenre());
							// Stored through the service's own context under IS_CUSTORM_ID, unlike
							// the static setters above.
							AppConfig.putInt(Login_Service.this, AppConfig.IS_CUSTORM_ID, user.isCustomNnread);
						}
					}
				});
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
