package com.valmeren.zyqp.event;

/**
 * Asks the shop tab to reload.
 */
public class RefreshShopViewEvent {
}
