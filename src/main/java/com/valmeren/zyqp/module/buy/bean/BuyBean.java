/*
 * Declares an empty bean with no fields, methods or behavior.
 */
package com.valmeren.zyqp.module.buy.bean;

public class BuyBean{

}
