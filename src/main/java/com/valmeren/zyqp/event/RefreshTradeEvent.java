package com.valmeren.zyqp.event;

/**
 * Asks the order lists to reload.
 */
public class RefreshTradeEvent {
}
