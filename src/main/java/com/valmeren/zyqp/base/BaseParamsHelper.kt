/*
 * Builds the shared parameters sent with API requests. addHeaderParams reads the token and device
 * details from SPUtils and takes the current time in seconds. It signs the caller's parameter map
 * with an MD5 over AesApp.getContentNew and returns everything as a new ordered map.
 * addMultipartCommonParams builds a separate set of multipart fields from the Build constants.
 * Every call returns a fresh map.
 */
package com.valmeren.zyqp.base

import android.os.Build

import com.valmeren.zyqp.constant.HttpConst
import com.valmeren.zyqp.util.AesApp
import com.valmeren.zyqp.util.SPUtils

import okhttp3.MediaType
import okhttp3.RequestBody

open class BaseParamsHelper {
    companion object {

        /**
         * 接口请求需要添加的参数，公共参数可以添加到此方法中
         * 签名等
         */
        fun addHeaderParams(paramsMap: Map<String, String>?): MutableMap<String, String> {
            //进行MD5取值必须要 字符串
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val versionCode = SPUtils["version_code", 0].toString()
            val versionName = SPUtils["version_name", ""].toString()
            val deviceBrand = SPUtils["device_brand", ""].toString()
            val deviceModel = SPUtils["device_model", ""].toString()
            val sdkVersion = SPUtils["sdk_version", 0].toString()
            val deviceImei = SPUtils["device_imei", ""].toString()
            val channelId = SPUtils["channel_name", ""].toString()
            val token = SPUtils["token", ""].toString()
            // The signature covers the caller's parameters together with the same timestamp sent
            // under the timestamp key, so both come from this single call.
            val signature = AesApp.getMD5(AesApp.getContentNew(paramsMap, timestamp))

            // LinkedHashMap keeps the keys in insertion order.
            val params = LinkedHashMap<String, String>()
            params.put("token", token)
            params.put("platform", "android")
            params.put("version", HttpConst.API_VERSION)
            params.put("timestamp", timestamp)
            params.put("signature", signature)
            params.put("channel-id", channelId)
            params.put("app-version", versionName)
            params.put("app-build", versionCode)
            params.put("device-brand", deviceBrand)
            params.put("device-model", deviceModel)
            params.put("device-imei", deviceImei)
            params.put("os-version", sdkVersion)
            return params
        }

        fun createNewParams(): MutableMap<String, String> {
            return HashMap()
        }

        fun addMultipartCommonParams(): Map<String, RequestBody> {
            val map = HashMap<String, RequestBody>()
            // rtime is in milliseconds, unlike the seconds-based timestamp in addHeaderParams.
            val rtime = "" + System.currentTimeMillis()
            val brand = Build.BRAND
            //系统版本号
            val systemVersion = Build.VERSION.RELEASE
            map["rtime"] = createRequestBody(rtime)
            // Platform is sent as 1 here but as android in the header parameters.
            map["platform"] = createRequestBody("1")
            map["brand"] = createRequestBody(brand)
            map["systemVersion"] = createRequestBody(systemVersion)
            return map
        }

        fun createRequestBody(param: String): RequestBody {
            // Each string is wrapped as a body with media type multipart/form-data.
            return RequestBody.create(MediaType.parse("multipart/form-data"), param)
        }
    }
}
