// Stand-in for update-app (com.vector.update_app): starts an APK download for the given bean.
package com.vector.update_app;

import android.app.Activity;

import com.vector.update_app.service.DownloadService;

public class UpdateAppManager {

    public static void download(Activity activity, UpdateAppBean bean, DownloadService.DownloadCallback callback) {
        DownloadService.download(activity.getApplicationContext(), bean, callback);
    }
}
