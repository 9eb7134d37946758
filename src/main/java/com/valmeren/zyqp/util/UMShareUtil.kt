/*
 * Builds a Umeng web-share item from a link, title, description and thumbnail, then opens the
 * share panel with only WeChat chat and WeChat Moments listed. The given listener receives the
 * share callbacks.
 */
package com.valmeren.zyqp.util

import android.app.Activity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

object UMShareUtil {

    /**
     * 分享url到微信
     */
    fun ShareUrlToWechat(

        activity: Activity,
        url: String,
        title: String,
        description: String,
        umImage: UMImage,
        umShareListener: UMShareListener
    ) {
        val web = UMWeb(url)
        web.setTitle(title)//标题
        web.setDescription(description)//描述
        web.setThumb(umImage)  //缩略图

        // The media and callback are attached before open(), because open() shows the panel.
        ShareAction(activity)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
            .setCallback(umShareListener)
            .withMedia(web)
            .open()
    }

}
