/*
 * Contract for fetching the mine screen's profile data into a MineCallback.
 */
package com.valmeren.zyqp.module.mine.model;

import com.valmeren.zyqp.module.mine.callback.MineCallback;

public interface IMineModel {

    void initData(MineCallback mineCallback);

}
