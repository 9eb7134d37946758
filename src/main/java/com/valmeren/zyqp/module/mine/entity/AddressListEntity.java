/*
 * Wraps the address rows. getList returns the held list itself rather than a copy, and it stays
 * null if nothing filled it.
 */
package com.valmeren.zyqp.module.mine.entity;

import java.util.List;

/**
 * The member's shipping addresses (/api/address/rows).
 */
public class AddressListEntity {
    private List<AddressEntity> list;

    public List<AddressEntity> getList() {
        return list;
    }
}
