package com.valmeren.zyqp.event;

/**
 * Asks MainActivity to show the prize tab.
 */
public class ToPrizeIndexEvent {
}
