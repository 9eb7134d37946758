/*
 * Declares a single no-argument callback, onCancelProgress, that implementers supply.
 */
package com.valmeren.zyqp.net;

public interface ProgressCancelListener {
    void onCancelProgress();
}
