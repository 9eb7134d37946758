package com.valmeren.zyqp.event;

/**
 * Asks open screens to finish.
 */
public class FinishActivityEnent {
}
