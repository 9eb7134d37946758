/*
 * download calls onBefore on the calling thread, then queues the GET on OkHttp's dispatcher, so
 * onProgress, onResponse and onError arrive on a background thread. A connection failure, a
 * non-2xx status, a folder that cannot be made or an I/O error each ends in onError; only a full
 * copy reaches onResponse with the written file.
 */
package com.valmeren.zyqp.util;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新下载：the updater's HttpManager, downloading the APK with OkHttp on its own threads.
 */
public class UpdateAppHttpUtil implements HttpManager {

    /**
     * One client shared by all downloads, so they share its connection pool and threads.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient();

    @Override
    public void download(String url, final String path, final String fileName, final FileCallback callback) {
        callback.onBefore();
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Created before the try so the catch can delete a partly written file.
                File file = new File(path, fileName);
                // try-with-resources closes the body on every exit, the early returns included.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onError("HTTP " + response.code());
                        return;
                    }
                    File dir = new File(path);
                    // mkdirs runs only when the path is not already a directory; if it fails, no
                    // file is opened.
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        callback.onError("cannot create " + path);
                        return;
                    }
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // The fraction runs from 0 to 1, e.g. 4096 of 8192 bytes reports
                                // 0.5 with total 8192.
                                callback.onProgress(done / (float) total, total);
                            }
                        }
                    }
                    // Reached only after both streams are closed, so the whole file has been
                    // written.
                    callback.onResponse(file);
                } catch (IOException e) {
                    // Removes the partial file so a failed download leaves no truncated APK
                    // behind.
                    file.delete();
                    callback.onError(e.getMessage());
                }
            }
        });
    }
}
