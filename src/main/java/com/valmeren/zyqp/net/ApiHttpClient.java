/*
 * Builds and runs OkHttp requests for the app's API and turns the replies into ApiResponseEntity
 * objects. One lazily created instance, held by a nested holder class, owns one OkHttpClient,
 * whose logging interceptor discards its output. getSync, postNewSync and the two upload methods
 * build a Request: signed form posts, or multipart uploads whose shared fields go either in the
 * body or in headers. They then run it on the calling thread through getApiResponseEntity, which
 * maps network and parse failures to negative result codes and posts a token-invalid event for
 * codes 303 and 2. downloadHeadImg is the one asynchronous call, and it saves an avatar to disk.
 */
package com.valmeren.zyqp.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.event.UserTokenInvalidEvent;
import com.valmeren.zyqp.net.api.ProgressRequestBody;
import com.valmeren.zyqp.net.api.ProgressRequestListener;
import com.valmeren.zyqp.util.AesApp;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiHttpClient {
    public static final String TAG = "ApiHttpClient";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final String FILE = "pic";
    private static final String appKey = "00001";
    /**
     * Read once at class load and sent as the v form field and as the version header.
     */
    private static final String apiVersion = HttpConst.INSTANCE.getAPI_VERSION();
    private final OkHttpClient okHttpClient;

    private ApiHttpClient() {
        // The logger drops every message, so the BODY level set below prints nothing.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // 不输出日志
            }
        });
        //log打印级别
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }

    /**
     * Holder idiom: ApiHttpClientHold is loaded, and the client built, only on the first call, and
     * class initialisation makes that creation thread-safe.
     */
    public static ApiHttpClient getInstance() {
        return ApiHttpClientHold.Instance;
    }

    /**
     * Fetches the image asynchronously, re-encodes it as a JPEG at quality 100 into newFileName,
     * and records that path under User_headImg_local. It returns at once and reports neither
     * success nor failure to the caller.
     */
    public void downloadHeadImg(final String headImgPath, final String newFileName) {
        //创建request请求接口
        Request request = new Request.Builder()
                .get()
                .url(headImgPath)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed fetch only prints the trace, and the stored path keeps its old value.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //拿到字节流
                InputStream is = response.body().byteStream();
                // The whole body is buffered in memory in 1 KB reads before decoding, so a 300 KB
                // image takes at least 300 reads.
                int len = 0;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                while ((len = is.read(buf)) != -1) {
                    baos.write(buf, 0, len);
                }
                baos.close();
                is.close();
                byte[] bytes = baos.toByteArray();
                // 返回bitmap，保存图片到本地
                try {
                    //这里的bitmap就是下载的图片
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                    // If the bytes are not a decodable image, decodeByteArray returns null,
                    // compress throws and the catch logs the error. The preference is therefore
                    // written only after the file has been written and closed.
                    File file = new File(newFileName);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();

                    SPUtils.put("User_headImg_local", newFileName);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

    }

    /**
     * Blocks the calling thread until the upload's reply is parsed. The signing fields travel as
     * form parts in the body.
     */
    public <T> ApiResponseEntity<T> upLoadFile(String fileUrl, String filePath, Type typeOfT_Response) {
        LogUtils.d("ApiHttpClient" + "filePath：:" + fileUrl + "---------" + filePath);
        Request request = creatUploadFileRequest(fileUrl, filePath, null);
        return getApiResponseEntity(typeOfT_Response, request);
    }

    /**
     * The signature covers v, platform and key (key only when a token is stored), plus the
     * timestamp; the file is not signed. The body still always sends key, as an empty part when no
     * token is stored.
     */
    private Request creatUploadFileRequest(String fileUrl, String filePath, ProgressRequestListener listener) {
        String token = (String) SPUtils.get("token", "");
        File file = new File(filePath);
        String fileName = file.getName();
        LogUtils.d("ApiHttpClient" + "---File-size:--" + file.getName(), file.length() + "");
        //参数动态
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("v", apiVersion);
        if (!TextUtils.isEmpty(token)) {
            paramsMap.put("key", token);
        }
        paramsMap.put("platform", "android");
        // Seconds since the epoch, computed once so that the signature and the timeStamp part
        // carry the same value.
        Long timeStamp = System.currentTimeMillis() / 1000L;
        String md5 = AesApp.getMD5(AesApp.getContentNew(paramsMap, String.valueOf(timeStamp)));
        RequestBody imageBodyFile = RequestBody.create(MediaType.parse("image/**"), file);
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("pic", fileName, imageBodyFile)
                .addFormDataPart("key", token)
                .addFormDataPart("v", apiVersion)
                .addFormDataPart("platform", "android")
                .addFormDataPart("timeStamp", String.valueOf(timeStamp))
                .addFormDataPart("md5String", md5)
                .build();
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody, listener);
        return new Request.Builder().url(fileUrl).post(progressRequestBody).build();
    }


    /**
     * 上传图片接口，公共参数放在请求头中
     */
    public <T> ApiResponseEntity<T> upLoadFileNew(String fileUrl, String filePath, Type typeOfT_Response) {
        LogUtils.d("ApiHttpClient" + "filePath：:" + fileUrl + "---------" + filePath);
        Request request = creatUploadFileRequestNew(fileUrl, filePath, null);
        return getApiResponseEntity(typeOfT_Response, request);
    }

    /**
     * The body holds only the file part, and the token, version, device and signature values
     * travel as headers. The signature is computed from an empty map plus the timestamp.
     */
    private Request creatUploadFileRequestNew(String fileUrl, String filePath, ProgressRequestListener listener) {
        File file = new File(filePath);
        String fileName = file.getName();
        LogUtils.d("ApiHttpClient" + "---File-size:--" + file.getName(), file.length() + "");
        //参数动态
        String token = (String) SPUtils.get("token", "");
        // The stored values must match these casts: int for version_code and sdk_version, and
        // String for the other keys.
        int ver_code = (int) SPUtils.get("version_code", 0);
        String ver_name = (String) SPUtils.get("version_name", "");
        String device_brand = (String) SPUtils.get("device_brand", "");
        String device_model = (String) SPUtils.get("device_model", "");
        int sdk_version = (int) SPUtils.get("sdk_version", 0);
        String device_imei = (String) SPUtils.get("device_imei", "");
        String channel_name = (String) SPUtils.get("channel_name", "");
        HashMap<String, String> paramsMap = new HashMap<>();
        Long timeStamp = System.currentTimeMillis() / 1000L;
        String md5 = AesApp.getMD5(AesApp.getContentNew(paramsMap, String.valueOf(timeStamp)));
        RequestBody imageBodyFile = RequestBody.create(MediaType.parse("image/**"), file);
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("pic", fileName, imageBodyFile)
                .build();
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody, listener);
        return new Request.Builder().url(fileUrl)
                .addHeader("token", token)
                .addHeader("platform", "android")
                .addHeader("version", apiVersion)
                .addHeader("timestamp", String.valueOf(timeStamp))
                .addHeader("signature", md5)
                .addHeader("channel-id", channel_name)
                .addHeader("app-version", ver_name)
                .addHeader("app-build", String.valueOf(ver_code))
                .addHeader("device-brand", device_brand)
                .addHeader("device-model", device_model)
                .addHeader("device-imei", device_imei)
                .addHeader("os-version", String.valueOf(sdk_version))
                .post(progressRequestBody).build();
    }


