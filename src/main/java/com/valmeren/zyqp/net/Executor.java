/*
 * Contract for whatever runs an interactor; AbsInteractor.execute hands itself to one.
 */
package com.valmeren.zyqp.net;

/**
 * 描述:执行者
 */
public interface Executor {
    void execute(AbsInteractor interactor);
}
