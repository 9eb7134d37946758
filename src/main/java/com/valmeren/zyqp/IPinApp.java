package com.valmeren.zyqp;

import android.app.Application;

import com.valmeren.zyqp.module.notify.bean.GlobalNotifyMessageBean;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: one instance for the process, reached through getInstance().
 */
public class IPinApp extends Application {

    private static IPinApp instance;

    private final List<GlobalNotifyMessageBean> notifyMessageList = new ArrayList<>();

    public static IPinApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * A member is logged in while a token is stored.
     */
    public boolean isLogin() {
        return !StringUtil.isEmpty((String) SPUtils.get("token", ""));
    }

    public List<GlobalNotifyMessageBean> getNotifyMessageList() {
        return notifyMessageList;
    }
}
