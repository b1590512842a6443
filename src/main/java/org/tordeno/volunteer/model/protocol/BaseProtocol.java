/*
 * Runs Retrofit calls that return a raw JsonObject and turns each reply into a success or an error
 * for an IHttpCallback. The body is parsed twice: once as an org.json JSONObject to read the
 * result flag, then with Gson into the caller's class. The flag comes from code when code is
 * present and non-null or status is absent, otherwise from status. Parsed data reaches the caller
 * inside an android.os.Message whose what is chosen by the caller.
 */
package org.tordeno.volunteer.model.protocol;

import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.tordeno.common.util.LogUtil;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 协议基类
 */
public class BaseProtocol {
    public static final String TAG = BaseProtocol.class.getSimpleName();

    /**
     * reqType is handed back unchanged, so one callback can tell apart several requests it
     * started.
     */
    public interface IHttpCallback {
        void onHttpSuccess(int reqType, Message msg);

        void onHttpError(int reqType, String error);
    }

    /**
     * Returns the shared service from the RetrofitManager singleton; each subclass call builds its
     * Call from it.
     */
    public IHttpService getService() {
        return RetrofitManager.getInstance().getService();
    }

    /**
     * Queues the call asynchronously; clazz is the Gson target type and what is copied into the
     * success Message.
     */
    public <T> void enqueue(Call<JsonObject> call, final IHttpCallback callback, final int reqType, final Class<T> clazz, final int what) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    LogUtil.d(TAG, "请求连接：" + call.request().url().toString());
                    // An empty body reports "请求失败" and stops before any parsing.
                    if (callback != null && (response == null || response.body() == null)) {
                        callback.onHttpError(reqType, "请求失败");
                        return;
                    }

                    String s = response.body().toString();
                    LogUtil.d(TAG, "请求结果：" + s);
                    Headers head = response.headers();
                    int headNum = head.size();
                    for (int i = 0; i < headNum; i++) {
                        String name = head.name(i);    //参数名
                        String value = head.get(name);  //参数值
                    }
                    // Text that is not a JSON object throws here and ends in the catch block,
                    // reporting the exception message.
                    JSONObject obj = new JSONObject(s);

                    if (s.contains("\"status\":\"\"") || s.contains("\"success\":\"\"")) {
                        s.replaceAll("\"status\":\"\"", "\"code\":\"\"");
                        s.replaceAll("\"success\":\"\"", "\"code\":\"\"");
                    }
                    // 没有 status 或带有 code 时按 code 判断结果
                    if (obj.isNull("status") || !obj.isNull("code")) {
                        // getString throws when code is missing, e.g. for {"msg":"x"}, which the
                        // catch block then reports as an error.
                        String code = obj.getString("code");
                        // Example: {"code":"1","msg":"成功"} is a success and is parsed into clazz;
                        // "OK" works the same way.
                        if (code.equals("OK") || code.equals("1")) {
                            Gson gson = new Gson();
                            Object data = null;
                            if (s.startsWith("{")) {
                                data = gson.fromJson(s, clazz);
                            } else {
                                ArrayList<T> list = gson.fromJson(response.toString(), new TypeToken<List<T>>() {
                                }.getType());
                            }

                            if (callback != null) {
                                Message msg = new Message();
                                msg.what = what;
                                // obj holds the instance parsed into clazz; what is the caller's
                                // value, or -1 from the shorter overload.
                                msg.obj = data;
                                callback.onHttpSuccess(reqType, msg);
                            }
                        } else if (code.equals("ERROR") || code.equals("2") || code.equals("901") || code.equals("-1")) {
                            String msg = "";
                            // Code "-1" replies put their text under message, as PhoneCode does;
                            // the other error codes use msg. If the key is absent, getString
                            // throws and the catch block reports it.
                            if (code.equals("-1")) {
                                msg = obj.getString("message");
                            } else {
                                msg = obj.getString("msg");
                            }
                            if (callback != null) {
                                callback.onHttpError(reqType, msg);
                            }
                        } else if (callback != null) {
                            // Any other code is a failure too, with its msg when it has one.
                            String msg = obj.optString("msg");
                            callback.onHttpError(reqType, TextUtils.isEmpty(msg) ? "请求失败" : msg);
                        }
                    } else {
                        // Reached only when status is present and code is absent or null, e.g.
                        // {"status":"OK"}.
                        String status = obj.getString("status");
                        // Success here also accepts "true"; a reply such as
                        // {"status":"false","msg":"x"} goes to the error branch with "x".
                        if (status.equals("OK") || status.equals("1") || status.equals("true")) {
                            if (callback != null) {
                                Gson gson = new Gson();
                                T data = gson.fromJson(s, clazz);
                                Message msg = new Message();
                                msg.what = what;
                                msg.obj = data;
                                callback.onHttpSuccess(reqType, msg);
                            }
                        } else {
                            if (callback != null) {
                                String msg = obj.getString("msg");
                                msg = TextUtils.isEmpty(msg) ? "请求失败" : msg;
                                callback.onHttpError(reqType, msg);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or lookup failure becomes onHttpError with the exception's
                    // message, which may be null.
                    if (callback != null) {
                        callback.onHttpError(reqType, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures such as timeouts or no connection skip parsing and pass the
                // Throwable's message.
                if (callback != null) {
                    callback.onHttpError(reqType, t.getMessage());
                }
            }
        });
    }

    public <T> void enqueue(Call<JsonObject> call, final IHttpCallback callback, final int reqType, final Class<T> clazz) {
        // what defaults to -1, so callers that don't need it still get a Message.
        enqueue(call, callback, reqType, clazz, -1);
    }


}
