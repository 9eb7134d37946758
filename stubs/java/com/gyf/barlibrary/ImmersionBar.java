// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): lays the window's content under a
// transparent (or coloured) status bar, sets dark status-bar text, the navigation-bar colour and
// resize-for-keyboard, and pads title bars down by the status bar's height.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    private Activity activity;
    private BarParams barParams = new BarParams();

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public static ImmersionBar with(Activity activity, Fragment fragment) {
        return new ImmersionBar(activity);
    }

    /** Light status bars with dark icons came with Android 6.0. */
    public static boolean isSupportStatusBarDarkFont() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Pads the view down by the status bar (once), growing a fixed height by the same amount. */
    public static void setTitleBar(Activity activity, View view) {
        if (activity == null || view == null || PADDED.containsKey(view)) return;
        int h = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += h;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + h, view.getPaddingRight(), view.getPaddingBottom());
        PADDED.put(view, Boolean.TRUE);
    }

    /** Title bars padded already, so a second init() doesn't pad them twice. */
    private static final Map<View, Boolean> PADDED = new WeakHashMap<>();

    public BarParams getBarParams() {
        return barParams;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        barParams.statusBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        barParams.darkFont = darkFont;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        barParams.navigationBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        barParams.keyboardEnable = enable;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        barParams.titleBar = view;
        return this;
    }

    /** Back to the defaults: transparent bar, light text, no title bar. */
    public ImmersionBar reset() {
        barParams = new BarParams();
        return this;
    }

    public void init() {
        initBar();
        if (barParams.titleBar != null) setTitleBar(activity, barParams.titleBar);
    }

    /** Applies the current settings to the window. */
    public void initBar() {
        if (activity == null) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(barParams.statusBarColorRes == 0 ? 0
                : ContextCompat.getColor(activity, barParams.statusBarColorRes));
        if (barParams.navigationBarColorRes != 0) {
            window.setNavigationBarColor(ContextCompat.getColor(activity, barParams.navigationBarColorRes));
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (barParams.darkFont && isSupportStatusBarDarkFont()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (barParams.keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void destroy() {
        activity = null;
        barParams.titleBar = null;
    }
}
