package com.valmeren.zyqp.base;

/**
 * Told whether ShareHelper managed to build the share (the picture card or the link) before the
 * share panel opens.
 */
public abstract class MyShareListener {

    public abstract void onShareCreateError();

    public abstract void onShareCreateSuccess();
}
