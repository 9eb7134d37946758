/*
 * Declares one view-model request, which fetches hot search words.
 */
package com.valmeren.zyqp.module.home.viewmodel.interfaces

interface IRecommendationViewModel {

    fun requestGetHotSearchWord() // 获取热搜词

}
