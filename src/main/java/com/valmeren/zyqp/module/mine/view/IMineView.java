/*
 * Mine screen view contract. MinePresenter calls showError on a non-200 code.
 */
package com.valmeren.zyqp.module.mine.view;

import com.valmeren.zyqp.module.mine.entity.MineEntity;

public interface IMineView {

    void showData(MineEntity mineEntity);

    void showError(String message);


}