//同步GET请求
    public <T> ApiResponseEntity<T> getSync(String apiUrl, Type typeOfT_Response) {
        Request request = new Request.Builder()
                .url(apiUrl)
                .get()
                .build();
        return getApiResponseEntity(typeOfT_Response, request);
    }

    //同步POST请求
    public <T> ApiResponseEntity<T> postNewSync(String apiUrl, Type typeOfT_Response) {
        // Delegates with an empty JSONObject, so only an empty parameter map and the timestamp are
        // signed.
        return postNewSync(apiUrl, new JSONObject(), typeOfT_Response);
    }

    //同步POST请求
    public <T> ApiResponseEntity<T> postNewSync(String apiUrl, JSONObject paramsMap, Type typeOfT_Response) {
        // Copies the parameters into a map sorted by natural String order, so signing and the form
        // body see the same key order whatever order the JSONObject held. For example, {b:2, a:1}
        // goes out as a=1 then b=2.
        Map<String, String> treeMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        try {
            Iterator it = paramsMap.keys();
            while (it.hasNext()) {//遍历JSONObject
                String key = (String) it.next();
                // getString turns non-string values into text, so 5 is sent as "5". A
                // JSONException ends the copy but keeps the keys already copied.
                String value = paramsMap.getString(key);
                treeMap.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Request request = sendRequestAddHeader(apiUrl, treeMap);
        LogUtils.d("ApiHttpClient" + "_request: " + apiUrl, paramsMap.toString());

        return getApiResponseEntity(typeOfT_Response, request);
    }


    /**
     * Runs the request synchronously and maps the outcome to an entity. Unknown host and other IO
     * errors give -10003, a timeout gives -10002, an empty body gives -10003, and unparseable JSON
     * gives -10001. Otherwise the parsed entity is returned as it is.
     */
    private <T> ApiResponseEntity<T> getApiResponseEntity(Type typeOfT_Response, Request request) {
        ApiResponseEntity<T> returnEntity = new ApiResponseEntity<>();
        String response = "";
        try {
            Response returnData = okHttpClient.newCall(request).execute();
            response = returnData.body().string();
            LogUtils.d(TAG, "  " + request.url().url().toString() + "  response：" + response);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            returnEntity.setResultCode(-10003);
            returnEntity.setResultMsg("获取数据失败！请检查网络连接！");
            return returnEntity;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            returnEntity.setResultCode(-10002);
            returnEntity.setResultMsg("连接服务器超时,请检查您的网络，或稍后再试！");
            return returnEntity;
        } catch (IOException e) {
            e.printStackTrace();
            returnEntity.setResultCode(-10003);
            returnEntity.setResultMsg("获取数据失败！请检查网络连接！");
            return returnEntity;
        } catch (IllegalStateException e) {
            // This catch and the generic one fall through with response still empty, so the check
            // below reports -10003.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtil.isEmpty(response)) {
            returnEntity.setResultCode(-10003);
            returnEntity.setResultMsg("获取数据失败！请检查网络连接！");
            return returnEntity;
        }
        try {
            Gson gson = new Gson();
            // 开始解析数据

            returnEntity = gson.fromJson(response, typeOfT_Response);
            // Codes 303 and 2 post UserTokenInvalidEvent on EventBus, but the entity is still
            // returned, so callers also see the code.
            int msg = returnEntity.getResultCode();
            switch (msg) {
                case 303:
                case 2:
                    EventBus.getDefault().post(new UserTokenInvalidEvent("登录信息失效~"));
                    break;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            LogUtils.d(TAG, "服务器返回数据解析失败。。。");
            // fromJson threw before the assignment, so this sets the codes on the empty entity
            // created at the start.
            returnEntity.setResultCode(-10001);
            returnEntity.setResultMsg("解析服务器数据失败！");
        }
        return returnEntity;
    }

    /**
     * Wraps the string as a single jsonString field; a null or empty string leaves only the common
     * fields that sendRequest adds.
     */
    private Request createRequest(String apiUrl, String paramsJsonString) {
        HashMap<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(paramsJsonString))
            paramsMap.put("jsonString", paramsJsonString);
        return sendRequest(apiUrl, paramsMap);
    }

    /**
     * Unlike postNewSync, the keys go into a HashMap, so the order of the form fields is
     * unspecified.
     */
    private Request createRequest(String apiUrl, JSONObject paramsJsonObject) {
        HashMap<String, String> paramsMap = new HashMap<>();
        try {
            Iterator it = paramsJsonObject.keys();
            while (it.hasNext()) {//遍历JSONObject
                String key = (String) it.next();
                String value = paramsJsonObject.getString(key);
                paramsMap.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendRequest(apiUrl, paramsMap);
    }


    /**
     * Signs the parameters with getContentNew and the timestamp, then sends them unmodified as the
     * form body. Every shared value, the token and signature included, goes in headers.
     */
    private Request sendRequestAddHeader(String url, Map<String, String> paramsMap) {
        String token = (String) SPUtils.get("token", "");
        int ver_code = (int) SPUtils.get("version_code", 0);
        String ver_name = (String) SPUtils.get("version_name", "");
        String device_brand = (String) SPUtils.get("device_brand", "");
        String device_model = (String) SPUtils.get("device_model", "");
        int sdk_version = (int) SPUtils.get("sdk_version", 0);
        String device_imei = (String) SPUtils.get("device_imei", "");
        String channel_name = (String) SPUtils.get("channel_name", "");

        // Computed once, so the signature and the timestamp header match.
        Long timeStamp = System.currentTimeMillis() / 1000L;
        String content = AesApp.getContentNew(paramsMap, String.valueOf(timeStamp));
        LogUtils.e( "md5加密前数据：" + content);
        String md5 = AesApp.getMD5(content);
        LogUtils.e("md5加密后数据：" + md5);
        FormBody formBody = getFormBody(paramsMap);
        return new Request.Builder().url(url)
                .addHeader("token", token)
                .addHeader("platform", "android")
                .addHeader("version", apiVersion)
                .addHeader("timestamp", String.valueOf(timeStamp))
                .addHeader("signature", md5)
                .addHeader("channel-id", channel_name)
                .addHeader("app-version", ver_name)
                .addHeader("app-build", String.valueOf(ver_code))
                .addHeader("device-brand", device_brand)
                .addHeader("device-model", device_model)
                .addHeader("device-imei", device_imei)
                .addHeader("os-version", String.valueOf(sdk_version))
                .post(formBody).build();
    }

    /**
     * Unlike sendRequestAddHeader, this adds v, key (only when a token is stored), platform and
     * timeStamp to the caller's map, signs them with getContent, and sends them in both the body
     * and the headers.
     */
    private Request sendRequest(String url, HashMap<String, String> paramsMap) {
        String token = (String) SPUtils.get("token", "");
        int ver_code = (int) SPUtils.get("version_code", 0);
        String ver_name = (String) SPUtils.get("version_name", "");
        String device_brand = (String) SPUtils.get("device_brand", "");
        String device_model = (String) SPUtils.get("device_model", "");
        int sdk_version = (int) SPUtils.get("sdk_version", 0);
        String device_imei = (String) SPUtils.get("device_imei", "");
        String channel_name = (String) SPUtils.get("channel_name", "");

        //请求参数
        paramsMap.put("v", apiVersion);
        if (!TextUtils.isEmpty(token))
            paramsMap.put("key", token);
        paramsMap.put("platform", "android");


        //获取时间戳md5String(time)
        Long timeStamp = System.currentTimeMillis() / 1000L;
        paramsMap.put("timeStamp", String.valueOf(timeStamp));
        String content = AesApp.getContent(paramsMap);
        String md5 = AesApp.getMD5(content);
        // Added only after hashing, so the signature never covers md5String itself.
        paramsMap.put("md5String", md5);
        //构建RequestBody
        FormBody formBody = getFormBody(paramsMap);

        return new Request.Builder().url(url)
                .addHeader("token", token)
                .addHeader("platform", "android")
                .addHeader("version", apiVersion)
                .addHeader("timestamp", String.valueOf(timeStamp))
                .addHeader("signature", md5)
                .addHeader("channel-id", channel_name)
                .addHeader("app-version", ver_name)
                .addHeader("app-build", String.valueOf(ver_code))
                .addHeader("device-brand", device_brand)
                .addHeader("device-model", device_model)
                .addHeader("device-imei", device_imei)
                .addHeader("os-version", String.valueOf(sdk_version))
                .post(formBody).build();

    }

    /**
     * Skips entries with an empty key or a null value but keeps empty-string values, so {a:"",
     * "":x, b:null} yields only a=.
     */
    private FormBody getFormBody(Map<String, String> paramsMap) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && value != null) {
                formBuilder.add(key, value);
            }

        }
        return formBuilder.build();
    }

    private static class ApiHttpClientHold {
        private static final ApiHttpClient Instance = new ApiHttpClient();
    }
}
