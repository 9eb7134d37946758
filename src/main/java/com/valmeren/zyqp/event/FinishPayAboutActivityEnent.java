package com.valmeren.zyqp.event;

/**
 * Asks the screens of a payment flow to finish.
 */
public class FinishPayAboutActivityEnent {
}
