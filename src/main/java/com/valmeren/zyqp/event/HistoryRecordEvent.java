package com.valmeren.zyqp.event;

/**
 * The browsing history changed.
 */
public class HistoryRecordEvent {
}
