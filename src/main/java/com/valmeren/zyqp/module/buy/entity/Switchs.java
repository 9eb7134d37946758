/*
 * Holds the two deduction switches of an order, each a SwitchBean with enable and state flags and
 * a message.
 */
package com.valmeren.zyqp.module.buy.entity;

/**
 * Diamond and star deduction switches of an order; either may be absent.
 */
public class Switchs {

    private SwitchBean diamonds;
    private SwitchBean star;

    public SwitchBean getDiamonds() {
        return diamonds;
    }

    public SwitchBean getStar() {
        return star;
    }

    /**
     * enable and state are primitives, so each reads 0 until set, while msg stays null.
     */
    public static class SwitchBean {
        private int enable;
        private int state;
        private String msg;

        public int getEnable() {
            return enable;
        }

        public int getState() {
            return state;
        }

        public String getMsg() {
            return msg;
        }
    }
}
