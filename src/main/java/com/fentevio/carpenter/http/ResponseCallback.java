/*
 * Turns an OkHttp response into its full body text, so subclasses receive a plain String and do
 * any JSON parsing themselves.
 */
package com.fentevio.carpenter.http;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class ResponseCallback<T> extends Callback<String> {

    @Override
    public String parseNetworkResponse(okhttp3.Response response) throws IOException {
        // ResponseBody.string() reads the whole body into memory and closes it, so the body cannot
        // be read a second time afterwards.
        return response.body().string();
    }
}
