package com.valmeren.zyqp.event;

/**
 * Asks the visible screen to reload its data.
 */
public class RefreshCurrentViewEvent {
}
