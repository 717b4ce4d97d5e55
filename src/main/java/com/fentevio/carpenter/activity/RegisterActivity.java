/*
 * Registers a new user from a name, phone, password and an optional referrer phone. The button
 * listener runs the checks in order and calls toRegister only when all pass. toRegister builds the
 * body, signs its JSON and posts the wrapper as "msg". On success the returned user is stored
 * through AppConfig.Register_user and the screen closes; otherwise the server's CZMS message is
 * shown.
 */
package com.fentevio.carpenter.activity;

import android.os.Bundle;
import android.view.View;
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
import com.fentevio.carpenter.request.Register_request;
import com.fentevio.carpenter.response.RegisterResponse;
import com.fentevio.carpenter.util.EncryptUtil;
import com.kayak.android.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 注册：姓名、手机号、密码和可选的推荐人手机号；成功后保存用户，回到登录。
 */
public class RegisterActivity extends BaseActivity {

    private EditText et_register_name;
    private EditText et_register_phone;
    private EditText et_register_pass;
    private EditText et_register_recommend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_register);
        getTitleBar().setTitleText("注册");
        et_register_name = (EditText) findViewById(R.id.et_register_name);
        et_register_phone = (EditText) findViewById(R.id.et_register_phone);
        et_register_pass = (EditText) findViewById(R.id.et_register_pass);
        et_register_recommend = (EditText) findViewById(R.id.et_register_recommend);
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each check returns early on failure, so only the first problem is reported. A
                // true result from isPhone means the number was rejected.
                if (AppContext.etIsEmpty(et_register_name, "姓名不能为空！")) return;
                if (AppContext.isPhone(et_register_phone, mContext)) return;
                if (AppContext.etIsEmpty(et_register_pass, "密码不能为空！")) return;
                // The referrer phone is optional and is validated only when something was typed.
                if (et_register_recommend.getText().length() > 0
                        && AppContext.isPhone(et_register_recommend, mContext)) return;
                toRegister();
            }
        });
    }

    //调注册接口
    public void toRegister() {
        String phone = et_register_phone.getText().toString().trim();
        Register_request body = new Register_request();
        body.setYWMA("1001");
        body.otherSource = "01";
        // Every sent field is set on the body here, before it is serialized for signing.
        body.customName = et_register_name.getText().toString().trim();
        body.phoneNumber = phone;
        // The same trimmed phone fills both phoneNumber and memberPhone.
        body.memberPhone = phone;
        // The password is not trimmed, so leading or trailing spaces become part of it. The body
        // carries the EncryptUtil.encryptMD5 result rather than the typed text.
        body.password = EncryptUtil.encryptMD5(et_register_pass.getText().toString());
        body.recommendPhone = et_register_recommend.getText().toString().trim();

        String bodyJson = new Gson().toJson(body);
        // The signature covers the body JSON built just above, so the body must not change after
        // this point.
        Request2<Register_request> request = new Request2<>(Key.md516(bodyJson + "YOUR_SIGN_SALT"), body);
        OkHttpUtils.post()
                .url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
                .addParams("msg", new Gson().toJson(request))
                .build()
                .execute(new ResponseCallback<RegisterResponse>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // The dialog is shown before sending and dismissed in onAfter.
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
                        RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>() {});
                        // CZJG is checked on a parse that treats CZFH as a string, and only then
                        // is the reply parsed again with CZFH as a RegisterResponse.
                        if (retData1.getMSG().getCZJG().equals("000000")) {
                            RetData<RegisterResponse> retData = JSON.parseObject(response,
                                    new TypeReference<RetData<RegisterResponse>>() {});
                            // The user is stored with the application context rather than this
                            // activity, which finishes right after.
                            AppConfig.Register_user(AppContext.getContext(), retData.getMSG().getCZFH());
                            ToastUtil.showToast(mContext, "注册成功！");
                            finish();
                        } else {
                            ToastUtil.showToast(mContext, retData1.getMSG().getCZMS());
                        }
                    }
                });
    }
}
