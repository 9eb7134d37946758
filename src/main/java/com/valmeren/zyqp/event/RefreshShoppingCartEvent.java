package com.valmeren.zyqp.event;

/**
 * Asks the cart to reload.
 */
public class RefreshShoppingCartEvent {
}
