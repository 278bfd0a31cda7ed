/*
 * Builds a URL-encoded form body on the calling thread, runs the POST on a new thread, then posts
 * the parsed result to the main looper unless cancel() was called first.
 */
package com.lanritra.basicprj.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.utils.LogUtil;
import com.lanritra.basicprj.utils.Utils;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Map;

import elvilia.HttpRequest;
import elvilia.HttpRequestSpec;

/**
 * 向SDK服务器(AileCSdkConfig.ini的SERVER_URL)POST表单，子线程请求，主线程回调。
 * 应答 {"code":1,"data":{...}} 回调(1, data转成的对象)，否则回调(code, msg)。
 */
public class SdkRequest {
    /**
     * Read only when the result is delivered, not before sending, so a cancelled request still
     * goes over the network.
     */
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public void post(Context context, String path, Map<String, String> params, final Class<?> dataType, final ActionCallBack callBack) {
        // The base URL comes from the SERVER_URL config key, and the path is appended as is, for
        // example base + "/login".
        final String url = Utils.getSdkConfig(context, "SERVER_URL") + path;
        final StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Values are URL-encoded as UTF-8 and null becomes an empty value, while keys are
                // appended unencoded. Example: pid "7" and token "a b" give pid=7&token=a+b.
                body.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            // Any exception while the body is built is rethrown unchecked on the caller's thread,
            // before any request starts.
            throw new IllegalStateException(e);
        }
        // Created here on the main looper, so delivery always happens on the main thread,
        // whichever thread called post.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpRequest request = new HttpRequest(new HttpRequestSpec(url, "POST", body.toString()), null);
                // The defaults are code 0 and a generic network-failure message; they are kept
                // when execute returns anything other than 0.
                int code = 0;
                Object result = "网络请求失败，请稍后重试";
                try {
                    if (request.execute() == 0) {
                        JSONObject json = new JSONObject(request.responseBody);
                        code = json.optInt("code");
                        JSONObject data = json.optJSONObject("data");
                        // When code is not 1, the result is the msg string, or "" if msg is
                        // absent. When code is 1 and there is no dataType or no data, the result
                        // is the JSONObject data or null. Otherwise Gson converts data to
                        // dataType. A missing code reads as 0.
                        result = code != 1 ? json.optString("msg")
                                : dataType == null || data == null ? data : new Gson().fromJson(data.toString(), dataType);
                    }
                } catch (Exception e) {
                    LogUtil.e(url + " answer error: " + e.getMessage());
                    // An exception occurs before result is reassigned, so every failure here
                    // delivers 0 with the generic failure message.
                    code = 0;
                }
                final int resultCode = code;
                final Object resultObject = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread just before delivery, so cancel() called up
                        // to this point drops the result.
                        if (!cancelled) {
                            callBack.onActionResult(resultCode, resultObject);
                        }
                    }
                });
            }
        }).start();
    }
}
