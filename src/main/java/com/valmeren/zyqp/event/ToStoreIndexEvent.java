package com.valmeren.zyqp.event;

/**
 * Asks MainActivity to show the store tab.
 */
public class ToStoreIndexEvent {
}
