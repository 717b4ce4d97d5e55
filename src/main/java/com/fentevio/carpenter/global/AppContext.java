package com.fentevio.carpenter.global;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.widget.EditText;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.response.LoginResponse;
import com.fentevio.carpenter.databse.util.DbCore;
import com.kayak.android.util.StringUtil;
import com.kayak.android.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: opens the image loader and the local database, keeps the signed-in user, and
 * offers the input checks the screens share.
 */
public class AppContext extends Application {
    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        DbCore.init(this);
    }

    public static AppContext getContext() {
        return instance;
    }

    public void loginSuc(LoginResponse userInfo) {
        new AppConfig().loginSuc(this, userInfo);
    }

    /** Tells the user that the server could not be reached. */
    public static void ifNet() {
        ToastUtil.showToast(instance, R.string.msg_err_httperr);
    }

    /** Toasts msg and answers true when the field is empty. */
    public static boolean etIsEmpty(EditText editText, String msg) {
        if (StringUtil.isEmpty(editText.getText().toString())) {
            ToastUtil.showToast(instance, msg);
            return true;
        }
        return false;
    }

    /** Toasts and answers true when the field holds no mobile number (11 digits, from 1). */
    public static boolean isPhone(EditText editText, Context context) {
        String phone = editText.getText().toString().trim();
        if (phone.length() == 0) {
            ToastUtil.showToast(context, "手机号码不能为空！");
            return true;
        }
        if (!phone.matches("1\\d{10}")) {
            ToastUtil.showToast(context, "手机号码格式不正确！");
            return true;
        }
        return false;
    }

    /** The device's identifier, sent with requests as the phone number. */
    public String getIMEI() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
