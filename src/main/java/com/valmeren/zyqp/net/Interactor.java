/*
 * Declares a unit of work started by execute and a generic callback that receives its result.
 */
package com.valmeren.zyqp.net;

public interface Interactor {
    void execute();

    interface Callback<T> {
        void onComplete(T result);
    }
}
