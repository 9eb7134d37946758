package com.valmeren.zyqp.util;

import android.widget.Toast;

import com.valmeren.zyqp.IPinApp;

/**
 * Short and long toasts over the application context.
 */
public class ToastUtils {

    public static void show(int resId) {
        show(IPinApp.getInstance().getString(resId));
    }

    public static void show(String msg) {
        Toast.makeText(IPinApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A short toast placed by gravity, yOffset pixels from that edge.
     */
    public static void show(String msg, int gravity, int yOffset) {
        Toast toast = Toast.makeText(IPinApp.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, yOffset);
        toast.show();
    }

    public static void showLong(String msg) {
        Toast.makeText(IPinApp.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
