/*
 * run() passes the home API's homeInit() call to postResult; the callback goes to AbsInteractor's
 * constructor.
 */
package com.valmeren.zyqp.module.home.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

/**
 * Description : 获取首页分类
 */
public class HomeInitInteractor extends AbsInteractor {

    public HomeInitInteractor(Interactor.Callback cb) {
        super(cb);
    }

    @Override
    public void run() {
        postResult(getApiManager().getHomeApi().homeInit());
    }
}
