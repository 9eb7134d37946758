package com.valmeren.zyqp.event;

/**
 * A command to the cart: code, and the tick state for select-all.
 */
public class ShoppingCartNavEvent {
    private int code;
    private boolean status;

    public ShoppingCartNavEvent(int code, boolean status) {
        this.code = code;
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public boolean isStatus() {
        return status;
    }
}
