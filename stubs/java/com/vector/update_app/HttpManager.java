// Stand-in for update-app (com.vector.update_app): the network the app lends the updater; only the
// file download is used.
package com.vector.update_app;

import java.io.File;

public interface HttpManager {

    /** Downloads url into path/fileName, reporting to callback (on any thread). */
    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {
        void onBefore();

        /** progress runs from 0 to 1; total is the file's length in bytes. */
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
