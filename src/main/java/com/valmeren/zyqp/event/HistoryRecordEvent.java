package com.valmeren.zyqp.event;

import java.util.List;

/**
 * The browsing history changed.
 */
public class HistoryRecordEvent {
    /** The search words, newest first. */
    public List<String> history;
}
