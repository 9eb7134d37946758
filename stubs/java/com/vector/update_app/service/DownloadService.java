// Stand-in for update-app (com.vector.update_app): runs one APK download through the bean's
// HttpManager, handing each report to the DownloadCallback on the main thread, and installs the
// file when the callback asks for it.
package com.vector.update_app.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;

import java.io.File;

/**
 * Unlike the library, where DownloadService is an Android Service that the updater binds to, this
 * stub is a plain class with a private constructor, and its static download posts each report to
 * the main thread itself.
 */
public final class DownloadService {

    public interface DownloadCallback {
        void onStart();

        /** progress runs from 0 to 1. */
        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** True to have the downloaded APK installed. */
        boolean onFinish(File file);

        void onError(String msg);

        /** True when the caller installs the file itself. */
        boolean onInstallAppAndAppOnForeground(File file);
    }

    private DownloadService() {
    }

    public static void download(final Context context, UpdateAppBean bean, final DownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        String url = bean.getApkFileUrl();
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) name = name.substring(0, query);
        if (!name.endsWith(".apk")) name = "update_" + bean.getNewVersion() + ".apk";
        bean.getHttpManager().download(url, bean.getTargetPath(), name, new HttpManager.FileCallback() {
            private boolean maxSent;

            @Override
            public void onBefore() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                });
            }

            @Override
            public void onProgress(final float progress, final long total) {
                final boolean first = !maxSent;
                maxSent = true;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (first) callback.setMax(total);
                        callback.onProgress(progress, total);
                    }
                });
            }

            @Override
            public void onResponse(final File file) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback.onFinish(file) && !callback.onInstallAppAndAppOnForeground(file)) {
                            install(context, file);
                        }
                    }
                });
            }

            @Override
            public void onError(final String error) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        });
    }

    /** Opens the system installer on the APK, through the app's FileProvider from Android 7 on. */
    static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(apk);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = fileProviderAuthority(context);
            if (authority == null) return;
            uri = FileProvider.getUriForFile(context, authority, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        if (intent.resolveActivity(context.getPackageManager()) != null) context.startActivity(intent);
    }

    private static String fileProviderAuthority(Context context) {
        try {
            ProviderInfo[] providers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers == null) return null;
            for (ProviderInfo p : providers) {
                if (FileProvider.class.getName().equals(p.name)) return p.authority.split(";")[0];
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }
}
