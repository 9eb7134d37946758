/*
 * Uploads the file at the given path through the account API's uploadHeadfile, passing the
 * ProgressRequestListener along with it, and hands the response to postResult.
 */
package com.valmeren.zyqp.module.mine.interactor;

import android.content.Context;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.net.api.ProgressRequestListener;

public class UploadHeadfileInteractor extends AbsInteractor {
    private final String filePath;
    private final Context mContext;
    /**
     * Handed to uploadHeadfile as is; when and on which thread it is called is decided by that
     * API.
     */
    private final ProgressRequestListener progressRequestListener;

    public UploadHeadfileInteractor(Context context, String path, ProgressRequestListener listener, Interactor.Callback callback) {
        super(callback);
        this.filePath = path;
        this.mContext = context;
        this.progressRequestListener = listener;
    }

    @Override
    public void run() {
        postResult(getApiManager().getMyAccountApi().uploadHeadfile(filePath, progressRequestListener));
    }
}
