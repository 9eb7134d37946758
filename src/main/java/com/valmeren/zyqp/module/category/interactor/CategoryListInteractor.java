/*
 * Requests one page of the category list for a category id. The page and gc_id are set at
 * construction.
 */
package com.valmeren.zyqp.module.category.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class CategoryListInteractor extends AbsInteractor {

    private int row = 10;
    private int gc_id;

    private int page;

    public CategoryListInteractor(int page, int gc_id, Interactor.Callback cb) {
        super(cb);
        this.gc_id = gc_id;
        this.page = page;
    }

    @Override
    public void run() {
        // Arguments are passed page first, then gc_id, the same order as in the constructor.
        postResult(getApiManager().getCategoryApi().getCategoryList(page,gc_id));
    }
}
