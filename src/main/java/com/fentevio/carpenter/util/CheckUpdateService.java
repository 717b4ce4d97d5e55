/*
 * Runs one update check per start. It builds an UpdateRequest with the user id and the installed
 * versionCode, signs the body's JSON with Key.md516, wraps key and body in Request2 and posts that
 * JSON as the msg form field. The ResponseCallback saves a usable link, and the service stops
 * itself from onAfter.
 */
package com.fentevio.carpenter.util;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.entity.AppUrlResopnse;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.UpdateRequest;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 版本更新 后台服务: sends the installed version (1090) and keeps the download address the server
 * answers in AppConfig's download-URL setting.
 */
public class CheckUpdateService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		UpdateRequest body = new UpdateRequest();
		body.setYWMA("1090");
		body.setUserID(AppConfig.getUserId());
		try {
			// If the package cannot be found, the version stays unset and the request is still
			// sent.
			body.setCurVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The key covers the body's JSON with the salt appended. Any change made to the body after
		// this line leaves the key describing the old JSON.
		String key = Key.md516(new Gson().toJson(body) + "YOUR_SIGN_SALT");
		String json = new Gson().toJson(new Request2<UpdateRequest>(key, body));
		OkHttpUtils.post()
				.url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", json)
				.build()
				.execute(new ResponseCallback<AppUrlResopnse>() {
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
						// This first parse uses a String payload only to read CZJG; the typed
						// AppUrlResopnse parse runs only when CZJG equals 000000.
						RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>() {});
						if (retData1.getMSG().getCZJG().equals("000000")) {
							RetData<AppUrlResopnse> retData = JSON.parseObject(response, new TypeReference<RetData<AppUrlResopnse>>() {});
							String link = retData.getMSG().getCZFH().getLinkAddress();
							// A missing or empty link leaves the stored download URL as it was.
							if (link != null && link.length() > 0) {
								AppConfig.putString(CheckUpdateService.this, AppConfig.CONF_DOWNLOAD_URL, link);
							}
						}
					}
				});
		// With START_NOT_STICKY, Android does not restart the service to rerun the check if the
		// process is killed.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
