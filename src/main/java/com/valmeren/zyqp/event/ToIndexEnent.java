package com.valmeren.zyqp.event;

/**
 * Asks MainActivity to show the store tab: at once for viewType 0, else on its return to the front.
 */
public class ToIndexEnent {

    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
