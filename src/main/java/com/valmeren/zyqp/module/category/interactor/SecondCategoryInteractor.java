/*
 * Loads second-level category data for the gc_id given at construction. run calls
 * getSecondCategory with that id and posts the response to the callback.
 */
package com.valmeren.zyqp.module.category.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

/**
 * Description : 获取二级分类的数据
 */
public class SecondCategoryInteractor extends AbsInteractor {

    private int gc_id;

    public SecondCategoryInteractor(int gc_id, Interactor.Callback cb) {
        super(cb);
        this.gc_id = gc_id;
    }

    @Override
    public void run() {
        postResult(getApiManager().getCategoryApi().getSecondCategory(gc_id));
    }
}
