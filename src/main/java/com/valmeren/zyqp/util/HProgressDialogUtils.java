/*
 * Showing, progress updates and cancelling all go through one static dialog reference: show
 * replaces whatever dialog was there, setProgress updates the current one, and cancel dismisses it
 * and clears the reference.
 */
package com.valmeren.zyqp.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One horizontal progress dialog (0 to 100) at a time, for the app download.
 */
public class HProgressDialogUtils {

    private static ProgressDialog sProgressDialog;

    public static void showHorizontalProgressDialog(Activity activity, String title, boolean cancelable) {
        // Dismissing first means a second show never leaves an earlier dialog on screen.
        cancel();
        sProgressDialog = new ProgressDialog(activity);
        sProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sProgressDialog.setMax(100);
        sProgressDialog.setTitle(title);
        sProgressDialog.setCancelable(cancelable);
        sProgressDialog.setCanceledOnTouchOutside(false);
        sProgressDialog.show();
    }

    /**
     * Before any show or after cancel this does nothing; values follow the 0 to 100 scale set by
     * setMax.
     */
    public static void setProgress(int progress) {
        if (sProgressDialog != null) {
            sProgressDialog.setProgress(progress);
        }
    }

    public static void cancel() {
        if (sProgressDialog != null) {
            if (sProgressDialog.isShowing()) {
                sProgressDialog.dismiss();
            }
            // Cleared even when the dialog was not showing, so later setProgress calls do nothing.
            sProgressDialog = null;
        }
    }
}
