/*
 * Runs the login screen: once neither input is empty, it posts a signed JSON login request to the
 * app interface endpoint. A LoginRequest holds the account, an MD5 hash of the password and fixed
 * business codes; it is serialized with Gson, signed with Key.md516 over that JSON plus a salt,
 * wrapped in Request2, and sent as the single form field "msg". The reply is parsed twice with
 * fastjson: first to read the result code, then, on success, as a LoginResponse whose fields are
 * saved into AppConfig before MainActivity opens and this activity finishes. JPush is kept in step
 * with resume and pause, and Back exits the whole app.
 */
package com.fentevio.carpenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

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
import com.fentevio.carpenter.request.LoginRequest;
import com.fentevio.carpenter.response.LoginResponse;
import com.fentevio.carpenter.util.EncryptUtil;
import com.kayak.android.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

public class LoginActivity extends BaseActivity {

    private Button btn_login;//登录按钮

    private EditText login_editText_account;// 登录账号输入框
    private EditText login_editText_pass;// 登录密码输入框

    private TextView register; //注册

    /**
     * Kept as fields because the success callback reads them again later, to store the phone
     * number and the password hash in AppConfig.
     */
    private String userName; // 用户输入的手机号
    private String pass; // 用户输入的密码

    /**
     * Set by login_info to the vertical gap between the logo and the password field, in pixels.
     */
    private int macount; //移动距离
    private int height_bottom;//底部的高度
    private ImageView imageView;
    private ImageView login_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    // 初始化控件
    public void initView() {
        login_logo=(ImageView)findViewById(R.id.login_logo);
        register = (TextView) findViewById(R.id.register);
        register.setClickable(true);
        login_editText_account = (EditText) findViewById(R.id.login_editText_account);
        login_editText_pass = (EditText) findViewById(R.id.login_editText_pass);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The account is checked before the password, so when both are empty only the
                // account check runs and the click stops there.
                if(AppContext.etIsEmpty(login_editText_account, "用户名不能为空！"))return;
                if (AppContext.etIsEmpty(login_editText_pass, "密码不能为空！"))return;
                toLogin();

            }
        });
        register.setOnClickListener(new TextviewOnclick());
    }

    /**
     * Moves the logo down by the password field's top minus the logo's top; for example, with the
     * logo at 100 and the field at 400, the logo slides 300 pixels. getTop is only meaningful
     * after layout, so calling this before layout yields 0 positions.
     */
    public void login_info(){
        int height= login_logo.getTop();//控件顶部坐标
        int boot_height=login_editText_pass.getTop();
        macount=boot_height-height;
        ViewCompat.animate(login_logo)
                .translationY(macount)
                .start();
    }

    /**
     * Dispatches by view id; only the register text opens RegisterActivity, and any other id does
     * nothing.
     */
    private class TextviewOnclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.register:
                    Intent intent = new Intent(LoginActivity.this,
                            RegisterActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
    
    //调登录接口
    public void toLogin() {
        userName = login_editText_account.getText().toString();
        pass = login_editText_pass.getText().toString();
        LoginRequest body =new LoginRequest();
        body.setYWMA("1002");
        body.setMemberName(userName);
        body.setOtherSource("01");
        // The password leaves the device only as an EncryptUtil MD5 hash, and the same hash is
        // what gets stored on success.
        body.setPassword(EncryptUtil.encryptMD5(pass));

        Gson gson = new Gson();
        // The signature covers the exact JSON text of the body, so adding or renaming LoginRequest
        // fields changes both the payload and its signature.
        String bodyJson = gson.toJson(body);
        String key = bodyJson + "YOUR_SIGN_SALT";
        String keyMD5 = Key.md516(key);
        Request2<LoginRequest> request = new Request2<>(keyMD5, body);
        Gson gson1 = new Gson();
        final String json = gson1.toJson(request);
        // The whole signed envelope travels as one POST form parameter named "msg".
        OkHttpUtils.post()
                    .url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
                .addParams("msg", json)
                .build()

                .execute(new ResponseCallback<LoginResponse>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // The loading dialog shown here is closed in onAfter, which the callback
                        // runs after either outcome.
                        showLoading("正在请求服务器...", true);

                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        dismissLoading();

                    }

                    @Override
                    public void onError(Call call, Exception e) {

                        // On a network or transport failure only AppContext.ifNet runs; no login
                        // message is shown.
                        AppContext.ifNet();
                    }

                    @Override
                    public void onResponse(String response) {
                        String czjg;
                        // The payload type is unknown until the result code is read, so the reply
                        // is first parsed with a String payload just to get CZJG, and then parsed
                        // again with the LoginResponse type.
                        RetData<String> retData1 = JSON.parseObject(response,new TypeReference<RetData<String> >(){});
                        czjg = retData1.getMSG().getCZJG();

                        if(czjg.equals("000000")) {
                            RetData<LoginResponse> retData = JSON.parseObject(response,new TypeReference<RetData<LoginResponse> >(){});
                            AppContext.getContext().loginSuc(retData.getMSG().getCZFH());
                            // Numeric id and village id become strings by concatenation with an
                            // empty string before being stored.
                            AppConfig.setUserId(""+retData.getMSG().getCZFH().getId());
                            AppConfig.setVillageId(retData.getMSG().getCZFH().getVillageId()+"");
                            AppConfig.setMineZhicheng(retData.getMSG().getCZFH().getParamName());
                            AppConfig.setIsDesignJCExist(retData.getMSG().getCZFH().getIsIntoJCExist());
                            AppConfig.setIsDesignXJExist(retData.getMSG().getCZFH().getIsDesignXJExist());
                            AppConfig.setIsDesignYFExist(retData.getMSG().getCZFH().getIsDesignYFExist());
                            AppConfig.setIsDesignSJExist(retData.getMSG().getCZFH().getIsDesignSJExist());
                            AppConfig.setComparryAuthorize(retData.getMSG().getCZFH().getComparryAuthorize());
                            AppConfig.setCustomGenre(retData.getMSG().getCZFH().getCustomGenre());
                            AppConfig.setpassword(EncryptUtil.encryptMD5(pass));
                            AppConfig.setUsrephone(userName);
                            Intent mIntent = new Intent();
                            // MainActivity switches to the neighbour tab only when this extra is
                            // "01", so "00" leaves its default tab.
                            mIntent.putExtra("extra_ismeassage", "00");
                            mIntent.setClass(mContext, MainActivity.class);
                            startActivity(mIntent);
                            ToastUtil.showToast(LoginActivity.this,"登录成功！");
                            // Finishing removes the login screen, so Back from MainActivity cannot
                            // return to it.
                            finish();
                        }
                        // Only "100202" produces an error toast; any other non-success code ends
                        // silently.
                        if(czjg.equals("100202"))ToastUtil.showToast(LoginActivity.this,"用户名或密码错误！");

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(mContext);
    }
    /**
     * Calls toLogin when an animation ends, so attaching it to a ViewCompat animation sends the
     * login request after the animation finishes; the constructor keeps none of its arguments.
     */
    class ViewOnlistener implements ViewPropertyAnimatorListener{


        ViewOnlistener(EditText login_editText_account, EditText login_editText_pass) {

        }

        @Override
        public void onAnimationStart(View view) {

        }

        @Override
        public void onAnimationEnd(View view) {
            toLogin();

        }

        @Override
        public void onAnimationCancel(View view) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back here exits the whole app through appManager instead of going to a previous screen,
        // and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            appManager.AppExit(mContext);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
