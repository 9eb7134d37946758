package com.valmeren.zyqp.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The request signature: the parameters sorted by key as key=value pairs joined with '&', then
 * the timestamp and the stored token, digested with MD5 as lower-case hex.
 */
public class AesApp {

    /**
     * The content of the form-field signature: every parameter (token and timeStamp among them),
     * sorted by key.
     */
    public static String getContent(Map<String, String> params) {
        return join(params);
    }

    /**
     * The content of the header signature: the request's own parameters (none when null), sorted
     * by key, then the timestamp and the stored token, which the headers carry too.
     */
    public static String getContentNew(Map<String, String> params, String timestamp) {
        String content = join(params);
        return content + (content.isEmpty() ? "" : "&") + "timestamp=" + timestamp
                + "&token=" + SPUtils.get("token", "");
    }

    private static String join(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) return "";
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public static String getMD5(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
