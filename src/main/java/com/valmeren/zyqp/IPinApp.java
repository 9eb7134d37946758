package com.valmeren.zyqp;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;
import com.valmeren.zyqp.module.notify.bean.GlobalNotifyMessageBean;
import com.zchu.rxcache.RxCache;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: one instance for the process, reached through getInstance().
 */
public class IPinApp extends Application {

    private static IPinApp instance;

    private final List<GlobalNotifyMessageBean> notifyMessageList = new ArrayList<>();

    private RxCache rxCache;

    public static IPinApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        rxCache = new RxCache(new File(getCacheDir(), "rxcache"));
        // An uncaught exception restarts the app on MainActivity.
        Thread.setDefaultUncaughtExceptionHandler(AppUncaughtExceptionHandler.Companion.getInstance());
        JPushInterface.init(this);
    }

    /**
     * A member is logged in while a token is stored.
     */
    public boolean isLogin() {
        return !StringUtil.isEmpty((String) SPUtils.get("token", ""));
    }

    /**
     * The answers cached for a while, e.g. the goods classes.
     */
    public RxCache getRxCache() {
        return rxCache;
    }

    public List<GlobalNotifyMessageBean> getNotifyMessageList() {
        return notifyMessageList;
    }

    /**
     * Where the web pages keep their application cache (the WebViews' setAppCachePath).
     */
    public String getWebCachePath() {
        return new File(getCacheDir(), "webcache").getAbsolutePath();
    }

    /**
     * Deletes what the web pages cached under getWebCachePath(); the folder itself stays.
     */
    public void clearWebCache() {
        deleteContents(new File(getWebCachePath()));
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
