/*
 * Declares an empty class with no fields, methods or behaviour of its own.
 */
package com.valmeren.zyqp.module.shop.databean;

public class ShopFragmentDataBean {
}
