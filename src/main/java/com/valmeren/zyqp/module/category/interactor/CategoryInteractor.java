/*
 * Fetches the category data through the category API in run and passes that call's result to
 * postResult for the callback given at construction.
 */
package com.valmeren.zyqp.module.category.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

/**
 * Description : 获取分类信息
 */
public class CategoryInteractor extends AbsInteractor {

    public CategoryInteractor(Interactor.Callback cb) {
        super(cb);
    }

    @Override
    public void run() {
        postResult(getApiManager().getCategoryApi().queryCategory());
    }
}
