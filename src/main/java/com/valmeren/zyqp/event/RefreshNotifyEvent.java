package com.valmeren.zyqp.event;

/**
 * The notice list held by IPinApp changed.
 */
public class RefreshNotifyEvent {
}
