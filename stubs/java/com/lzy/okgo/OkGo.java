// Stand-in for the OkGo 2.x network library (not served here): the calls that this app makes,
// done for real as a form POST through okhttp3, with the callback run on the main thread.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {
    private static final OkHttpClient client = new OkHttpClient();

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static class PostRequest {
        private final String url;
        private Object tag;
        private HttpParams params = new HttpParams();

        PostRequest(String url) {
            this.url = url;
        }

        public PostRequest tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostRequest params(HttpParams params) {
            this.params = params;
            return this;
        }

        /**
         * Unlike OkGo 2.x, no onBefore, onAfter or cache callback is made here: only onSuccess or
         * onError runs, on the main thread. The tag is set on the okhttp3 request, but there is no
         * cancel by tag.
         */
        public void execute(final StringCallback callback) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.values.entrySet()) {
                body.add(param.getKey(), param.getValue());
            }
            final Handler main = new Handler(Looper.getMainLooper());
            client.newCall(new Request.Builder().url(url).tag(tag).post(body.build()).build()).enqueue(new Callback() {
                @Override
                public void onResponse(final Call call, final Response response) {
                    String text = null;
                    IOException error = null;
                    try {
                        text = response.body().string();
                    } catch (IOException e) {
                        error = e;
                    }
                    final String s = text;
                    final Exception e = error != null || response.isSuccessful() ? error
                            : new IOException("HTTP " + response.code());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (e == null) {
                                callback.onSuccess(s, call, response);
                            } else {
                                callback.onError(call, response, e);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, null, e);
                        }
                    });
                }
            });
        }
    }
}
