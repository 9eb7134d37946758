/*
 * Declares one call that requests a mini-program QR code for a given width and scene.
 */
package com.valmeren.zyqp.net.api;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.MiniProEntity;

public interface WeChatApi {

    ApiResponseEntity<MiniProEntity> getMiniProQrCode(int width, int scene);
}
