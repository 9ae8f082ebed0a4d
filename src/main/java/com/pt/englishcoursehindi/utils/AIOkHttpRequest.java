/*
 * Turns a method, URL and parameter map into an OkHttp request and queues it on the shared client.
 * The response body is handed to an AIOkHttpResponseListener by posting to the main looper. An
 * optional loader is shown before the call is queued and is dismissed on the main thread whether
 * the call succeeds or fails. On failure the error is logged and the listener is not called.
 */
package com.pt.englishcoursehindi.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends one request to the content server in the background and hands the answer's body to the
 * listener on the main thread. GET parameters go into the query string.
 */
public class AIOkHttpRequest {

    /**
     * One client serves every request, so all calls reuse its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void sendRequest(Context context, String method, String url, HashMap<String, String> params,
                            AIOkHttpResponseListener listener) {
        sendRequest(context, method, url, params, listener, false);
    }

    /**
     * With showLoader, the progress dialog shows until the answer (or the failure) arrives.
     */
    public void sendRequest(Context context, String method, String url, HashMap<String, String> params,
                            final AIOkHttpResponseListener listener, final boolean showLoader) {
        // Every entry becomes a query parameter whatever the method is. The url must be a full
        // http or https address and params must not be null; for example, a map holding id to 3
        // appends ?id=3.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(urlBuilder.build()).method(method, null).build();
        if (showLoader) {
            CommonUtils.showLoader(context);
        }
        // OkHttp runs its callbacks on worker threads; this handler moves the dialog and listener
        // work back to the UI thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("AIOkHttpRequest", "request failed", e);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (showLoader) {
                            CommonUtils.dismissLoader();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read here, off the main thread, because string() does blocking I/O. The body is
                // passed on whatever the status code, so an error page also reaches the listener.
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (showLoader) {
                            CommonUtils.dismissLoader();
                        }
                        listener.callBackAIOKHttpResonse(body);
                    }
                });
            }
        });
    }
}
