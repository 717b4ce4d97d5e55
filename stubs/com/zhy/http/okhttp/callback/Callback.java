/*
 * Replacement for okhttputils' Callback (see OkHttpUtils): the API without the request id.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Called on the main thread before the request is sent. */
    public void onBefore(Request request) {
    }

    /** Called on the main thread after onResponse or onError. */
    public void onAfter() {
    }

    /** Called on the network thread; its result goes to onResponse. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
