package com.jaltevik.quanya.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltevik.quanya.base.BaseUrl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Puts a picked image into the file storage (BaseUrl.UploadBase) with the token of
 * /api/people/qiniu_token, and gives back the URL the storage answers for it. The call blocks:
 * run it off the main thread.
 */
public class UploadUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * POSTs the image as multipart/form-data (token, file) and reads "url" from the JSON answer;
     * throws IOException when the image can't be read or the storage gives no URL.
     */
    public static String upload(Context context, String token, Uri uri) throws IOException {
        String type = context.getContentResolver().getType(uri);
        if (TextUtils.isEmpty(type)) {
            type = "image/jpeg";
        }
        String name = uri.getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = "image";
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse(type), readBytes(context, uri)))
                .build();
        Request request = new Request.Builder().url(BaseUrl.UploadBase).post(body).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("上传失败: " + response.code());
            }
            JsonObject answer;
            try {
                answer = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new IOException("上传失败: " + text);
            }
            if (!answer.has("url") || answer.get("url").isJsonNull() || TextUtils.isEmpty(answer.get("url").getAsString())) {
                throw new IOException("上传失败: " + text);
            }
            return answer.get("url").getAsString();
        }
    }

    private static byte[] readBytes(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("无法读取图片: " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
