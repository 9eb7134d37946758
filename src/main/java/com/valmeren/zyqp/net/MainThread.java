/*
 * Declares one method that takes a Runnable to post for execution.
 */
package com.valmeren.zyqp.net;

public interface MainThread {
    void post(final Runnable runnable);
}
