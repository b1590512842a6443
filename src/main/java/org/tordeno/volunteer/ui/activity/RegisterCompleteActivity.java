/*
 * Turns a string into a text/plain request body; OkHttp encodes it as UTF-8 because no charset is
 * given.
 */
package org.tordeno.volunteer.ui.activity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 注册完善资料：上传表单用的文本参数
 */
public class RegisterCompleteActivity {

    /**
     * 把普通文本参数包装成multipart的一段（text/plain）
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
