package com.valmeren.zyqp.event;

/**
 * Asks MainActivity to finish.
 */
public class FinishMainActivityEnent {
}
