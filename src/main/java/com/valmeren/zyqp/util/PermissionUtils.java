package com.valmeren.zyqp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Run-time permissions: checks that route to a callback, requests, reading the answers, and the
 * dialogs that explain a request or lead to the app's settings.
 * <p>
 * A permission not held goes to onUserHasAlreadyTurnedDown when the system would show a reason
 * (the user said no before), otherwise to onUserHasAlreadyTurnedDownAndDontAsk (never asked yet,
 * or "don't ask again" was ticked).
 */
public class PermissionUtils {

    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    public interface PermissionRequestSuccessCallBack {
        void onHasPermission();
    }

    private static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkPermission(Activity activity, String permission, PermissionCheckCallBack callBack) {
        checkMorePermissions(activity, new String[]{permission}, callBack);
    }

    public static void checkMorePermissions(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callBack.onHasPermission();
        } else {
            routeDenied(activity, denied.toArray(new String[0]), callBack);
        }
    }

    private static void routeDenied(Activity activity, String[] denied, PermissionCheckCallBack callBack) {
        for (String permission : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                callBack.onUserHasAlreadyTurnedDown(denied);
                return;
            }
        }
        callBack.onUserHasAlreadyTurnedDownAndDontAsk(denied);
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        requestMorePermissions(activity, new String[]{permission}, requestCode);
    }

    public static void requestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Held: the callback runs now. Not held: it is requested, and the answer comes to the
     * activity's onRequestPermissionsResult with requestCode.
     */
    public static void checkAndRequestPermission(Activity activity, String permission, int requestCode,
                                                 PermissionRequestSuccessCallBack callBack) {
        if (hasPermission(activity, permission)) {
            callBack.onHasPermission();
        } else {
            requestPermission(activity, permission, requestCode);
        }
    }

    /**
     * True only when every asked permission was granted; an empty answer (the request was broken
     * off) is false.
     */
    public static boolean isPermissionRequestSuccess(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Routes the answer to a single-permission request.
     */
    public static void onRequestPermissionResult(Activity activity, String permission, int[] grantResults,
                                                 PermissionCheckCallBack callBack) {
        if (isPermissionRequestSuccess(grantResults)) {
            callBack.onHasPermission();
        } else {
            routeDenied(activity, new String[]{permission}, callBack);
        }
    }

    /**
     * Routes the answer to a request for several permissions by what is held now.
     */
    public static void onRequestMorePermissionsResult(Activity activity, String[] permissions,
                                                      PermissionCheckCallBack callBack) {
        checkMorePermissions(activity, permissions, callBack);
    }

    public static void showExplainDialog(Activity activity, String[] permissions,
                                         DialogInterface.OnClickListener onClickListener) {
        showExplainDialog(activity, permissions, "此功能需要您授予相关权限，请在接下来的提示中允许。", onClickListener);
    }

    /**
     * "确定" runs onClickListener (which asks again); "取消" only closes.
     */
    public static void showExplainDialog(Activity activity, String[] permissions, String message,
                                         DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(activity)
                .setTitle("申请权限")
                .setMessage(message)
                .setPositiveButton("确定", onClickListener)
                .setNegativeButton("取消", null)
                .show();
    }

    public static void showToAppSettingDialog(Activity activity) {
        showToAppSettingDialog(activity, "我们需要相关权限，才能实现此功能。点击前往，将转到应用的设置界面，请开启应用的相关权限。");
    }

    /**
     * "前往" opens the system's details screen of this app, where permissions can be turned on.
     */
    public static void showToAppSettingDialog(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle("需要权限")
                .setMessage(message)
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
