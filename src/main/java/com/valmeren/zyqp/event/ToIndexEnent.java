package com.valmeren.zyqp.event;

/**
 * Asks MainActivity to show the first tab.
 */
public class ToIndexEnent {
}
