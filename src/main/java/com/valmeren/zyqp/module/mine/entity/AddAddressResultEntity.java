package com.valmeren.zyqp.module.mine.entity;

/**
 * Server answer to adding an address: the id it was given.
 */
public class AddAddressResultEntity {
    private int address_id;

    public int getAddress_id() {
        return address_id;
    }
}
