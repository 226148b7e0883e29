/*
 * Sends POST requests through OkGo and turns each reply into exactly one of two callback calls.
 * The reply body is parsed as a JSON object, and its boolean success field chooses between
 * onSuccess, which receives the whole object, and onError with the text error. Network or HTTP
 * failures give onError with a fixed Chinese message. The tag passed in is attached to the OkGo
 * request.
 */
package com.example.hhplanproject.base.tools;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class OKHttpUtil {
 public interface httpCallBack {
        void onSuccess(JsonElement data);
        void onError(String msg);
    }
    /**
     *
     * @param action 接口地址
     * @param tag 请求标记
     * @param callback 回调数据
     */
    public static void questPost(String action,Object tag, final httpCallBack callback) {
         // Sends no parameters, using an empty HttpParams.
         questPost(action, new HttpParams(), tag, callback);
    }
    /**
     *
     * @param action 接口地址
     * @param mHttpParams 参数
     * @param tag 请求标记
     * @param callback 回调数据
     */
    public static void questPost(String action,HttpParams mHttpParams, Object tag, final httpCallBack callback) {
        try{
             Log.e("http_action", action);
            OkGo.post(action).tag(tag)
                    .params(mHttpParams).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        Log.e("json_response",s);
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObj = jsonParser.parse(s).getAsJsonObject();
                        // A missing or non-boolean success field, or a body that is not a JSON
                        // object, throws and lands in the catch. For example, {"success":false}
                        // and invalid text both end in onError("error").
                        boolean flag = jsonObj.get("success").getAsBoolean();
                        if(flag){
                            callback.onSuccess(jsonObj);
                        }else {
                            callback.onError("error");
                        }
                    } catch (Exception e) {
                        callback.onError("error");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    callback.onError("接口错误");
                }
            });
        }catch(Exception e){}
    }

}
