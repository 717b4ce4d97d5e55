package com.fentevio.carpenter.http;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Dispatcher;

/**
 * The screens' handle on the HTTP client: cancelRequests drops the calls tagged with a context
 * once the screen that made them is gone.
 */
public class MyHttpUtil {

    public MyHttpUtil() {
    }

    public MyHttpUtil(Context context) {
    }

    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (context.equals(call.request().tag())) {
                call.cancel();
            }
        }
        if (mayInterruptIfRunning) {
            for (Call call : dispatcher.runningCalls()) {
                if (context.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }
}
